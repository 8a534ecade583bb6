package com.photo.view;

import android.widget.ImageView;

/**
 * Small working replacement for the private photo browser's attacher (com.photo): the served
 * uk.co.senab PhotoViewAttacher under this name, so PhotoViewAttacher.OnViewTapListener is the
 * served listener that PhotoView takes.
 */
public class PhotoViewAttacher extends uk.co.senab.photoview.PhotoViewAttacher {

	public PhotoViewAttacher(ImageView imageView) {
		super(imageView);
	}
}
