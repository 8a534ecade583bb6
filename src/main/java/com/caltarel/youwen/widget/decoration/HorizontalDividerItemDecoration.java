/*
 * Draws a coloured bar under each item of a vertical RecyclerView except the last adapter item.
 * getItemOffsets reserves size pixels below those items, and onDraw paints into that gap using the
 * same position test, so the space and the paint agree. The Builder resolves colour and size
 * resources against its Context; a value never set stays 0.
 */
package com.caltarel.youwen.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider of a vertical list: a bar of the given colour and height below every item but the last.
 * Built with new Builder(context).colorResId(..).sizeResId(..).build().
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

	private final Paint paint = new Paint();
	/**
	 * The bar height in pixels, fixed when the decoration is built.
	 */
	private final int size;

	private HorizontalDividerItemDecoration(Builder builder) {
		paint.setColor(builder.color);
		size = builder.size;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		// NO_POSITION covers views being removed or not yet bound, and they get no gap. With 5
		// items, positions 0 to 3 get a bottom gap and position 4 gets none.
		if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
			outRect.set(0, 0, 0, size);
		} else {
			outRect.set(0, 0, 0, 0);
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			int position = parent.getChildAdapterPosition(child);
			// This skips exactly the views that getItemOffsets gave no space, so nothing is drawn
			// over a neighbouring item.
			if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
				continue;
			}
			// Adding translationY keeps the bar attached to its item while the item animates. The
			// bar spans from the left padding to the right padding.
			int top = child.getBottom() + (int) child.getTranslationY();
			c.drawRect(left, top, right, top + size, paint);
		}
	}

	public static class Builder {
		private final Context context;
		private int color;
		private int size;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder colorResId(int colorId) {
			// The colour is resolved to an ARGB value at once; the Paint gets it in the
			// constructor.
			color = ContextCompat.getColor(context, colorId);
			return this;
		}

		public Builder sizeResId(int sizeId) {
			// The dimension resource is converted to whole pixels.
			size = context.getResources().getDimensionPixelSize(sizeId);
			return this;
		}

		public HorizontalDividerItemDecoration build() {
			return new HorizontalDividerItemDecoration(this);
		}
	}
}
