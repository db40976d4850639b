/*
 * Single-method callback that AppContext queues and later runs through process().
 */
package com.lorrelio.android;

public interface Event 
{
	public void  process();
}
