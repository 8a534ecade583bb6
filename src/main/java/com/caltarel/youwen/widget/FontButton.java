/*
 * A Button that applies the app-wide text typeface from MainApplication when inflated from XML.
 */
package com.caltarel.youwen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.caltarel.youwen.application.MainApplication;

public class FontButton extends Button {

	public FontButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setTypeface(MainApplication.getInstance().getTextFont());
	}

}
