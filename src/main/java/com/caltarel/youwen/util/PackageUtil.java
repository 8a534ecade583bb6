/*
 * Reads this app's own PackageInfo through the PackageManager of MainApplication.application and
 * exposes its package name and version name. getPackageInfo returns null when the lookup throws
 * NameNotFoundException, and both getters read fields from that result.
 */
package com.caltarel.youwen.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.caltarel.youwen.application.MainApplication;

public class PackageUtil {
    public static PackageInfo getPackageInfo() {
        PackageInfo pi = null;

        try {
            PackageManager pm = MainApplication.application.getPackageManager();
            pi = pm.getPackageInfo(MainApplication.application.getPackageName(), 0);

            return pi;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getPackageName() {
        PackageInfo pkgInfo = getPackageInfo();
        return pkgInfo.packageName;
    }

    public static String getPackageVersion() {
        PackageInfo pkgInfo = getPackageInfo();
        return pkgInfo.versionName;
    }
}
