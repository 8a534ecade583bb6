package com.chinainternetthings.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Small working replacement for the private base library's "no data" view (com.chinainternetthings):
 * an image, a message and a "tap to load" line; a tap anywhere on it calls
 * IClickLoadListener.load().
 */
public class UINotDataView extends LinearLayout {

	private ImageView ivshownodataview;
	private TextView tvShowText;
	private TextView tvClickLoad;
	private IClickLoadListener clickLoadListener;

	public interface IClickLoadListener {
		void load();
	}

	public UINotDataView(Context context) {
		this(context, null);
	}

	public UINotDataView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		ivshownodataview = new ImageView(context);
		tvShowText = new TextView(context);
		tvShowText.setGravity(Gravity.CENTER);
		tvClickLoad = new TextView(context);
		tvClickLoad.setGravity(Gravity.CENTER);
		tvClickLoad.setText("点击重新加载");
		addView(ivshownodataview, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(tvShowText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(tvClickLoad, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickLoadListener != null) {
					clickLoadListener.load();
				}
			}
		});
		setVisibility(View.GONE);
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void gone() {
		setVisibility(View.GONE);
	}

	public void setShowText(String text) {
		tvShowText.setText(text);
	}

	public ImageView getIvshownodataview() {
		return ivshownodataview;
	}

	public TextView getTvClickLoad() {
		return tvClickLoad;
	}

	public void setClickLoadListener(IClickLoadListener clickLoadListener) {
		this.clickLoadListener = clickLoadListener;
	}
}
