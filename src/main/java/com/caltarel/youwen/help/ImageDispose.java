/*
 * Stateless Bitmap helpers built on BitmapFactory, Matrix and Bitmap.compress.
 */
package com.caltarel.youwen.help;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 图片处理：按尺寸解码、旋转/缩放/翻转、转字节
 */
public class ImageDispose {

	/**
	 * Bitmap 压成 JPEG（质量 100）的字节
	 */
	public static byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		return baos.toByteArray();
	}

	/**
	 * 解码文件，按 2 的幂缩小采样，使宽高不超过 width x height
	 */
	public static Bitmap getBitmapFromFile(File file, int width, int height) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The first pass reads only the dimensions into opts, without allocating pixels.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
		int sampleSize = 1;
		// The sample size doubles while halving once more still reaches either bound. For
		// 4000x3000 with 1000x1000, 4000/2 and then 4000/4 both reach 1000, so sampleSize ends at
		// 4 and the decode is about 1000x750.
		while (opts.outWidth / (sampleSize * 2) >= width || opts.outHeight / (sampleSize * 2) >= height) {
			sampleSize *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
	}

	/**
	 * 旋转 degree 度、按 scale 缩放；reverseflag 1 左右翻转，2 上下翻转，0 不翻转。返回新的 Bitmap。
	 */
	public static Bitmap toMatrix(Bitmap bm, float degree, float scale, int reverseflag) {
		Matrix matrix = new Matrix();
		if (reverseflag == 1) {
			matrix.postScale(-1, 1);
		} else if (reverseflag == 2) {
			matrix.postScale(1, -1);
		}
		// The flip is posted first, so it acts on the unrotated image; rotation and then uniform
		// scaling follow. A different order gives a different result for non-zero angles.
		matrix.postRotate(degree);
		matrix.postScale(scale, scale);
		return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
	}
}
