/*
 * Draws a picker by laying out a column of adapter item views around currentItem and painting it
 * shifted by scrollingOffset, with two lines framing the middle slot. Drags, Scroller flings,
 * animated moves and settling all feed pixel deltas into doScroll, which makes each item passed by
 * more than half its height the new currentItem and rebases the offset on it. computeScroll steps
 * the Scroller each frame and, when a fling or move ends, starts justify to return the offset to
 * zero. buildItems refills the column only when currentItem or the data changed.
 */
package com.caltarel.youwen.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

/**
 * Vertical wheel picker. It shows visibleItems items of its WheelViewAdapter around currentItem,
 * which sits in the middle between two lines. Dragging or flinging moves the wheel; when it
 * stops, it settles on the nearest item. Each change of currentItem is reported to the
 * OnWheelChangedListeners. A cyclic wheel wraps from the last item to the first.
 */
public class WheelView extends View {

	/**
	 * Milliseconds for both animated moves and settling.
	 */
	private static final int SCROLL_DURATION = 400;
	private static final int LINE_COLOR = Color.parseColor("#e5e5e5");

	/** 0-based index of the item in the middle. Written directly by UITimePicker before an adapter is set. */
	int currentItem = 0;

	private int visibleItems = 5;
	/**
	 * Height of the first built item once measured, 0 before; every item is treated as this tall.
	 */
	private int itemHeight = 0;
	private boolean isCyclic = false;
	private WheelViewAdapter viewAdapter;

	/** Item views from currentItem - half to currentItem + half, drawn off-window. */
	private LinearLayout itemsLayout;
	/**
	 * currentItem at the last fill of itemsLayout; with itemsDirty it lets buildItems skip
	 * refilling.
	 */
	private int builtForItem = -1;
	private boolean itemsDirty = true;

	/** How far the content is moved down from the rest position, in pixels. */
	private int scrollingOffset;
	private Scroller scroller;
	/**
	 * The Scroller Y already handed to doScroll; computeScroll passes only the change from it.
	 */
	private int lastScrollY;
	private GestureDetector gestureDetector;
	private float lastTouchedY;
	/**
	 * True while the Scroller runs the settling move, so its end doesn't start justify again.
	 */
	private boolean isJustifying;

	private Paint linePaint = new Paint();
	private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();

	private DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			itemsDirty = true;
			invalidate();
		}

		@Override
		public void onInvalidated() {
			itemsDirty = true;
			invalidate();
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			// GestureDetector only follows a gesture whose onDown returns true, so onFling depends
			// on it.
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				int count = viewAdapter.getItemsCount();
				// Pixel position where item i at rest is i × h; e.g. h 50, item 4, offset 10 gives
				// 190.
				lastScrollY = currentItem * getItemHeight() - scrollingOffset;
				// A non-cyclic fling stops between the first and last item's positions.
				int maxY = isCyclic ? 0x7FFFFFFF : (count - 1) * getItemHeight();
				int minY = isCyclic ? -maxY : 0;
				isJustifying = false;
				// Negated because a downward finger moves the wheel toward lower positions, and
				// halved to slow the fling.
				scroller.fling(0, lastScrollY, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
				invalidate();
				return true;
			}
		});
		linePaint.setColor(LINE_COLOR);
		linePaint.setStrokeWidth(2);
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		if (this.viewAdapter != null) {
			this.viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		this.viewAdapter = viewAdapter;
		if (this.viewAdapter != null) {
			this.viewAdapter.registerDataSetObserver(dataObserver);
		}
		scrollingOffset = 0;
		itemsDirty = true;
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		itemsDirty = true;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		itemsDirty = true;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * Moves to index (wrapped on a cyclic wheel, ignored when out of range otherwise). With
	 * animated the wheel scrolls there and reports each item it passes.
	 */
	public void setCurrentItem(int index, boolean animated) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		int count = viewAdapter.getItemsCount();
		if (index < 0 || index >= count) {
			if (isCyclic) {
				// Example: with 12 items, -1 becomes 11 and 13 becomes 1.
				while (index < 0) {
					index += count;
				}
				index %= count;
			} else {
				return;
			}
		}
		if (index == currentItem) {
			return;
		}
		if (animated) {
			// A positive distance moves toward higher indexes; doScroll changes currentItem along
			// the way.
			scroll((index - currentItem) * getItemHeight());
		} else {
			// The offset is cleared here, which is why doScroll saves it around this call.
			scrollingOffset = 0;
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	private boolean isValidItemIndex(int index) {
		return viewAdapter != null && viewAdapter.getItemsCount() > 0
				&& (isCyclic || (index >= 0 && index < viewAdapter.getItemsCount()));
	}

	/** Rebuilds the item views when the middle item or the data changed. */
	private void buildItems() {
		if (!itemsDirty && builtForItem == currentItem) {
			return;
		}
		itemsLayout.removeAllViews();
		if (viewAdapter != null) {
			// half items on each side plus the middle, e.g. 7 views for 5 visible, so partly
			// scrolled edge items are drawn too.
			int half = visibleItems / 2 + 1;
			int count = viewAdapter.getItemsCount();
			for (int i = currentItem - half; i <= currentItem + half; i++) {
				View view;
				if (isValidItemIndex(i)) {
					int index = i;
					// Example: 10 items, currentItem 1 and half 3 give i = -2, wrapped to 8.
					while (index < 0) {
						index += count;
					}
					view = viewAdapter.getItem(index % count, null, itemsLayout);
				} else {
					view = viewAdapter.getEmptyItem(null, itemsLayout);
				}
				itemsLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
		}
		builtForItem = currentItem;
		itemsDirty = false;
	}

	private void measureItems(int width) {
		// The unbounded height lets each item take its own height; the width is exact once known.
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, width > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		if (itemsLayout.getChildCount() > 0) {
			itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
		}
	}

	private int getItemHeight() {
		if (itemHeight > 0) {
			return itemHeight;
		}
		// Before measuring, a share of the view height; at least 1 because doScroll divides by it.
		return getHeight() > 0 ? Math.max(1, getHeight() / visibleItems) : 1;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Built first because the natural width and itemHeight come from the item views.
		buildItems();
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		measureItems(widthMode == MeasureSpec.EXACTLY ? widthSize : 0);
		int width = widthMode == MeasureSpec.EXACTLY ? widthSize
				: Math.max(itemsLayout.getMeasuredWidth(), getSuggestedMinimumWidth());
		if (widthMode == MeasureSpec.AT_MOST) {
			width = Math.min(width, widthSize);
		}
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// Without a fixed height, e.g. 5 items of 40 px give 200 px.
		int height = heightMode == MeasureSpec.EXACTLY ? heightSize : itemHeight * visibleItems;
		if (heightMode == MeasureSpec.AT_MOST) {
			height = Math.min(height, heightSize);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
			buildItems();
			measureItems(getWidth());
			itemsLayout.layout(0, 0, getWidth(), itemsLayout.getMeasuredHeight());
			int h = getItemHeight();
			int half = visibleItems / 2 + 1;
			canvas.save();
			// the middle item of itemsLayout (index half) is drawn centred, moved by the scroll offset
			float top = getHeight() / 2f - h / 2f - half * h + scrollingOffset;
			canvas.translate(0, top);
			itemsLayout.draw(canvas);
			canvas.restore();
			float centerTop = getHeight() / 2f - h / 2f;
			canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
			canvas.drawLine(0, centerTop + h, getWidth(), centerTop + h, linePaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event is consumed, even when the wheel can't scroll.
		if (!isEnabled() || viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return true;
		}
		boolean fling = gestureDetector.onTouchEvent(event);
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A touch stops a running fling or settle so the finger takes over at the current
				// offset.
				scroller.forceFinished(true);
				lastTouchedY = event.getY();
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				int delta = (int) (event.getY() - lastTouchedY);
				if (delta != 0) {
					doScroll(delta);
					// Updated only after a whole-pixel move, so smaller moves add up instead of
					// being cut by the int cast.
					lastTouchedY = event.getY();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// After a started fling computeScroll settles; if the Scroller has already
				// finished, computeScrollOffset returns false and that never happens, so settle
				// here.
				if (!fling || scroller.isFinished()) {
					justify();
				}
				break;
		}
		return true;
	}

	/**
	 * Moves the content down by delta pixels; each whole item passed changes currentItem.
	 */
	private void doScroll(int delta) {
		scrollingOffset += delta;
		int h = getItemHeight();
		// Division truncates toward zero, giving the whole items passed in the offset's direction.
		int count = scrollingOffset / h;
		int pos = currentItem - count;
		int itemCount = viewAdapter.getItemsCount();
		int fixPos = scrollingOffset % h;
		// Past half an item the next one over becomes current. Example: h 100, currentItem 5,
		// offset 160 gives count 1, pos 4, fixPos 60 > 50, so pos 3 and count 2.
		if (Math.abs(fixPos) <= h / 2) {
			fixPos = 0;
		}
		if (isCyclic) {
			if (fixPos > 0) {
				pos--;
				count++;
			} else if (fixPos < 0) {
				pos++;
				count--;
			}
			while (pos < 0) {
				pos += itemCount;
			}
			pos %= itemCount;
		} else {
			// At either end count becomes the items actually moved, so the rest of the offset
			// stays as overscroll for justify.
			if (pos < 0) {
				count = currentItem;
				pos = 0;
			} else if (pos >= itemCount) {
				count = currentItem - itemCount + 1;
				pos = itemCount - 1;
			} else if (pos > 0 && fixPos > 0) {
				pos--;
				count++;
			} else if (pos < itemCount - 1 && fixPos < 0) {
				pos++;
				count--;
			}
		}
		// setCurrentItem clears the offset, so it is saved and rebased on the new item: 160 - 2 ×
		// 100 = -40 in the example.
		int offset = scrollingOffset;
		if (pos != currentItem) {
			setCurrentItem(pos, false);
		} else {
			invalidate();
		}
		scrollingOffset = offset - count * h;
	}

	/** Scrolls the content up by distance pixels (down when negative), animated. */
	private void scroll(int distance) {
		scroller.forceFinished(true);
		lastScrollY = 0;
		isJustifying = false;
		scroller.startScroll(0, 0, 0, distance, SCROLL_DURATION);
		invalidate();
	}

	/** Settles on the nearest item. */
	private void justify() {
		if (scrollingOffset != 0) {
			scroller.forceFinished(true);
			lastScrollY = 0;
			isJustifying = true;
			// Scrolling by the offset itself brings it to 0, because computeScroll passes negated
			// steps to doScroll.
			scroller.startScroll(0, 0, 0, scrollingOffset, SCROLL_DURATION);
			invalidate();
		}
	}

	@Override
	public void computeScroll() {
		// Called while drawing; invalidate keeps frames coming until the Scroller ends.
		if (scroller.computeScrollOffset()) {
			int currY = scroller.getCurrY();
			int delta = currY - lastScrollY;
			lastScrollY = currY;
			if (delta != 0) {
				doScroll(-delta);
			}
			if (scroller.isFinished()) {
				if (!isJustifying) {
					justify();
				}
			} else {
				invalidate();
			}
		}
	}
}
