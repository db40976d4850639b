package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the Facebook SDK's login session, a sign-in service not rebuilt: it claims results
 * of its login request code, logs them (tag Session) and signs nobody in.
 */
public class Session
{
	public static final int DEFAULT_AUTHORIZE_ACTIVITY_CODE = 0xface;

	public boolean onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data)
	{
		boolean mine = requestCode == DEFAULT_AUTHORIZE_ACTIVITY_CODE;
		Log.i("Session", "onActivityResult " + requestCode + " " + mine);
		return mine;
	}
}
