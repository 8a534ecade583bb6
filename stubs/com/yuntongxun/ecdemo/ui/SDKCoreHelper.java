/**
 * Stand-in for the Yuntongxun IM demo module's SDKCoreHelper (the SDK's cloud can't be reached here).
 * init(...) only starts waiting (state CONNECTING): the SDK stays not connected until a caller (a test) hands
 * the connection outcome to onConnectState, which keeps it and sends the demo's SDK_CONNECT broadcast with that reason.
 * The chat manager is handed out only while connected; logout drops the state and sends the demo's logout
 * broadcast.
 */
package com.yuntongxun.ecdemo.ui;

import android.content.Context;
import android.content.Intent;

import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.ECInitParams;

public class SDKCoreHelper {

    public static final String ACTION_SDK_CONNECT = "com.yuntongxun.Intent_Action_SDK_CONNECT";
    public static final String ACTION_LOGOUT = "com.yuntongxun.ECDemo_logout";

    private static Context mContext;
    private static final ECChatManager chatManager = new ECChatManager();
    private static final ECGroupManager groupManager = new ECGroupManager();

    public static void init(Context context) {
        init(context, ECInitParams.LoginMode.AUTO);
    }

    public static void init(Context context, ECInitParams.LoginMode mode) {
        mContext = context.getApplicationContext();
        ECDevice.setConnectState(ECDevice.ECConnectState.CONNECTING);
    }

    /**
     * Hands the SDK its connection outcome (reason 200 = success). Ignored while init(...) has not run,
     * as no SDK is waiting then.
     */
    public static void onConnectState(ECDevice.ECConnectState state, int reason) {
        if (mContext == null) {
            return;
        }
        ECDevice.setConnectState(state);
        Intent intent = new Intent(ACTION_SDK_CONNECT);
        intent.putExtra("error", reason);
        intent.setPackage(mContext.getPackageName());
        mContext.sendBroadcast(intent);
    }

    public static ECDevice.ECConnectState getConnectState() {
        return ECDevice.getConnectState();
    }

    public static ECChatManager getECChatManager() {
        return getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS ? chatManager : null;
    }

    public static ECGroupManager getECGroupManager() {
        return groupManager;
    }

    public static void logout() {
        ECDevice.unInitial();
        if (mContext != null) {
            Intent intent = new Intent(ACTION_LOGOUT);
            intent.setPackage(mContext.getPackageName());
            mContext.sendBroadcast(intent);
            mContext = null;
        }
    }
}
