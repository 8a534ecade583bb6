package com.chinainternetthings.media;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Small working replacement for the private base library's photo helper (com.chinainternetthings):
 * turns a bitmap upright by the EXIF orientation of the file at path.
 */
public class BitmapRotateUtil {

	/**
	 * 按照图片文件的EXIF方向旋转图片；无方向信息或读不出时原样返回
	 */
	public static Bitmap checkBitmapAngleToAdjust(String path, Bitmap bitmap) {
		int degree;
		try {
			int orientation = new ExifInterface(path).getAttributeInt(
					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			default:
				degree = 0;
			}
		} catch (IOException e) {
			degree = 0;
		}
		if (degree == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
