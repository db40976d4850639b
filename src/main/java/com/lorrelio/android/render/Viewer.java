/*
 * Copies finished text on the UI thread and queues it, so nativeText runs on the render thread at
 * the next frame.
 */
package com.lorrelio.android.render;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lorrelio.android.AppContext;
import com.lorrelio.android.Event;

public class Viewer extends GLSurfaceView
{
	public Viewer(Context context)
	{
		super(context);
	}

	/**
	 * Text finished in the field (Done, or Enter down) goes to the engine on the render thread.
	 */
	public void setTextField(TextEditer editer)
	{
		editer.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				// event is null for IME actions; Enter counts only on its key down, so releasing
				// it sends nothing again.
				boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
				if(actionId != EditorInfo.IME_ACTION_DONE && !enter)
				{
					return false;
				}
				final String text = v.getText().toString();
				AppContext.pushEvent(new Event()
				{
					public void process()
					{
						nativeText(text);
					}
				});
				// Returning true claims the action, which also keeps TextView from hiding the
				// keyboard after Done.
				return true;
			}
		});
	}

	private static native void nativeText(String text);
}
