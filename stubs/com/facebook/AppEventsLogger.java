package com.facebook;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Facebook SDK's App Events analytics, not rebuilt: logs the call (tag
 * AppEventsLogger); no network.
 */
public class AppEventsLogger
{
	public static void activateApp(Context context)
	{
		Log.i("AppEventsLogger", "activateApp " + context.getPackageName());
	}
}
