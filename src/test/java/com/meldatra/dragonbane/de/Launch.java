/*
 * frame and renderer are also used by MainActivityTest; they rely on the layout MainActivity
 * builds, a container whose child 1 is the Viewer.
 */
package com.meldatra.dragonbane.de;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

// The start under Robolectric (-Dtest=Launch); it plays the GL thread's part on the Viewer's renderer.
@RunWith(RobolectricTestRunner.class)
public class Launch
{
	static ViewGroup frame(Activity activity)
	{
		// Child 0 of android.R.id.content is the activity's own layout root.
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	static GLSurfaceView.Renderer renderer(Activity activity) throws Exception
	{
		// GLSurfaceView keeps its renderer in the private field mRenderer with no getter, so
		// reflection reads it.
		Field field = GLSurfaceView.class.getDeclaredField("mRenderer");
		field.setAccessible(true);
		return (GLSurfaceView.Renderer) field.get(frame(activity).getChildAt(1));
	}

	@Test
	public void run() throws Exception
	{
		ShadowLog.stream = System.out;
		GLSurfaceView.Renderer render = renderer(Robolectric.buildActivity(MainActivity.class).create().start().resume().get());
		// The renderer ignores gl and config, so null is passed for them.
		render.onSurfaceCreated(null, null);
		render.onSurfaceChanged(null, 1280, 720);
		for(int i = 0; i < 3; i++)
		{
			render.onDrawFrame(null);
		}
	}
}
