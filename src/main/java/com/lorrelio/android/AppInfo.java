/*
 * Reads the installed package's versionCode through the activity Global holds, so
 * Global.setCurrentActivity must have run before it.
 */
package com.lorrelio.android;

import android.app.Activity;
import android.content.pm.PackageManager;

public class AppInfo
{
	/**
	 * The manifest's versionCode, 0 when the package can't be read.
	 */
	public static int getVerCode()
	{
		Activity activity = Global.getCurrentActivity();
		try
		{
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
			return 0;
		}
	}
}
