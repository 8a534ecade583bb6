package com.chinainternetthings.utils;

import android.app.Application;

import com.caltarel.youwen.web.ServerSetting;
import com.chinainternetthings.help.ImageLoaderUtil;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Small working replacement for the private base library's Application base (com.chinainternetthings):
 * initImageLoader sets up universal-image-loader with its disk cache in the given folder, so that
 * ImageLoaderUtil and ImageLoader.getInstance() work from then on; getImageLoaderUtils() hands out
 * the helper.
 */
public class App extends Application {

	private ImageLoaderUtil imageLoaderUtils = new ImageLoaderUtil();

	public ImageLoaderUtil getImageLoaderUtils() {
		return imageLoaderUtils;
	}

	protected void initImageLoader(File cacheDir) {
		cacheDir.mkdirs();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.diskCache(new UnlimitedDiskCache(cacheDir))
				// The app's one server setting applies to image URLs too (fixed image hosts included).
				.imageDownloader(new BaseImageDownloader(this) {
					@Override
					public InputStream getStream(String imageUri, Object extra) throws IOException {
						return super.getStream(ServerSetting.apply(imageUri), extra);
					}
				})
				.defaultDisplayImageOptions(new DisplayImageOptions.Builder()
						.cacheInMemory(true).cacheOnDisk(true).build())
				.build();
		ImageLoader.getInstance().init(config);
	}
}
