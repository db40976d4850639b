/*
 * Runs the engine from GLSurfaceView's GL thread: surface creation starts it with the entry file
 * and function set earlier, size changes reach it at once, and each frame drains the queues.
 */
package com.lorrelio.android.render;

import android.opengl.GLSurfaceView;

import com.lorrelio.android.AppContext;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Render implements GLSurfaceView.Renderer
{
	/**
	 * Both stay null unless set before the surface is created; a later set matters only if the
	 * surface is created again.
	 */
	private String start_file = null;
	private String start_func = null;

	public void set_start_file(String file)
	{
		start_file = file;
	}

	public void set_start_func(String func)
	{
		start_func = func;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		nativeStart(start_file, start_func);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		nativeResize(width, height);
	}

	/**
	 * One frame: queued Events run, queued EventParams reach the engine, then it ticks once.
	 */
	@Override
	public void onDrawFrame(GL10 gl)
	{
		AppContext.processEvent();
		AppContext.notifyEvent();
	}

	private static native void nativeStart(String file, String func);

	private static native void nativeResize(int width, int height);
}
