/*
 * A ListView with a transparent selector that measures itself tall enough to show every row at
 * once instead of limiting its height and scrolling.
 */
package com.caltarel.youwen.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ListView;

public class AutoListView extends ListView{

	public AutoListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSelector(new ColorDrawable(0));
    }

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSelector(new ColorDrawable(0));
    }

    public AutoListView(Context context) {
        super(context);
        setSelector(new ColorDrawable(0));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A measure spec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the
        // largest size that fits; AT_MOST with it lets the list report its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
