/**
 * Stand-in for Aliyun Mobile Analytics' MANAnalytics: every hit (custom events through the default
 * tracker, custom performance, user registration and account changes) is recorded in memory, oldest
 * first.
 */
package com.alibaba.sdk.android.man;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MANAnalytics {

    private final List<Map<String, String>> hits = new CopyOnWriteArrayList<>();
    private final MANTracker defaultTracker = new MANTracker(hits);

    public MANTracker getDefaultTracker() {
        return defaultTracker;
    }

    public void sendCustomPerformance(Map<String, String> performance) {
        hits.add(performance);
    }

    public void userRegister(String userName) {
        Map<String, String> hit = new HashMap<>();
        hit.put("event", "userRegister");
        hit.put("userName", userName);
        hits.add(hit);
    }

    public void updateUserAccount(String userNick, String userId) {
        Map<String, String> hit = new HashMap<>();
        hit.put("event", "updateUserAccount");
        hit.put("userNick", userNick);
        hit.put("userId", userId);
        hits.add(hit);
    }
}
