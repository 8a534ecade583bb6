package com.chinainternetthings.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small working replacement for the private base library's alert view (com.chinainternetthings):
 * show(icon, message) shows an icon and a message for a moment, then hides and tells
 * IAnimListener.stopAnim(); showProgress(message) shows a spinner with the message until hiden()
 * or the next show().
 */
public class UIAlertView extends LinearLayout {

	/** 提示显示的时长(毫秒) */
	private static final int SHOW_TIME = 2000;

	private ImageView ivIcon;
	private ProgressBar progressBar;
	private TextView tvMsg;
	private IAnimListener animListener;

	public interface IAnimListener {
		void stopAnim();
	}

	private final Runnable hideRunnable = new Runnable() {
		@Override
		public void run() {
			setVisibility(View.GONE);
			if (animListener != null) {
				animListener.stopAnim();
			}
		}
	};

	public UIAlertView(Context context) {
		this(context, null);
	}

	public UIAlertView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setBackgroundColor(0xCC000000);
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		ivIcon = new ImageView(context);
		progressBar = new ProgressBar(context);
		tvMsg = new TextView(context);
		tvMsg.setTextColor(Color.WHITE);
		tvMsg.setGravity(Gravity.CENTER);
		addView(ivIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(tvMsg, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setVisibility(View.GONE);
	}

	public void show(int iconRes, String msg) {
		removeCallbacks(hideRunnable);
		progressBar.setVisibility(View.GONE);
		ivIcon.setVisibility(View.VISIBLE);
		ivIcon.setImageResource(iconRes);
		tvMsg.setText(msg);
		setVisibility(View.VISIBLE);
		postDelayed(hideRunnable, SHOW_TIME);
	}

	public void show(int iconRes, int msgRes) {
		show(iconRes, getContext().getString(msgRes));
	}

	public void showProgress(String msg) {
		removeCallbacks(hideRunnable);
		ivIcon.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		tvMsg.setText(msg);
		setVisibility(View.VISIBLE);
	}

	public void showProgress(int msgRes) {
		showProgress(getContext().getString(msgRes));
	}

	public void hiden() {
		removeCallbacks(hideRunnable);
		setVisibility(View.GONE);
	}

	public void setAnimListener(IAnimListener animListener) {
		this.animListener = animListener;
	}
}
