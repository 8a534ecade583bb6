/*
 * Tells MIUI from Flyme. It reports MIUI when the system property ro.miui.ui.version.name, read
 * through reflection, is non-empty; otherwise it reports Flyme when Build.DISPLAY contains "flyme"
 * in any case.
 */
package com.caltarel.youwen.units;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 手机系统类型，用于设置状态栏深色图标：1 MIUI，3 Flyme，0 其它
 */
public class PhoneType {

    private static final int OTHER = 0;
    private static final int MIUI = 1;
    private static final int FLYME = 3;

    public static int isSystemMUIOrFlyme() {
        // MIUI is tested first, so a device matching both counts as MIUI.
        if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
            return MIUI;
        }
        if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme")) {
            return FLYME;
        }
        return OTHER;
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
