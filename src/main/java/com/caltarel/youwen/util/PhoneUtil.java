/*
 * Reports the OS release and device model from Build, and reads the device id and subscriber id
 * through one TelephonyManager.
 */
package com.caltarel.youwen.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class PhoneUtil {
    /**
     * Cached and shared by both telephony getters: it is fetched from whichever Context arrives
     * first and reused for every later call.
     */
    static TelephonyManager telephonyManager;
    public static String getPhoneOs() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getIMEI(Context mContext) {
        if(telephonyManager==null){
            telephonyManager = (TelephonyManager) mContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
        }

        String imei=telephonyManager.getDeviceId();
        return  imei;

    }
    public static String getPhoneIMSI(Context mContext){
        if(telephonyManager==null){
            telephonyManager = (TelephonyManager) mContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
        }
        String imsi=telephonyManager.getSubscriberId();
        return  imsi;
    }
}
