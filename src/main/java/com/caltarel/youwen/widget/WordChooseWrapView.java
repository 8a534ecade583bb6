/*
 * Lays out word tags as rows that wrap, each tag inflated from word_textviewitem and reporting its
 * text and integer tag to an IItemCallBackListener when tapped. onmeasure forces each child to
 * wrap content with fixed padding, measures it unconstrained and runs the same wrap arithmetic as
 * onlayout to find the height. onlayout places children left to right, starts a new row when the
 * running right edge passes the width, and attaches click listeners. add() appends names from
 * AddLableEntity with tag 0, while addTemp() replaces all tags with WRequestDetailFieldsEntity
 * names and ids.
 */
package com.caltarel.youwen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.AddLableEntity;
import com.caltarel.youwen.bean.WRequestDetailFieldsEntity;

import java.util.ArrayList;

public class WordChooseWrapView extends ViewGroup {

    private static final int SIDE_MARGIN = 10;//左右间距
    private static final int TEXT_MARGIN = 10;
    private static final int PADDING_VERTICAL = 15;//上下间距
    private static final int PADDING_HOR = 20;//左右间距

    private IItemCallBackListener itemCallBackListener = null;

    public WordChooseWrapView(Context context) {
        super(context);
    }

    public WordChooseWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WordChooseWrapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public IItemCallBackListener getItemCallBackListener() {
        return itemCallBackListener;
    }

    public void setItemCallBackListener(IItemCallBackListener itemCallBackListener) {
        this.itemCallBackListener = itemCallBackListener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        onlayout(changed, l, t, r, b);
    }

    /**
     * x is the running right edge, the child's width plus TEXT_MARGIN added for each child.
     * Example with width 280 and children 100 wide and 40 high: x goes 10, 120, 230, then 340 >
     * 280 wraps to x = 110 on row 2. The first child spans 20..120 horizontally and 10..50
     * vertically; the third spans 10..110 and 60..100.
     */
    public void onlayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int autualWidth = r - l;
        int x = SIDE_MARGIN;
        int rows = 1;
        for (int i = 0; i < childCount; i++) {
            final View view = getChildAt(i);
            // A new listener is attached on every layout pass, replacing the previous one.
            view.setOnClickListener(new OnclickListener(view));
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            x += width + TEXT_MARGIN;
            // wrap to the next row when the child does not fit
            if (x > autualWidth) {
                x = width + TEXT_MARGIN;
                rows += 1;
            }
            int y = rows * (height + TEXT_MARGIN);
            view.layout(x - width, y - height, x, y);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        onmeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void onmeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int x = SIDE_MARGIN;
        int y = 0;
        int rows = 1;
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Wrapping here uses the spec width minus 20, the width reported below. onlayout uses its
        // bounds, and both start at SIDE_MARGIN.
        int actualWidth = specWidth - PADDING_HOR;
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            LayoutParams layoutParams = child.getLayoutParams();
            layoutParams.width = LayoutParams.WRAP_CONTENT;
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            child.setLayoutParams(layoutParams);
            child.setPadding(PADDING_HOR, PADDING_VERTICAL, PADDING_HOR, PADDING_VERTICAL);
            // measure(0, 0) passes UNSPECIFIED specs, so each child takes its natural size
            // whatever this view's width.
            child.measure(0, 0);

            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            x += width + TEXT_MARGIN;
            if (x > actualWidth) {
                x = width + TEXT_MARGIN;
                rows += 1;
            }
            // Height is the row count times the latest child's height plus TEXT_MARGIN; with no
            // children y stays 0.
            y = rows * (height + TEXT_MARGIN);
        }

        setMeasuredDimension(actualWidth, y);
    }

    public void addNewView(String word, int tag) {
        // Inflated without a parent; the word and the tag go on the inner TextView, where
        // OnclickListener reads them back.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.word_textviewitem, null);
        TextView textview = (TextView) layout.findViewById(R.id.tvShowText);
        textview.setText(word);
        textview.setTag(tag);
        addView(layout);
    }

    public void add(ArrayList<AddLableEntity> array) {
        for (int i = 0; i < array.size(); i++) {
            AddLableEntity addLableEntity = array.get(i);
            addNewView(addLableEntity.getName(),0);
        }
        // With zero bounds every child passes the width check and gets its own row. This call
        // mainly attaches click listeners before the layout pass that addView requests positions
        // the children.
        onlayout(true, 0, 0, 0, 0);
    }

    public void addTemp(ArrayList<WRequestDetailFieldsEntity> array) {
        // Unlike add(), this removes the existing tags first, and each new tag carries the entity
        // id.
        removeAllViews();
        for (int i = 0; i < array.size(); i++) {
            WRequestDetailFieldsEntity addLableEntity = array.get(i);
            addNewView(addLableEntity.getName(),addLableEntity.getId());
        }
        onlayout(true, 0, 0, 0, 0);
    }

    public interface IItemCallBackListener {
        void callClick(String name,int tag);
    }

    public class OnclickListener implements OnClickListener {
        View view = null;

        public OnclickListener(View _view) {
            view = _view;
        }

        @Override
        public void onClick(View v) {
            // Looks up the TextView inside the tapped item; the tag set in addNewView is unboxed
            // back to an int.
            View textView = view.findViewById(R.id.tvShowText);
            if (textView instanceof TextView) {
                TextView viewText = (TextView) textView;
                int tag = (int) viewText.getTag();
                if (itemCallBackListener != null) {
                    itemCallBackListener.callClick(viewText.getText().toString(),tag);
                }
            }
        }
    }
}
