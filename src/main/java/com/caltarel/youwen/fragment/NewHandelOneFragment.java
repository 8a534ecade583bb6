/*
 * Plays a fade-in on the page's two images each time the page resumes: the text image fades in
 * first, then the background image. The views are looked up in onActivityCreated, so start and
 * clearAnim only work after that. clearAnim replays both animations with a 1 ms duration and no
 * fill, so they end almost at once.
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

public final class NewHandelOneFragment extends Fragment {

	private ImageView ivpagebg,ivpagetext;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ivpagebg = (ImageView) getView().findViewById(R.id.ivpagebg);
		ivpagetext = (ImageView) getView().findViewById(R.id.ivpagetext);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates through the fragment's own inflater rather than the one passed in, with no
		// parent view.
		return getLayoutInflater(savedInstanceState).inflate(R.layout.page_one_layout, null);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Restarts the fade on every resume, not only on first display.
		start();
	}
	
	private Animation animation = null;

	private Animation animationtext;
	
	/**
	 * Fades in the text image, then the background image one second later.
	 */
	public void start(){

	animation = new AlphaAnimation(0, 1);
	
	animationtext = new AlphaAnimation(0, 1);
	
	animationtext.setAnimationListener( new Animation.AnimationListener(){

		@Override
		public void onAnimationStart(Animation animation) {
			// Each image is made visible only when its animation begins, so the background is not
			// shown as visible during its one-second offset.
			ivpagetext.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {
			
			
		}
		@Override
		public void onAnimationEnd(Animation animation) {
			
		}  
	});	
	
	animation.setAnimationListener( new Animation.AnimationListener(){

		@Override
		public void onAnimationStart(Animation animation) {
			ivpagebg.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {
			
			
		}
		@Override
		public void onAnimationEnd(Animation animation) {
			
		}  
	});

	
	// The text fades in from 0 to 1000 ms; the background waits 1000 ms, then fades in until 2000
	// ms.
	animationtext.setDuration(1000);
	animation.setStartOffset(1000);
	animation.setDuration(1000);
	
	ivpagetext.startAnimation(animationtext);
	ivpagebg.startAnimation(animation);
}
	
	/**
	 * Skips an animation whose field is still null, which is the case until start has run.
	 */
	public void clearAnim(){
		if (animation!=null&&ivpagebg!=null) {
		// The 1000 ms start offset set in start is kept, so the background replay still waits one
		// second before its 1 ms run.
		animation.setDuration(1);
		animation.setFillAfter(false);
		ivpagebg.startAnimation(animation);
		}
		
		
		if (animationtext!=null&&ivpagetext!=null) {
			animationtext.setDuration(1);
			animationtext.setFillAfter(false);
			ivpagetext.startAnimation(animationtext);
		}
	}
}
