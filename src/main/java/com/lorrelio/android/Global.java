/*
 * Shares one activity through a static field, null until set; setting null clears it for every
 * caller.
 */
package com.lorrelio.android;

import android.app.Activity;

/**
 * The activity that the lorrelio helpers use as their Context.
 */
public class Global
{
	private static Activity activity = null;

	public static void setCurrentActivity(Activity activity)
	{
		Global.activity = activity;
	}

	public static Activity getCurrentActivity()
	{
		return activity;
	}
}
