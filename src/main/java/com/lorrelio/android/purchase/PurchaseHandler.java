/*
 * Keeps one IabHelper in static state: create must run before enableDebugLogging, initial or
 * handleActivityResult, which all use mHelper, null until then. initial only logs whether setup
 * succeeded.
 */
package com.lorrelio.android.purchase;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.android.vending.billing.IabHelper;

public class PurchaseHandler
{
	static final String TAG = "PurchaseHandler";
	// Results with this request code belong to the purchase flow.
	public static final int RC_REQUEST = 10001;

	private static final String base64EncodedPublicKey = "YOUR_BASE64_PUBLIC_KEY";

	private static IabHelper mHelper = null;

	public static void create(Activity activity)
	{
		mHelper = new IabHelper(activity, base64EncodedPublicKey);
	}

	public static void enableDebugLogging()
	{
		mHelper.enableDebugLogging(true);
	}

	public static void initial()
	{
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
		{
			public void onIabSetupFinished(boolean success, String message)
			{
				if(!success)
				{
					Log.e(TAG, "Problem setting up in-app billing: " + message);
					return;
				}
				Log.d(TAG, "In-app billing set up.");
			}
		});
	}

	/**
	 * Returns true only for RC_REQUEST, so a caller can hand other results to another handler on
	 * false; the helper's own outcome is not passed back.
	 */
	public static boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(requestCode != RC_REQUEST)
		{
			return false;
		}
		mHelper.handleActivityResult(requestCode, resultCode, data);
		return true;
	}
}
