/*
 * Every call starts its own thread, so two calls fetch the id twice and queue two tasks, each
 * calling the native setter once.
 */
package com.lorrelio.android.device;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.lorrelio.android.AppContext;
import com.lorrelio.android.Event;
import com.lorrelio.android.Global;

public class DeviceInfo
{
	/**
	 * Reads the advertising id on a worker thread, since Play services forbid the UI thread, and
	 * hands it to the engine on the render thread.
	 */
	public static void get_google_advertisingid()
	{
		new Thread(new Runnable()
		{
			public void run()
			{
				// id is final so the anonymous task can capture it; its value is fixed before the
				// task is queued.
				final String id = AdvertisingIdClient.getAdvertisingIdInfo(Global.getCurrentActivity()).getId();
				AppContext.pushEvent(new Event()
				{
					public void process()
					{
						set_google_advertisingid(id);
					}
				});
			}
		}).start();
	}

	private static native void set_google_advertisingid(String id);
}
