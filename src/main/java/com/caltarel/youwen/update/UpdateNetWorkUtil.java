/*
 * Reports whether the active network is connected; when there is no active network,
 * getActiveNetworkInfo returns null and the result is false.
 */
package com.caltarel.youwen.update;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 检查网络是否可用
 */
public class UpdateNetWorkUtil {

	public static boolean netWorkConnection(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
