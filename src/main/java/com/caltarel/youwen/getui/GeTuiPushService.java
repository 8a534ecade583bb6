/*
 * An empty Service whose onBind returns null, so clients cannot bind to it.
 */
package com.caltarel.youwen.getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推推送服务：PushBridge 以它启动个推（PushManager.initialize），推送连接由个推 SDK 维持。
 */
public class GeTuiPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
