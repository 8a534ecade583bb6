/*
 * A RelativeLayout that sums how far a touch gesture moves sideways and, once that passes 150 px,
 * tells an optional IScrollViewHasMoveListener and intercepts the gesture from its children.
 */
package com.caltarel.youwen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.caltarel.youwen.util.YouAskLog;

/**
 * 防止在焦点图左右滚动扫的时候，外层的窗口上下移动
 */

public class FocusView extends RelativeLayout {
	float xDistance, xLast;
	
	// 回调接口
		private IScrollViewHasMoveListener iScrollViewHasMoveListener = null;

		public IScrollViewHasMoveListener getiScrollViewHasMoveListener() {
			return iScrollViewHasMoveListener;
		}

		public void setiScrollViewHasMoveListener(
				IScrollViewHasMoveListener iScrollViewHasMoveListener) {
			this.iScrollViewHasMoveListener = iScrollViewHasMoveListener;
		}

	public FocusView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {

		int evAction = ev.getAction();

		// Each new gesture starts the tally from zero at the touch-down point.
		if (evAction == MotionEvent.ACTION_DOWN) {
			xDistance = 0f;
			xLast = ev.getX();
		} else if (evAction == MotionEvent.ACTION_MOVE) {
			final float curX = ev.getX();
			final float curY = ev.getY();

			// Absolute steps are added, so back-and-forth motion counts too: 100 px right then 60
			// px left gives 160, above the limit.
			xDistance += Math.abs(curX - xLast);

			xLast = curX;

		}
		YouAskLog.printLogMsg("执行手势为:" + ev.getAction());
		YouAskLog.printLogMsg("水平滑动的距离为:" + xDistance);

		boolean isNeedDeliverEventToSelfChildrenView = true;

		// Past 150 px the method returns true whether or not a listener is set, so later events of
		// the gesture go to this view instead of its children.
		if (xDistance > 150) {
			// 水平累计移动超过150像素时拦截事件，并通知上层
			if (iScrollViewHasMoveListener != null) {
				iScrollViewHasMoveListener.moreLeftOrRight();
				isNeedDeliverEventToSelfChildrenView = true;
			}
		} else {
			isNeedDeliverEventToSelfChildrenView = super.onInterceptTouchEvent(ev);
		}
		return isNeedDeliverEventToSelfChildrenView;
		
	}

	/**
	 * 通过接口回调,通知上层,当前手势已经左右滑动,上层应当执行相应的动作(让viewpage左右滑动)
	 *
	 */
	public interface IScrollViewHasMoveListener {
		public void moreLeftOrRight();
	}

}
