/*
 * Starts VideoSettingActivity from the given activity, passing pushLiveUrl as the "pushUrl" extra
 * that the page shows as text.
 */
package com.caltarel.youwen.units;

import android.app.Activity;
import android.content.Intent;

import com.caltarel.youwen.livepushstream.VideoSettingActivity;

/**
 * 直播推流：带推流地址打开推流页（livepushstream.VideoSettingActivity，它读 "pushUrl"）。
 */
public class PushStreamUnits {

    public static void doOperInfo(Activity activity, String pushLiveUrl) {
        Intent intent = new Intent(activity, VideoSettingActivity.class);
        intent.putExtra("pushUrl", pushLiveUrl);
        activity.startActivity(intent);
    }
}
