/*
 * Sends an app-wide broadcast with action notifi.rntonative, carrying the given integer under the
 * extra key flag for whichever receivers are registered for that action.
 */
package com.netease.nim.demo.main.helper;

import android.content.Context;
import android.content.Intent;

public class SendBroadCast {

    /**
     * 发送广播
     * @param context 上下文
     * @param flag 广播携带的标识
     */
    public static void sendBroadCast(Context context,int flag) {
        Intent intent = new Intent();
        intent.putExtra("flag",flag);
        intent.setAction("notifi.rntonative");
        context.sendBroadcast(intent);
    }
}
