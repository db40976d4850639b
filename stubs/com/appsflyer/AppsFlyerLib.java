package com.appsflyer;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the AppsFlyer analytics SDK, not rebuilt: each call logs itself (tag AppsFlyerLib);
 * no network.
 */
public class AppsFlyerLib
{
	public static void setAppsFlyerKey(String key)
	{
		Log.i("AppsFlyerLib", "setAppsFlyerKey " + key);
	}

	public static void setCurrencyCode(String code)
	{
		Log.i("AppsFlyerLib", "setCurrencyCode " + code);
	}

	public static void sendTracking(Context context)
	{
		Log.i("AppsFlyerLib", "sendTracking " + context.getPackageName());
	}
}
