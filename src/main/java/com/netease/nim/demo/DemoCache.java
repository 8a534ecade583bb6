package com.netease.nim.demo;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The logged-in NIM account and the default status-bar notification config.
 */
public class DemoCache {

    private static String account;

    private static StatusBarNotificationConfig notificationConfig;

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    /**
     * The default config (ring and vibrate), used until the user's own is saved.
     */
    public static StatusBarNotificationConfig getNotificationConfig() {
        if (notificationConfig == null) {
            notificationConfig = new StatusBarNotificationConfig();
        }
        return notificationConfig;
    }
}
