/*
 * Sizes the images in a row of equal images laid across the screen width, using the Display cached
 * from an Activity context.
 */
package com.caltarel.youwen.util;

import android.content.Context;
import android.view.Display;

import com.ab.util.AbViewUtil;
import com.caltarel.youwen.bean.ImageSize;

public class ScreenImageSize {
    private Context context;

    public ScreenImageSize(Context context) {
        this.context = context;
        display = ScreenSize.getDisplay(context);
    }

    private Display display;

    /**
     * Converts both margins from dp to px. Width is the screen width minus two outer margins and
     * number-1 gaps, divided by number; height is width times scale, truncated. Example: a 1080px
     * screen at density 3 with margins 16dp and 8dp and number 3 gives (1080-96-48)/3=312, and
     * scale 0.75 gives 234. number must be at least 1.
     */
    public ImageSize calculateListImageSize(int marginLeft, int betMargin, int number, double scale) {
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        int margin = marginLeft;
        marginLeft = AbViewUtil.dip2px(context, margin);
        betMargin = AbViewUtil.dip2px(context, betMargin);
        int width = 0;
        if (number == 1) {
            width = screenWidth - marginLeft * 2;
        } else {
            width = (screenWidth - marginLeft * 2 - (number - 1) * betMargin) / number;
        }
        int imageHeight = (int) (width * scale);
        int imageWidth = width;
        return new ImageSize(imageWidth, imageHeight);
    }
}
