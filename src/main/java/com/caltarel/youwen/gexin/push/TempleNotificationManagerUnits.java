/*
 * Lazily fetches the system NotificationManager and keeps it in a static field. The context passed
 * on the first call is used, and every later call returns that cached instance whatever context it
 * passes.
 */
package com.caltarel.youwen.gexin.push;

import android.app.NotificationManager;
import android.content.Context;

/**
 * 通知管理
 *
 */
public class TempleNotificationManagerUnits {
    static NotificationManager notificationManager = null;

    public static NotificationManager getNotificationManager(Context context) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }
}
