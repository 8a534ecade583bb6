/*
 * Shows the second guide page as two staged fades: the text image fades in first, and then the
 * background image. start runs only from onResume, after onActivityCreated has found both views.
 * clearAnim cuts both fades down to 1 ms.
 */
package com.caltarel.youwen.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.caltarel.youwen.R;

/**
 * 新手引导页二
 * 
 */
public final class NewHandelTwoFragment extends Fragment {
	private ImageView ivpagetext;
	private ImageView ivpagebg;
	private Animation animation = null;
	private Animation animationtext;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = getLayoutInflater(savedInstanceState).inflate(
				R.layout.page_two_layout, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ivpagebg = (ImageView) getView().findViewById(R.id.ivpagebg);
		ivpagetext = (ImageView) getView().findViewById(R.id.ivpagetext);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume, so returning to the page replays both fades.
		start();
	}
	
	public void start() {
		animation = new AlphaAnimation(0f, 1f);
		animationtext = new AlphaAnimation(0f, 1f);

		animationtext.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// The text becomes VISIBLE only once its own fade begins.
				ivpagetext.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// Because of the start offset, the background becomes VISIBLE about 1000 ms after
				// the text starts.
				ivpagebg.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});
		animationtext.setDuration(1000);

		// The background waits 1000 ms, the length of the text fade, and then fades for 1000 ms.
		// Both images are fully shown after about 2000 ms.
		animation.setStartOffset(1000);
		animation.setDuration(1000);
		ivpagetext.startAnimation(animationtext);
		ivpagebg.startAnimation(animation);
	}
	
	/**
	 * Each image is handled on its own and skipped if its animation or view is still null. Each
	 * fade is rerun at 1 ms with fillAfter off.
	 */
	public void clearAnim() {
		if (animation != null && ivpagebg != null) {
			
			animation.setDuration(1);
			animation.setFillAfter(false);
			ivpagebg.startAnimation(animation);
		}
		if(animationtext!=null&&ivpagetext!=null)
		{

			animationtext.setDuration(1);
			animationtext.setFillAfter(false);
			ivpagetext.startAnimation(animationtext);
		}
	}

}
