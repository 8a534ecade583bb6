/*
 * Turns touches on one view into left or right swipe callbacks. setGestureTouchView builds a
 * GestureDetector whose onFling accepts only a long, mostly horizontal and fast fling and reports
 * its direction to the listener. The view's touch listener passes every event to that detector,
 * and the view keeps its own touch handling.
 */
package com.caltarel.youwen.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 横向滑动手势：在 touch view 上识别一次明显的左右快滑，回调方向（isLeft 为 true 表示向左滑）。
 * 触摸事件仍交给 view 自己处理。
 */
public class PageGestureEvent {

	/** 横向最小滑动距离（dp） */
	private static final int MIN_DISTANCE_DP = 80;
	/** 横向最小速度（像素/秒） */
	private static final int MIN_VELOCITY = 200;

	private Context context;

	public PageGestureEvent(Context context) {
		this.context = context;
	}

	public void setGestureTouchView(View view, final GestureOrientationListener listener) {
		// The distance is scaled to pixels once per call: at a density of 3.0, 80 dp becomes 240
		// px.
		final float minDistance = MIN_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
		final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// The start event can be missing from a fling, and without it no distance can be
				// measured, so the fling is ignored.
				if (e1 == null || e2 == null) {
					return false;
				}
				float dx = e2.getX() - e1.getX();
				float dy = e2.getY() - e1.getY();
				// 只认以横向为主的快滑
				if (Math.abs(dx) > minDistance && Math.abs(dx) > Math.abs(dy) * 2
						&& Math.abs(velocityX) > MIN_VELOCITY) {
					// A negative dx means the finger moved left. For example, x going from 500 to
					// 200 gives dx = -300, which passes 240 px when |dy| < 150 and reports true.
					listener.orientation(dx < 0);
					return true;
				}
				return false;
			}
		});
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				detector.onTouchEvent(event);
				// Returning false leaves the event unconsumed, so the view's own onTouchEvent
				// still runs after the detector has seen it.
				return false;
			}
		});
	}

	public interface GestureOrientationListener {
		void orientation(boolean isLeft);
	}
}
