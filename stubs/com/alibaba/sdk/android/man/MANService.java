/**
 * Stand-in for Aliyun Mobile Analytics' MANService: the entry to its analytics and page hits.
 */
package com.alibaba.sdk.android.man;

public interface MANService {

    MANAnalytics getMANAnalytics();

    MANPageHitHelper getMANPageHitHelper();
}
