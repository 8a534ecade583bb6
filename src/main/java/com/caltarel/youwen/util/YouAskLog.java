/*
 * Writes messages to the Android log under the shared TAG only while haslogin is true, at error,
 * debug or warn level; printLogMsg and printLogT both log at error level.
 */
package com.caltarel.youwen.util;

import android.util.Log;

public class YouAskLog {

    /**
     * TAG is public and mutable, so changing it affects every later message.
     */
    public static String TAG = "LogUnits";

    private static boolean haslogin = true;


    public static void printLogMsg(String printmsg) {
        if (haslogin) {
            Log.e(TAG, printmsg);
        }
    }

    public static void printDefaultLogMsg(String printmsg) {
        if (haslogin) {
            Log.d(TAG, printmsg);
        }
    }

    public static void printMsg(String printmsg) {
        if (haslogin) {
            Log.w(TAG, printmsg);
        }
    }

    public static void printLogT(String printmsg) {
        if (haslogin) {
            Log.e(TAG, printmsg);
        }
    }

}
