/*
 * Lays its children side by side, each measured to this view's full width and height, and scrolls
 * between them as pages. onInterceptTouchEvent takes over a gesture only after a horizontal move
 * past the touch slop. onTouchEvent then drags with scrollBy and, on release, picks a page by
 * fling speed or by nearest position. snapToScreen starts a Scroller animation that computeScroll
 * plays frame by frame. Layout, jumps and snaps share mCurScreen, each jump or snap reports the
 * page to PageListener, and while returnstatus is true all touches are ignored.
 */
package com.caltarel.youwen.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 横向分页容器：每个子 View（一页 GridView）占满整宽并排排列，左右滑动按页停靠，翻页时回调 PageListener。
 */
public class GridScrollView extends ViewGroup {

	/**
	 * Fling threshold in pixels per second, because the velocity is computed over 1000 ms.
	 */
	private static final int SNAP_VELOCITY = 600;

	private Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	private int mCurScreen = 0;
	private int mTouchSlop;
	private float mLastMotionX;
	private float mDownX;
	private boolean mIsBeingDragged = false;
	/**
	 * true 时（只有一页）不拦截也不处理滑动，触摸全部交给子 View
	 */
	private boolean returnstatus = true;
	private PageListener pageListener;

	public interface PageListener {
		void page(int page);
	}

	public GridScrollView(Context context) {
		this(context, null);
	}

	public GridScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setPageListener(PageListener pageListener) {
		this.pageListener = pageListener;
	}

	public void setReturnstatus(boolean returnstatus) {
		this.returnstatus = returnstatus;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			// Forcing EXACTLY width and height makes each page as wide as this view, which the
			// page math (page index times width) depends on.
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childLeft = 0;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				int childWidth = child.getMeasuredWidth();
				child.layout(childLeft, 0, childLeft + childWidth, child.getMeasuredHeight());
				childLeft += childWidth;
			}
		}
		// Re-applying the offset after each layout keeps the current page in view when the width
		// changes; for example, page 2 at width 720 scrolls to 1440.
		scrollTo(mCurScreen * getWidth(), 0);
	}

	/**
	 * 直接跳到某页（无动画）
	 */
	public void setToScreen(int whichScreen) {
		// Clamps to 0..childCount-1: an index of 9 with 3 pages becomes 2, and with no children
		// the result is 0.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		mCurScreen = whichScreen;
		scrollTo(whichScreen * getWidth(), 0);
		if (pageListener != null) {
			pageListener.page(whichScreen);
		}
	}

	private void snapToScreen(int whichScreen) {
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		int delta = whichScreen * getWidth() - getScrollX();
		if (delta != 0) {
			// The duration is twice the distance in ms, so snapping from scrollX 300 back to 0
			// moves -300 px over 600 ms.
			mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
		}
		// mCurScreen and the listener update at once, before the animation ends, and the listener
		// is told even when the page did not change.
		mCurScreen = whichScreen;
		invalidate();
		if (pageListener != null) {
			pageListener.page(whichScreen);
		}
	}

	private void snapToDestination() {
		int screenWidth = getWidth();
		// Rounds to the nearest page: at width 1080, scrollX 600 gives (600+540)/1080 = 1, while
		// 500 gives 0.
		snapToScreen((getScrollX() + screenWidth / 2) / screenWidth);
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			// Requests another frame until the Scroller reports it is done.
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (returnstatus) {
			return false;
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = mLastMotionX = ev.getX();
				// A press during a running snap animation is taken at once, so the finger can
				// catch the moving page.
				mIsBeingDragged = !mScroller.isFinished();
				break;
			case MotionEvent.ACTION_MOVE:
				if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
					mIsBeingDragged = true;
					mLastMotionX = ev.getX();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mIsBeingDragged = false;
				break;
		}
		// Returning true takes the gesture from the child grid, and later events go to
		// onTouchEvent.
		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (returnstatus) {
			return false;
		}
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
		float x = event.getX();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (!mScroller.isFinished()) {
					mScroller.abortAnimation();
				}
				mLastMotionX = x;
				break;
			case MotionEvent.ACTION_MOVE:
				// A finger moving left gives a positive delta and scrolls toward later pages; the
				// release snap brings the offset back onto a page.
				int deltaX = (int) (mLastMotionX - x);
				mLastMotionX = x;
				scrollBy(deltaX, 0);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mVelocityTracker.computeCurrentVelocity(1000);
				int velocityX = (int) mVelocityTracker.getXVelocity();
				// A positive velocity is a rightward fling, which goes back one page. For example,
				// 800 px/s rightward on page 2 snaps to page 1, while 400 px/s falls through to
				// nearest-page rounding.
				if (velocityX > SNAP_VELOCITY && mCurScreen > 0) {
					snapToScreen(mCurScreen - 1);
				} else if (velocityX < -SNAP_VELOCITY && mCurScreen < getChildCount() - 1) {
					snapToScreen(mCurScreen + 1);
				} else {
					snapToDestination();
				}
				// The tracker is recycled at the end of each gesture and obtained again on the
				// next event.
				mVelocityTracker.recycle();
				mVelocityTracker = null;
				mIsBeingDragged = false;
				break;
		}
		return true;
	}
}
