/**
 * Stand-in for the Umeng share SDK's UMImage: the picture of a share, an URL or a resource id.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private String url;
    private int resId;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
