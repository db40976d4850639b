/*
 * Holds three ints for one event; unset slots read 0, and a slot outside 0 to 2 throws
 * ArrayIndexOutOfBoundsException.
 */
package com.lorrelio.android;

/**
 * One record for the engine: slot 0 is the event code, slots 1 and 2 its arguments.
 */
public class EventParams
{
	private int[] ints = new int[3];

	public void setInt(int slot, int value)
	{
		ints[slot] = value;
	}

	// Read by the engine through JNI.
	public int getInt(int slot)
	{
		return ints[slot];
	}
}
