/**
 * Stand-in for Aliyun Mobile Analytics' MANServiceProvider (the SDK is not served; it reports to
 * Aliyun's cloud): hands out the one MANService, which records hits in memory.
 */
package com.alibaba.sdk.android.man;

public class MANServiceProvider {

    private static final MANService service = new MANService() {
        private final MANAnalytics analytics = new MANAnalytics();
        private final MANPageHitHelper pageHitHelper = new MANPageHitHelper();

        @Override
        public MANAnalytics getMANAnalytics() {
            return analytics;
        }

        @Override
        public MANPageHitHelper getMANPageHitHelper() {
            return pageHitHelper;
        }
    };

    public static MANService getService() {
        return service;
    }
}
