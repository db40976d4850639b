package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Chartboost ad SDK, not rebuilt: each call logs itself (tag Chartboost); no
 * network, no ads.
 */
public class Chartboost
{
	public static void startWithAppId(Activity activity, String appId, String appSignature)
	{
		Log.i("Chartboost", "startWithAppId " + appId + " " + appSignature);
	}

	public static void onCreate(Activity activity)
	{
		Log.i("Chartboost", "onCreate");
	}

	public static void onStart(Activity activity)
	{
		Log.i("Chartboost", "onStart");
	}

	public static void onResume(Activity activity)
	{
		Log.i("Chartboost", "onResume");
	}

	public static void onPause(Activity activity)
	{
		Log.i("Chartboost", "onPause");
	}

	public static void onStop(Activity activity)
	{
		Log.i("Chartboost", "onStop");
	}

	public static void onDestroy(Activity activity)
	{
		Log.i("Chartboost", "onDestroy");
	}
}
