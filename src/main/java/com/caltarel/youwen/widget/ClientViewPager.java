/*
 * A ViewPager whose setTouch(true) stops it intercepting touches, leaving gestures to its
 * children; false restores normal swipe paging.
 */
package com.caltarel.youwen.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ClientViewPager extends ViewPager{

	private boolean isTouch;
	
	public ClientViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return isTouch ? false : super.onInterceptTouchEvent(event);
	}

	public void setTouch(boolean isTouch) {
		this.isTouch = isTouch;
	}

}
