/*
 * A GridView that lays out its full content height and ignores drag gestures, so it can sit inside
 * a scrolling parent without scrolling itself. Each constructor replaces the selector with a
 * transparent drawable so tapped cells show no highlight.
 */
package com.caltarel.youwen.main.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class GrapeGridview extends GridView {
	public GrapeGridview(Context context) {
		super(context);
		this.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

	public GrapeGridview(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

	public GrapeGridview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Move events are consumed here and never reach the grid, so it cannot scroll. Down and up
		// events still pass through, so item taps keep working.
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The largest size that fits in a MeasureSpec's size bits, with AT_MOST, lets the grid
		// measure tall enough for every row.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
