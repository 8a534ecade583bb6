/*
 * Shows the third guide page: the background image fades in whenever the page is shown, and a tap
 * on the register image ends the guide. The views are looked up in onActivityCreated, and start
 * runs there and again in onResume, so each resume replays the fade. On a tap, the home screen
 * opens unless issetting is true, and then closeListener is told to close.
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
import com.caltarel.youwen.activity.MainHomeActivity;

/**
 * 新手引导页三
 * 
 */
public final class NewHandelThreeFragment extends Fragment {

	private Animation animation = null;
	private ImageView ivgoRegister = null;
	private ImageView ivpagebg;
	/**
	 * When true, a tap skips launching the home screen and only notifies closeListener.
	 */
	private boolean issetting = false;
	/**
	 * Stays null unless setCloseListener is called; while null, a tap closes nothing.
	 */
	private ICloseListener closeListener = null;

	public ICloseListener getCloseListener() {
		return closeListener;
	}

	public void setCloseListener(ICloseListener closeListener) {
		this.closeListener = closeListener;
	}

	public NewHandelThreeFragment() {

	}

	public NewHandelThreeFragment(boolean issetting) {
		this.issetting = issetting;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = getLayoutInflater(savedInstanceState).inflate(
				R.layout.page_three_layout, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are only found here, so start and clearAnim need this to have run first.
		ivpagebg = (ImageView) getView().findViewById(R.id.ivpagebg);
		ivgoRegister = ((ImageView) getView().findViewById(R.id.ivgoRegister));
		ivgoRegister.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!issetting) {
					MainHomeActivity.launcher(getActivity(), 0);
				}
				if (closeListener != null) {
					closeListener.closeActivity();
				}

			}
		});

		// onResume calls start right after this, so the first fade starts again at once.
		start();
	}

	public void start() {
		// Each call builds a new animation, so the 1 ms duration left by clearAnim never carries
		// over.
		animation = new AlphaAnimation(0f, 1f);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// The background turns VISIBLE only when the fade actually begins.
				ivpagebg.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});
		animation.setDuration(1000);
		ivpagebg.startAnimation(animation);
	}

	/**
	 * Replays the same fade over 1 ms without keeping its end state. Does nothing if start never
	 * ran or the views are not yet found.
	 */
	public void clearAnim() {
		if (animation != null && ivpagebg != null) {

			animation.setDuration(1);
			animation.setFillAfter(false);
			ivpagebg.startAnimation(animation);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		start();
	}

	public interface ICloseListener {
		public void closeActivity();
	}

}
