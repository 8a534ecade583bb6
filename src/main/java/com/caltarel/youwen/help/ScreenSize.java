/*
 * Screen helpers. getScreenSizeIndex and getDisplay require an Activity context, while getDensity
 * accepts any context. The index maps exact pixel sizes, with a fallback for tall screens.
 */
package com.caltarel.youwen.help;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;

public class ScreenSize {

    /**
     * 得到HDPI与values的匹配资源
     *
     * @param ctx
     * @return
     */
    public static int getScreenSizeIndex(Context ctx) {
        Display display = ((Activity) ctx).getWindow()
                .getWindowManager().getDefaultDisplay();
        int w = display.getWidth();
        int h = display.getHeight();
        // Branches are checked in order. A 640x960 screen gets 6 because 960 is not above 960, and
        // 720x1280 gets 7. A size no branch matches, such as 480x960, falls to 3.
        if (w == 320 && h == 480) {
            // 320*480
            return 2;
        } else if (w == 480 && (h == 854 || h == 800)) {
            // 480*800 或 480*854
            return 3;
        } else if (w == 540 && h == 960) {
            // 540*960
            return 5;
        } else if (w == 640 && h == 960) {
            // 640*960
            return 6;
        } else if (h > 960) {
            // 高度大于960的都用这个
            return 7;
        } else {
            return 3;// Default
        }
    }

    public static Display getDisplay(Context ctx) {
        Display display = ((Activity) ctx).getWindow()
                .getWindowManager().getDefaultDisplay();
        return display;
    }

    public static float getDensity(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        // The scale factor relative to the 160 dpi baseline, for example 2.0 on a 320 dpi screen.
        float density = dm.density;
        return density;
    }

}
