/*
 * Reads the channel value from the application's manifest meta-data through PackageManager, using
 * the app instance from MainApplication as the context.
 */
package com.caltarel.youwen.units;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.caltarel.youwen.application.MainApplication;

/**
 * 读取 AndroidManifest 中 application 的 meta-data
 */
public class MetaValuesUnits {

    /** 渠道号的 meta-data 名 */
    private static final String CHANNEL_KEY = "UMENG_CHANNEL";

    /**
     * 渠道号；没有这项 meta-data 时返回 null
     */
    public static String getMetaDataValue() {
        MainApplication context = MainApplication.getInstance();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // The value may be stored as a number or as text, so it is fetched as an Object and
            // turned into text with toString.
            if (info.metaData != null && info.metaData.get(CHANNEL_KEY) != null) {
                return info.metaData.get(CHANNEL_KEY).toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the trace is printed and null is returned, the same
            // result as a missing key.
            e.printStackTrace();
        }
        return null;
    }
}
