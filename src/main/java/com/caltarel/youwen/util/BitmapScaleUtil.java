/*
 * Encodes the bitmap as JPEG into memory, and while the bytes exceed MAX_SIZE lowers quality by 10
 * and encodes again, stopping at 10; the last attempt is then written to the file.
 */
package com.caltarel.youwen.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

/**
 * 图片质量压缩
 */
public class BitmapScaleUtil {

	/** 压缩后的目标大小 */
	private static final int MAX_SIZE = 200 * 1024;

	/**
	 * 把 bitmap 存成 JPEG 写到 filePath，质量从 100 每次降 10，直到不超过 200KB（最低 10）
	 */
	public static void resetBitmapQuality(Bitmap bitmap, String filePath) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		while (baos.size() > MAX_SIZE && quality > 10) {
			// The buffer is emptied before each retry because compress appends to the stream.
			baos.reset();
			quality -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(filePath);
			baos.writeTo(out);
			out.flush();
		} catch (Exception e) {
			// A failed open or write is rethrown unchecked, after the finally block closes the
			// stream.
			throw new RuntimeException(e);
		} finally {
			try {
				if (out != null) out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
