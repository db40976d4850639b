/*
 * Declares the JNI call that hands the engine its resource paths, free storage and version code.
 */
package com.lorrelio.android;

public class AssetsManager
{
	/**
	 * Tells the engine where its resources lie (res_type 1 external, 0 internal) and the free room
	 * in MB.
	 */
	public static native void SetAssetsEnvironment(int res_type, String apk_path, String innerpath, String externpath, long innerroom, long externroom, int vercode);
}
