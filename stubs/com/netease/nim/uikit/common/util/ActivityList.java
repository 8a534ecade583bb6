/**
 * Stand-in for NetEase NIM UIKit's ActivityList: the activities added, in order, so they can be
 * finished together.
 */
package com.netease.nim.uikit.common.util;

import android.app.Activity;

import java.util.ArrayList;

public class ActivityList {

    private static final ArrayList<Activity> list = new ArrayList<>();

    public static void addActivity(Activity activity) {
        list.add(activity);
    }

    public static ArrayList<Activity> getList() {
        return list;
    }
}
