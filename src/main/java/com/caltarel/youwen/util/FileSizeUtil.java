/*
 * Adds up the byte lengths of a file, or of every file below a directory, recursively, and formats
 * the total in 1024-based units with two decimals.
 */
package com.caltarel.youwen.util;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件或文件夹大小
 */
public class FileSizeUtil {

	/**
	 * 文件或文件夹（含子目录）的总大小，自动换成 B/KB/MB/GB，例如 "1.50MB"；不存在时为 "0B"
	 */
	public static String getAutoFileOrFilesSize(String filePath) {
		return formatFileSize(getSize(new File(filePath)));
	}

	private static long getSize(File file) {
		if (!file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		// listFiles gives null when a directory can't be listed, and such a directory then counts
		// as 0 bytes.
		if (files != null) {
			for (File f : files) {
				size += getSize(f);
			}
		}
		return size;
	}

	private static String formatFileSize(long size) {
		DecimalFormat df = new DecimalFormat("0.00");
		if (size == 0) {
			return "0B";
		} else if (size < 1024) {
			return size + "B";
		} else if (size < 1048576) {
			return df.format((double) size / 1024) + "KB";
		} else if (size < 1073741824) {
			// Example: 1572864 bytes is at least 1048576 and below 1073741824, so it gives 1572864
			// / 1048576 = 1.5, shown as "1.50MB".
			return df.format((double) size / 1048576) + "MB";
		}
		return df.format((double) size / 1073741824) + "GB";
	}
}
