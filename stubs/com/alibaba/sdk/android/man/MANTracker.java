/**
 * Stand-in for Aliyun Mobile Analytics' default tracker: sent hits go to MANAnalytics' record.
 */
package com.alibaba.sdk.android.man;

import java.util.List;
import java.util.Map;

public class MANTracker {

    private final List<Map<String, String>> hits;

    MANTracker(List<Map<String, String>> hits) {
        this.hits = hits;
    }

    public void send(Map<String, String> hit) {
        hits.add(hit);
    }
}
