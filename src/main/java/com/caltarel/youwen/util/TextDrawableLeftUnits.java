/*
 * Sets one compound drawable of a TextView, on the left, top or right, and clears the other three
 * sides in the same call. A resId of 0 leaves all four empty.
 */
package com.caltarel.youwen.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * 给 TextView 设置左/右/上的图标（只保留这一个），resId 为 0 时去掉图标
 */
public class TextDrawableLeftUnits {

	private static Drawable getDrawable(Context context, int resId) {
		if (resId == 0) {
			return null;
		}
		Drawable drawable = context.getResources().getDrawable(resId);
		// setCompoundDrawables draws a drawable at its own bounds, so they are set here to its
		// minimum width and height.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		return drawable;
	}

	public static void setDrawableLeft(Context context, TextView textView, int resId) {
		textView.setCompoundDrawables(getDrawable(context, resId), null, null, null);
	}

	public static void setDrawableRight(Context context, TextView textView, int resId) {
		textView.setCompoundDrawables(null, null, getDrawable(context, resId), null);
	}

	public static void setDrawableTop(Context context, TextView textView, int resId) {
		textView.setCompoundDrawables(null, getDrawable(context, resId), null, null);
	}
}
