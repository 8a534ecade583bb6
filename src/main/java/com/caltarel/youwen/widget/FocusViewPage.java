/*
 * A ViewPager for wrap-around banners that claims horizontal swipes from its parent and, when a
 * scroll settles on the first or last page, jumps without animation to the matching inner page.
 * Its own page listener is always installed, and any listener a caller sets is wrapped and still
 * called.
 */
package com.caltarel.youwen.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 焦点图片控件
 * 
 */
public class FocusViewPage extends ViewPager {

	float yDistance, xDistance, xLast, yLast;

	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		super.setOnPageChangeListener(new InnerOnPageChangeListener(listener));
	}

	public FocusViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Passing null installs the wrapping listener even when no caller sets one.
		setOnPageChangeListener(null);

	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			xDistance = yDistance = 0f;
			xLast = ev.getX();
			yLast = ev.getY();
			this.getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			final float curX = ev.getX();
			final float curY = ev.getY();

			this.xDistance += Math.abs(curX - this.xLast);
			this.yDistance += Math.abs(curY - this.yLast);
			this.xLast = curX;
			this.yLast = curY;
			// Whichever axis has moved more in total decides: horizontal keeps the parent out,
			// vertical lets the parent take the gesture to scroll.
			if (xDistance > yDistance) {
				this.getParent().requestDisallowInterceptTouchEvent(true);
				break;
			}
			this.getParent().requestDisallowInterceptTouchEvent(false);
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	private class InnerOnPageChangeListener implements OnPageChangeListener {

		private ViewPager.OnPageChangeListener listener;

		public InnerOnPageChangeListener(
				ViewPager.OnPageChangeListener listener) {
			this.listener = listener;
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (listener != null)
				listener.onPageScrollStateChanged(state);
			// With 5 pages, three banners plus a copy at each end, settling on 4 jumps to 1 and
			// settling on 0 jumps to 3.
			if (state == SCROLL_STATE_IDLE) {
				if (position == FocusViewPage.this.getAdapter().getCount() - 1) {
					FocusViewPage.this.setCurrentItem(1, false);
				} else if (position == 0) {
					FocusViewPage.this.setCurrentItem(FocusViewPage.this
							.getAdapter().getCount() - 2, false);
				}
			}

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			if (listener != null)
				listener.onPageScrolled(arg0, arg1, arg2);
		}

		/**
		 * Last selected position, starting at 0; read only when scrolling goes idle.
		 */
		private int position;

		@Override
		public void onPageSelected(int position) {
			this.position = position;
			if (listener != null)
				listener.onPageSelected(position);
		}

	};

}
