package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for Google Play in-app billing, which no registry serves: billing is never available
 * here and nothing is owned.
 */
public class IabHelper
{
	public interface OnIabSetupFinishedListener
	{
		void onIabSetupFinished(boolean success, String message);
	}

	private boolean mDebugLog = false;

	public IabHelper(Context context, String base64PublicKey)
	{
	}

	public void enableDebugLogging(boolean enable)
	{
		mDebugLog = enable;
	}

	public void startSetup(OnIabSetupFinishedListener listener)
	{
		if(mDebugLog)
		{
			Log.d("IabHelper", "Starting in-app billing setup.");
		}
		// Setup always fails here, unlike the Play billing helper, which binds to the billing
		// service first.
		listener.onIabSetupFinished(false, "Billing service unavailable on device.");
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.i("IabHelper", "handleActivityResult " + requestCode + " " + resultCode + ": nothing owned");
	}
}
