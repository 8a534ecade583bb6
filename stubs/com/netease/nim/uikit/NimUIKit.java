/**
 * Stand-in for NetEase's NIM UIKit entry (its chat screens are not part of the project): login goes
 * to the NIM AuthService; a started peer-to-peer session is recorded (there is no chat screen to
 * open).
 */
package com.netease.nim.uikit;

import android.content.Context;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.ArrayList;
import java.util.List;

public class NimUIKit {

    private static final List<String> startedSessions = new ArrayList<>();

    public static AbortableFuture<LoginInfo> doLogin(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(loginInfo);
        future.setCallback(callback);
        return future;
    }

    public static synchronized void startP2PSession(Context context, String account) {
        startedSessions.add(account);
    }

    /** Accounts whose peer-to-peer session was started, oldest first. */
    public static synchronized List<String> getStartedSessions() {
        return new ArrayList<>(startedSessions);
    }
}
