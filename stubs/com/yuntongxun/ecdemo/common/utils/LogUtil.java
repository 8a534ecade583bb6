/**
 * Stand-in for the Yuntongxun IM demo module's LogUtil: writes to android.util.Log.
 */
package com.yuntongxun.ecdemo.common.utils;

import android.util.Log;

public class LogUtil {

    public static void d(String msg) {
        d("ECDemo", msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
