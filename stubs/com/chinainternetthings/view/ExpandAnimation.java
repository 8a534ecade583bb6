package com.chinainternetthings.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Small working replacement for the private base library's bar animation (com.chinainternetthings):
 * moves the target's bottom margin so that the bar slides out of its place (type 1, margin goes to
 * minus its height) or back in (type 0, margin goes to 0), from wherever it is now. The callers
 * start type 1 when the bar is to hide and type 0 when it is to show again.
 */
public class ExpandAnimation extends Animation {

	private View target;
	private ViewGroup.MarginLayoutParams params;
	private int marginStart;
	private int marginEnd;

	public ExpandAnimation(View target, int type) {
		this.target = target;
		params = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
		marginStart = params.bottomMargin;
		marginEnd = type == 1 ? -target.getHeight() : 0;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		params.bottomMargin = marginStart + (int) ((marginEnd - marginStart) * interpolatedTime);
		target.requestLayout();
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
