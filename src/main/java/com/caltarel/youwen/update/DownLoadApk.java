/*
 * Opens an APK download link by passing it to whichever app handles ACTION_VIEW for that URI, and
 * shows a toast for an empty link or any failure.
 */
package com.caltarel.youwen.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.caltarel.youwen.widget.ToastView;

public class DownLoadApk {

	/**
	 * 下载链接安装APK
	 * 
	 * @param updateUrl
	 *            下载的链接
	 * @param context
	 *            用于打开链接的上下文
	 */
	public static void downloadApk(String updateUrl,Context context) {
		try {
			if (!TextUtils.isEmpty(updateUrl)) {
				if (updateUrl.startsWith("www")) {
					updateUrl = "http://"+updateUrl;
				}
				Uri uri = Uri.parse(updateUrl);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				context.startActivity(intent);
			} else {
				ToastView.showToast("下载应用出错了");
			}

		} catch (Exception e) {
			ToastView.showToast("下载应用出错了");
		}
	}

}
