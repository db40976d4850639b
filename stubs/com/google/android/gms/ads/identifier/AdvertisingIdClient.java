package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for Play services' advertising id, an ad service not rebuilt: one random id per
 * process stands for the device's.
 */
public class AdvertisingIdClient
{
	private static final String id = UUID.randomUUID().toString();

	/**
	 * Never throws, unlike the Play services call.
	 */
	public static Info getAdvertisingIdInfo(Context context)
	{
		return new Info();
	}

	public static final class Info
	{
		public String getId()
		{
			return id;
		}
	}
}
