/*
 * Contract for starting an app-version check, either automatically or from a user's tap.
 */
package com.caltarel.youwen.update;

import android.app.Activity;

public interface  IUpdateVerDAO {
	/**
	 * 自动检测应用更新
	 */
	void autoUpdateVerCheck(Activity context);
	/**
	 * 点击检测应用更新
	 */
	void clickUpdateVerCheck(Activity context);
}
