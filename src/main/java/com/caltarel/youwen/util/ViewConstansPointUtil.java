package com.caltarel.youwen.util;

import android.graphics.Rect;
import android.view.View;

/**
 * 判断一个点是否落在 View 的范围内
 */
public class ViewConstansPointUtil {

	/**
	 * x、y 是父布局（触摸事件所在 View）中的坐标，与 view 的 left/top/right/bottom 比较
	 */
	public static boolean checkViewConstansPoint(View view, int x, int y) {
		Rect rect = new Rect();
		view.getHitRect(rect);
		return rect.contains(x, y);
	}
}
