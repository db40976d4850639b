/*
 * Loads the engine library; notifyEvent and on_tick are bound in it, so loadLibrary must come
 * first.
 */
package com.lorrelio.android;

/**
 * The JNI bridge to the native engine, library "engine".
 */
public class EventNotifier
{
	public static void loadLibrary()
	{
		System.loadLibrary("engine");
	}

	public static native void notifyEvent(EventParams param);

	public static native void on_tick();
}
