/*
 * Reads display facts from a context: a coarse size index for a few known resolutions, the default
 * Display, and the density. The first two cast the context to Activity, so they need an Activity.
 */
package com.caltarel.youwen.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;

public class ScreenSize {
    /**
     * Matches exact pixel sizes: 480x854 gives 3 and 640x960 gives 6. Any height above 960 gives
     * 7, and an unlisted size such as 600x900 falls back to 3.
     */
    public static int getScreenSizeIndex(Context context) {
        int screenindex;
        Display display = ((Activity) context).getWindow().getWindowManager().getDefaultDisplay();
        int w = display.getWidth();
        int h = display.getHeight();

        if (w == 320 && h == 480) {
            screenindex = 2;
        } else if (w == 480 && (h == 800 || h == 854)) {
            screenindex = 3;
        }
        else if (w == 540 && h == 960) {
            screenindex = 5;

        } else if (w == 640 && h == 960) {
            screenindex = 6;
        } else if (h > 960) {
            screenindex = 7;
        } else {
            screenindex = 3;
        }
        return screenindex;
    }

    public static Display getDisplay(Context context) {
        Display display = ((Activity) context).getWindow().getWindowManager().getDefaultDisplay();
        return display;
    }

    public static float getDensity(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.density;
    }
}
