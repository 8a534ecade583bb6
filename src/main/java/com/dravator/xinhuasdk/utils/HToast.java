/*
 * Shows a short toast with the application context, from a string or a string resource id. Unlike
 * ToastView it does not switch threads, so it must be called on a thread with a Looper.
 */
package com.dravator.xinhuasdk.utils;

import android.widget.Toast;

import com.caltarel.youwen.application.MainApplication;

/**
 * Short toast with the application context.
 */
public class HToast {

    public static void showShort(String msg) {
        Toast.makeText(MainApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int resId) {
        Toast.makeText(MainApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }
}
