/**
 * Stand-in for Aliyun Mobile Analytics' MANCustomPerformanceHitBuilder: times an event between
 * hitStart and hitEnd and builds its hit map (name, duration in ms, extra info).
 */
package com.alibaba.sdk.android.man.customperf;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class MANCustomPerformanceHitBuilder {

    private final Map<String, String> hit = new HashMap<>();
    private long start;
    private long end;

    public MANCustomPerformanceHitBuilder(String eventName) {
        hit.put("eventName", eventName);
    }

    public void hitStart() {
        start = SystemClock.elapsedRealtime();
    }

    public void hitEnd() {
        end = SystemClock.elapsedRealtime();
    }

    public MANCustomPerformanceHitBuilder withExtraInfo(String key, String value) {
        hit.put(key, value);
        return this;
    }

    public Map<String, String> build() {
        Map<String, String> built = new HashMap<>(hit);
        built.put("duration", String.valueOf(end - start));
        return built;
    }
}
