package com.photo.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Small working replacement for the private photo browser's zoomable image (com.photo): the served
 * uk.co.senab PhotoView under this name (setOnViewTapListener takes PhotoViewAttacher.OnViewTapListener).
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

	public PhotoView(Context context) {
		super(context);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
