/*
 * Builds a one-line EditText whose finished text Viewer forwards to the engine.
 */
package com.lorrelio.android.render;

import android.content.Context;
import android.widget.EditText;

public class TextEditer extends EditText
{
	public TextEditer(Context context)
	{
		super(context);
		// Single line, so that Done or Enter fires the editor action.
		setSingleLine(true);
	}
}
