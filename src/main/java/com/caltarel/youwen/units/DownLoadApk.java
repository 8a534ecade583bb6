/*
 * Passes an APK address to whichever app handles a view intent for it, rather than downloading
 * here, and shows the same error toast for a blank address or any thrown exception.
 */
package com.caltarel.youwen.units;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.caltarel.youwen.widget.ToastView;

public class DownLoadApk {


    public static void downloadApk(String apkUrl, Context context) {
        try {
            if (!TextUtils.isEmpty(apkUrl)) {
                if (apkUrl.startsWith("www"))
                    apkUrl = "http://" + apkUrl;
                Uri uri = null;
                uri = Uri.parse(apkUrl);//Here you give the adress of the apk
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Throws if no installed app handles the URI, which lands in the catch below.
                context.startActivity(intent);
            } else {
                ToastView.showToast("下载应用出错了");
            }
        } catch (Exception exc) {
            ToastView.showToast("下载应用出错了");
        }
    }

}
