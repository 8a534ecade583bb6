package com.chinainternetthings.help;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Small working replacement for the private base library's image helper (com.chinainternetthings):
 * hands the loading on to universal-image-loader, which App.initImageLoader sets up. defaultResId
 * (0 = none) shows while loading, for an empty url and on failure. App.getImageLoaderUtils() gives
 * the loader itself (e.g. to clear its caches).
 */
public class ImageLoaderUtil {

	public ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}

	/**
	 * 显示单张图片
	 */
	public static void display(ImageView imageView, String url, int defaultResId) {
		ImageLoader.getInstance().displayImage(url, imageView,
				options(defaultResId).build());
	}

	/**
	 * 列表中的图片：按控件大小解码，用RGB_565省内存
	 */
	public static void displaylistImage(ImageView imageView, String url, int defaultResId) {
		ImageLoader.getInstance().displayImage(url, imageView,
				options(defaultResId).bitmapConfig(Bitmap.Config.RGB_565)
						.imageScaleType(ImageScaleType.EXACTLY).build());
	}

	private static DisplayImageOptions.Builder options(int defaultResId) {
		return new DisplayImageOptions.Builder().showImageOnLoading(defaultResId)
				.showImageForEmptyUri(defaultResId).showImageOnFail(defaultResId)
				.cacheInMemory(true).cacheOnDisk(true);
	}
}
