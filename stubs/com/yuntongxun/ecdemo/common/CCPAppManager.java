/**
 * Stand-in for the Yuntongxun IM demo module's CCPAppManager: holds the application context and the
 * current IM user in memory.
 */
package com.yuntongxun.ecdemo.common;

import android.content.Context;

import com.yuntongxun.ecdemo.core.ClientUser;

public class CCPAppManager {

    private static Context mContext;
    private static ClientUser mClientUser;

    public static void setContext(Context context) {
        mContext = context;
    }

    public static Context getContext() {
        return mContext;
    }

    public static void setClientUser(ClientUser user) {
        mClientUser = user;
    }

    public static ClientUser getClientUser() {
        return mClientUser;
    }
}
