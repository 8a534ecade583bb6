package com.photo.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Small working replacement for the private photo browser's pager (com.photo): a ViewPager for
 * PhotoView pages. A pinch in a PhotoView can leave ViewPager with a pointer index it no longer
 * has (IllegalArgumentException "pointerIndex out of range", see the PhotoView README); such an
 * event is not intercepted.
 */
public class EventViewPager extends ViewPager {

	public EventViewPager(Context context) {
		super(context);
	}

	public EventViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
