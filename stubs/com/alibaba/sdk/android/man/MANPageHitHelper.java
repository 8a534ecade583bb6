/**
 * Stand-in for Aliyun Mobile Analytics' MANPageHitHelper: records each page appearing and
 * disappearing, as "appear:<activity class>" / "disappear:<activity class>", oldest first.
 */
package com.alibaba.sdk.android.man;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MANPageHitHelper {

    private final List<String> pageHits = new CopyOnWriteArrayList<>();

    public void pageAppear(Activity activity) {
        pageHits.add("appear:" + activity.getClass().getName());
    }

    public void pageDisAppear(Activity activity) {
        pageHits.add("disappear:" + activity.getClass().getName());
    }

    public List<String> getPageHits() {
        return pageHits;
    }
}
