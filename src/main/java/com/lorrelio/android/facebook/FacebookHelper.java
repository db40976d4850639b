/*
 * Holds one Session for the whole process and forwards each activity result to it with Global's
 * current activity.
 */
package com.lorrelio.android.facebook;

import android.content.Intent;

import com.facebook.Session;
import com.lorrelio.android.Global;

public class FacebookHelper
{
	private static Session session = new Session();

	// The session claims only its login results.
	public static boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		return session.onActivityResult(Global.getCurrentActivity(), requestCode, resultCode, data);
	}
}
