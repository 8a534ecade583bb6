/*
 * Keeps one static, cancelable progress dialog; showing a new one cancels the previous one first.
 */
package com.caltarel.youwen.updateapp;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 检查更新时的转圈提示，一次只显示一个
 */
public class CProgressDialogUtils {

    private static ProgressDialog sProgressDialog;

    public static void showProgressDialog(Activity activity) {
        cancelProgressDialog(activity);
        sProgressDialog = ProgressDialog.show(activity, null, "正在检查更新...", true, true);
    }

    public static void cancelProgressDialog(Activity activity) {
        // The dialog is dismissed only while the activity is not finishing, and the reference is
        // cleared in every case so the next show starts fresh.
        if (sProgressDialog != null && sProgressDialog.isShowing() && !activity.isFinishing()) {
            sProgressDialog.dismiss();
        }
        sProgressDialog = null;
    }
}
