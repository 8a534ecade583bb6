/**
 * Stand-in for the NetEase NIM SDK's MsgService (served by NIMClient's in-memory stand-in).
 */
package com.netease.nimlib.sdk.msg;

public interface MsgService {

    int getTotalUnreadCount();
}
