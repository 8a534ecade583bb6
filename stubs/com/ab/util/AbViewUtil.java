package com.ab.util;

import android.content.Context;

/**
 * Small working replacement for AndBase's view helper (com.ab): dp to pixels.
 */
public class AbViewUtil {

	public static int dip2px(Context context, float dipValue) {
		return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
