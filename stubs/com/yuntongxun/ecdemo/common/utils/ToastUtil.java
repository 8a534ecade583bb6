/**
 * Stand-in for the Yuntongxun IM demo module's ToastUtil: shows a short Toast on the application context
 * held by CCPAppManager.
 */
package com.yuntongxun.ecdemo.common.utils;

import android.widget.Toast;

import com.yuntongxun.ecdemo.common.CCPAppManager;

public class ToastUtil {

    public static void showMessage(String text) {
        Toast.makeText(CCPAppManager.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
