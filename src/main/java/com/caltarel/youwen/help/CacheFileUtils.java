/*
 * Static file helpers with no shared state: a byte-count formatter, an overwriting save and an
 * extension check.
 */
package com.caltarel.youwen.help;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;

/**
 * 图片文件的保存、判断和大小显示
 */
public class CacheFileUtils {

	/**
	 * 字节数（字符串）转成可读的大小，例如 "2048" 得到 "2.00KB"
	 */
	public static String Format_Size(String size) {
		// parseDouble throws NumberFormatException on text that is not a number; for example
		// "1536" gives 1.50KB and "1048576" gives 1.00MB.
		double bytes = Double.parseDouble(size);
		DecimalFormat df = new DecimalFormat("0.00");
		if (bytes < 1024) {
			return df.format(bytes) + "B";
		} else if (bytes < 1024 * 1024) {
			return df.format(bytes / 1024) + "KB";
		} else if (bytes < 1024 * 1024 * 1024) {
			// 1024 * 1024 * 1024 is 1073741824, which still fits in an int, so the GB threshold
			// does not overflow.
			return df.format(bytes / (1024 * 1024)) + "MB";
		}
		return df.format(bytes / (1024 * 1024 * 1024)) + "GB";
	}

	/**
	 * 用 data 覆盖写入文件，成功返回 true
	 */
	public static boolean SaveFile(File file, byte[] data) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write(data);
			out.flush();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (out != null) out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 按扩展名判断是否图片文件
	 */
	public static boolean isImageFile(String fileName) {
		// Lower-casing first lets "PHOTO.JPG" match; only the name is checked, not the file
		// contents.
		String name = fileName.toLowerCase();
		return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
				|| name.endsWith(".gif") || name.endsWith(".bmp") || name.endsWith(".webp");
	}
}
