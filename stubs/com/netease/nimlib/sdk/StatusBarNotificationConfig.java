/**
 * Stand-in for the NetEase NIM SDK's StatusBarNotificationConfig: how incoming messages are shown in
 * the status bar.
 */
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {

    public boolean ring = true;

    public boolean vibrate = true;
}
