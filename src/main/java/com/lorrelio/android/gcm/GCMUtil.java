/*
 * Holds one receiver shared by the process; the action it listens for comes from whoever registers
 * it, and each broadcast it gets becomes a long toast.
 */
package com.lorrelio.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class GCMUtil
{
	/**
	 * Shows the "message" extra of each "<package>.DISPLAY_MESSAGE" broadcast to the player.
	 */
	public static final BroadcastReceiver mMessageReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			Toast.makeText(context, intent.getStringExtra("message"), Toast.LENGTH_LONG).show();
		}
	};
}
