/*
 * A TextView that applies the app-wide typeface from MainApplication in both its XML and code
 * constructors, so every instance uses the same font.
 */
package com.caltarel.youwen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.caltarel.youwen.application.MainApplication;

public class FontTextView extends TextView {

	public FontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setTypeface(MainApplication.getInstance().getTextFont());
	}

	public FontTextView(Context context) {
		super(context);
		this.setTypeface(MainApplication.getInstance().getTextFont());
	}

}
