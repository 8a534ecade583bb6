/*
 * Shows a list as horizontal pages of four items. Each page is a GridView inside a GridScrollView,
 * and a row of dot images marks the current page. setGridView rebuilds the pages and gives each
 * page's adapter its slice of the list. Page callbacks from the scroll view store the page in
 * ViewCfg's static field and redraw the dots. Item clicks turn the position within the page back
 * into a list index and pass that WUserChildEntity to the registered listener. The page count and
 * current page are static, so every instance shares them, and initView must have run before
 * setGridView is called.
 */
package com.caltarel.youwen.main.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.WUserChildEntity;
import com.caltarel.youwen.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupGridPagesView<T> extends RelativeLayout {
    private List<T> listDate = new ArrayList<T>();
    private GridView gridViewMain;

    private GridScrollView myScrollView;
    private LinearLayout layPage;
    /**
     * Static, so a later setGridView on any instance changes the count that every instance uses
     * for dots, clamping and touch handling.
     */
    private static int pageCount = 0;
    private LayoutInflater layoutInflater;
    private int pageNum = 0;
    HashMap<Object, Object> hashMaps = new HashMap<Object, Object>();
    List<Object> locallist = null;
    View downloadview = null;
    private IGridViewOnitemListener gridViewOnitemListener = null;

    public interface IGridViewOnitemListener {
        void callBackList(WUserChildEntity list);
    }

    public GridScrollView getMyScrollView() {
        return myScrollView;
    }


    /**
     * Unlike the two-argument constructor, this one skips initView, so the inflater, scroll view
     * and dot row stay null until initView is called.
     */
    public GroupGridPagesView(Context context) {
        super(context);
    }

    //构造函数
    public GroupGridPagesView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public IGridViewOnitemListener getGridViewOnitemListener() {
        return gridViewOnitemListener;
    }

    public void setGridViewOnitemListener(IGridViewOnitemListener gridViewOnitemListener) {
        this.gridViewOnitemListener = gridViewOnitemListener;
    }

    /**
     * 初始化UI界面
     *
     * @param context
     */
    public void initView(Context context) {
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflated layout must contain a LinearLayout with id layPage and a GridScrollView
        // with id scrollView, because the casts below depend on those types.
        View view = layoutInflater.inflate(
                R.layout.groupgridview_layout, null);
        addView(view);
        layPage = (LinearLayout) findViewById(R.id.layPage);
        myScrollView = (GridScrollView) findViewById(R.id.scrollView);
        myScrollView.setPageListener(new MyPageListener());
    }

    /**
     * 初始化控件
     */
    public void initViewFirst() {
        // Also resets the shared ViewCfg page to 0, which affects any other view that reads it.
        listDate.clear();
        myScrollView.removeAllViews();
        ViewCfg.setCurPage(0);
        pageCount = 0;
        layPage.removeAllViews();
        myScrollView.setToScreen(0);
    }

    /**
     * 设置分页显示的数据
     */
    public void setGridView(List<T> _listDate) {
        try {
            // A null or empty list returns without change and leaves the current pages showing.
            if (_listDate != null && _listDate.size() > 0) {
                initViewFirst();

                listDate = _listDate;
                final int nSize = _listDate.size();


                // 设置主类显示
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) myScrollView
                        .getLayoutParams();
                params.width = LayoutParams.MATCH_PARENT;
                params.height = DensityUtil.dip2px(getContext(),70);
                myScrollView.setLayoutParams(params);

                // Fixed page size. For example, 10 items give 10 % 4 = 2, so 10 / 4 + 1 = 3 pages,
                // while 8 items give exactly 2 pages.
                pageNum = 4;

                if (nSize % pageNum > 0)
                    pageCount = (int) nSize / pageNum + 1;
                else
                    pageCount = nSize / pageNum;

                myScrollView.removeAllViews();
                if (myScrollView.getChildCount() == 0) {
                    for (int i = 0; i < pageCount; i++) {

                        //内部布局
                        gridViewMain = (GridView) layoutInflater.inflate(R.layout.index_gridview, null);


                        // Each grid's id is its page index.
                        gridViewMain.setId(i);
                        gridViewMain.setSelector(new ColorDrawable(Color.TRANSPARENT));
                        // Each page gets its own adapter, which stays empty until the loop below
                        // gives it a slice.
                        IndexGridAdapter indexgridadapter = new IndexGridAdapter<T>(getContext());
                        gridViewMain.setAdapter(indexgridadapter);
                        gridViewMain.setOnItemClickListener(gridListener);
                        gridViewMain.setGravity(Gravity.CENTER);
                        //将一页数据添加
                        myScrollView.addView(gridViewMain);
                    }
                }

                for (int i = 0; i < pageCount; i++) {
                    // For example, with 10 items page 2 gets startIndex 8 and endIndex min(12, 10)
                    // = 10, so only the last two items.
                    int startIndex = pageNum * i;
                    int endIndex =
                            (pageNum * (i + 1)) > nSize ? nSize : (pageNum * (i + 1));

                    final GridView gridItem = (GridView) myScrollView
                            .getChildAt(i);
                    if (gridItem != null) {

                        IndexGridAdapter indexGridAdapter = (IndexGridAdapter) gridItem
                                .getAdapter();
                        indexGridAdapter.setList(listDate, startIndex, endIndex);//分页
                        indexGridAdapter.notifyDataSetChanged();//更新适配器
                    }
                }

                ViewCfg.setCurPage(0);
                setCurPage(0);
                myScrollView.setToScreen(0);
            }
        } catch (Resources.NotFoundException e) {
        }
    }

    /**
     * 设置当前页
     *
     * @param page
     */
    private void setCurPage(int page) {
        // Dots are shown only when there is more than one page. A single page hides the dot row
        // and passes true to setReturnstatus.
        if (pageCount > 1) {
            myScrollView.setReturnstatus(false);
            layPage.setVisibility(View.VISIBLE);
            layPage.removeAllViews();
            for (int i = 0; i < pageCount; i++) {
                ImageView imgCur = new ImageView(getContext());
                // The dot's id is its page index, and comparing it with page picks the selected
                // drawable.
                imgCur.setId(i);
                if (imgCur.getId() == page) {
                    imgCur
                            .setBackgroundResource(R.drawable.img_point_selected);
                } else {
                    imgCur
                            .setBackgroundResource(R.drawable.img_point_normal);
                }
                layPage.addView(imgCur);
            }
        } else {
            myScrollView.setReturnstatus(true);
            layPage.setVisibility(View.GONE);
            layPage.removeAllViews();
        }
    }

    /**
     * 翻页回调，修正页码并更新当前页
     */
    private class MyPageListener implements GridScrollView.PageListener {

        public void page(int page) {
            // Clamps the page into 0..pageCount-1. With pageCount 0, any page that is not negative
            // becomes -1.
            if (page < 0)
                page = 0;
            else if (page > pageCount - 1)
                page = pageCount - 1;
            ViewCfg.setCurPage(page);
            setCurPage(page);
        }
    }

    /**
     * gridiew监听接口
     */
    private AdapterView.OnItemClickListener gridListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
            // Finds the page through the shared ViewCfg value rather than through parent. The list
            // index is position + page * 4, so position 2 on page 1 maps to item 6.
            GridView gridItem = (GridView) myScrollView
                    .getChildAt(ViewCfg.getCurPage());
            if (gridItem != null) {
                // 将当前页内的位置换算为整个列表中的下标
                int item = position + (ViewCfg.getCurPage() * pageNum);

                IndexGridAdapter indexgridadapter = (IndexGridAdapter) gridItem
                        .getAdapter();
                if (indexgridadapter != null) {

                    // The cast requires T to be WUserChildEntity; any other element type throws
                    // ClassCastException here.
                    WUserChildEntity columnEntity = (WUserChildEntity) listDate.get(item);//实体数据结构
                    
                    if (gridViewOnitemListener != null) {
                        gridViewOnitemListener.callBackList(columnEntity);
                    }
                }

            }
        }

    };


    /**
     * Touch totals used in onInterceptTouchEvent to judge whether a drag is mostly horizontal or
     * mostly vertical.
     */
    float xDistance, yDistance, xLast, yLast;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts from zero. With several pages, ancestors are told not to
                // intercept, so an opening swipe reaches the paging scroll view.
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();

                if (pageCount > 1)
                    getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:   //滑动的时候使用
                final float curX = ev.getX();
                final float curY = ev.getY();

                // Movement is summed as absolute values across move events. Moves of (10,3) then
                // (5,4) give x 15 and y 7, so ancestors stay blocked. When y leads instead,
                // ancestors may intercept again and an outer vertical scroller can take the
                // gesture.
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;

                if (xDistance > yDistance) {
                    if (pageCount > 1)
                        getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    if (pageCount > 1)
                        getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }

        // These checks only change what ancestors may do; whether this view intercepts is left to
        // RelativeLayout's default.
        return super.onInterceptTouchEvent(ev);
    }

}
