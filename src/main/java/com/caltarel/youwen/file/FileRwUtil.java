/*
 * Static helpers with no shared state for file names, external storage state, and downloading an
 * HTTP response body into a local file in 8 KB chunks.
 */
package com.caltarel.youwen.file;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件读写：SD 卡状态、从网络地址下载文件到本地。
 */
public class FileRwUtil {

	/**
	 * 地址最后一个 "/" 之后的部分，例如 "http://a/b/c.jpg" 得到 "c.jpg"
	 */
	public static String getFileName(String url) {
		// When there is no slash, lastIndexOf gives -1, so the whole string is returned.
		return url.substring(url.lastIndexOf("/") + 1);
	}

	/**
	 * SD 卡是否已挂载可写
	 */
	public static boolean sdcardState() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 把网络文件下载到 filePath（目录不存在时创建），成功返回 true。在后台线程调用。
	 */
	public static boolean writeNetWorkFileToDir(String url, String filePath) {
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			// Any status other than 200 returns false before the file is opened, so no file is
			// created for a failed request.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			File file = new File(filePath);
			if (file.getParentFile() != null && !file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			in = conn.getInputStream();
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.flush();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
