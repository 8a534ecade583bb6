/*
 * Starts the system crop activity for an image URI, asking for a JPEG written to the given output
 * URI, and decodes image files with a power-of-two sample size. Both crop methods build the same
 * intent in cropIntent and start it with CROP_REQUEST_CODE; findCutPic adds only the 1:1 aspect
 * ratio. scaleBitmap decodes twice, first reading only the size and then the pixels at the chosen
 * sample size.
 */
package com.caltarel.youwen.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 系统图片裁剪和图片缩放解码
 */
public class GetSysMedia {

	/** 裁剪结果的请求码，SelectPicActivity 在 onActivityResult 中按它取裁剪后的文件 */
	private static final int CROP_REQUEST_CODE = 50000;
	/** 解码时长边不超过的像素 */
	private static final int MAX_SIDE = 1280;

	private Activity activity;

	public GetSysMedia(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 正方形裁剪（头像），结果写到 output
	 */
	public void findCutPic(Activity activity, String fileUri, Uri output) {
		Intent intent = cropIntent(fileUri, output);
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		activity.startActivityForResult(intent, CROP_REQUEST_CODE);
	}

	/**
	 * 按图片本身比例自由裁剪，结果写到 output
	 */
	public void findCutPicImageaccording(Activity activity, String fileUri, Uri output) {
		activity.startActivityForResult(cropIntent(fileUri, output), CROP_REQUEST_CODE);
	}

	private Intent cropIntent(String fileUri, Uri output) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(Uri.parse(fileUri), "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("scale", true);
		// The result is asked for as a file at output, not as data carried in the returned intent.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		return intent;
	}

	/**
	 * 解码图片，按 2 的幂缩小采样使长边不超过 1280；解码失败返回 null
	 */
	public Bitmap scaleBitmap(String filePath) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// This pass fills only outWidth and outHeight and allocates no pixels.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, opts);
		int sampleSize = 1;
		// Example: a 4000×3000 image gives 4000 > 1280, then 2000 > 1280, then 1000, so sampleSize
		// is 4 and the decode is about 1000×750.
		while (Math.max(opts.outWidth, opts.outHeight) / sampleSize > MAX_SIDE) {
			sampleSize *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(filePath, opts);
	}
}
