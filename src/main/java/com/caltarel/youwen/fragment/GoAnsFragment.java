/*
 * Manages a three-tab screen where a row of tab labels and a ViewPager of GoAskContentFragment
 * pages stay in step. onActivityCreated looks up the tab views, attaches the pager adapter and
 * fills it with pages. It then listens for page changes and paints tab 0 as selected. A tab click
 * and a swipe both end in initView, which restyles the tab row and moves the pager, so index 0, 1
 * or 2 means the same page and the same tab everywhere.
 */
package com.caltarel.youwen.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.adapter.RequestMePagerFragmentAdapter;
import com.caltarel.youwen.util.TextDrawableLeftUnits;

import java.util.ArrayList;

/***
 *
 * 前往回答的主页面fragment
 *
 */
public class GoAnsFragment extends Fragment implements View.OnClickListener{
    /**
     * Assigned in onActivityCreated after init; initView ends by calling setCurrentItem on it, so
     * initView must not run before this is set.
     */
    private ViewPager viewpager = null;   //预览页面
    private TextView tvrecomment;     //推荐
    private TextView tvgaofen;  //高分页面
    private TextView tvhotnews; //热点
    /**
     * Underline images, one per tab; for positions 0 to 2, initView makes exactly one of the three
     * visible.
     */
    private ImageView ivrecommentline;
    private ImageView ivgaofenline;
    private ImageView ivhotnews;
    private RequestMePagerFragmentAdapter mePagerFragmentAdapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout_* attributes from the XML are
        // not resolved against the container.
        return inflater.inflate(R.layout.go_ans_layout,null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must run before initView(0) below, because initView writes to the tab views that
        // init looks up.
        init();
        viewpager = (ViewPager) getView().findViewById(R.id.viewpager);
        mePagerFragmentAdapter = new RequestMePagerFragmentAdapter(getChildFragmentManager());
        // The adapter uses the child fragment manager, so the pages belong to this fragment; it is
        // attached first and given its fragments on the next line.
        viewpager.setAdapter(mePagerFragmentAdapter);
        mePagerFragmentAdapter.setFragments(getlist());
        // Swipes keep the tab row in step by passing the selected index straight to initView. When
        // a tab click changes the page, this can run initView again with the same index, which
        // only redraws the same state.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) { }

            @Override
            public void onPageSelected(int arg0) {
                initView(arg0);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) { }
        });
        // Paints tab 0 as selected on first show and moves the pager to page 0.
        initView(0);
    }


    /**
     * Builds three pages with filter strings "0", "1" and "2", so page index, tab index and filter
     * value line up; a fourth page would also need a tab and a case in initView.
     */
    public ArrayList<Fragment> getlist() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            GoAskContentFragment invitationInfoContentFragment
                    = new GoAskContentFragment("" + i);
            fragments.add(invitationInfoContentFragment);
        }
        return fragments;
    }


    public void init(){
        tvrecomment = (TextView) getView().findViewById(R.id.tvrecomment);
        tvgaofen = (TextView) getView().findViewById(R.id.tvgaofen);
        tvhotnews = (TextView) getView().findViewById(R.id.tvhotnews);
        ivrecommentline = (ImageView) getView().findViewById(R.id.ivrecommentline);
        ivgaofenline = (ImageView) getView().findViewById(R.id.ivgaofenline);
        ivhotnews = (ImageView) getView().findViewById(R.id.ivhotnews);
        // All three tabs share this fragment's onClick, which tells them apart by view id.
        tvrecomment.setOnClickListener(this);
        tvgaofen.setOnClickListener(this);
        tvhotnews.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Each tab id maps to its page index; clicks from any other view id are ignored.
        int checkId = v.getId();
        if(checkId == R.id.tvrecomment){
            initView(0);
        }else if(checkId == R.id.tvgaofen){
            initView(1);
        }else if(checkId == R.id.tvhotnews){
            initView(2);
        }
    }


    /**
     * 初始化界面
     */
    public void initView(int position){
        // Each case gives the chosen tab the select text color and select top drawable, gives the
        // other two the default color and normal drawables, and shows only that tab's underline. A
        // position outside 0 to 2 matches no case, so only the pager move below runs.
        switch (position){
            case 0:
                tvrecomment.setTextColor(getResources().getColor(R.color.ask_me_select_color));
                tvgaofen.setTextColor(getResources().getColor(R.color.ask_me_default_color));
                tvhotnews.setTextColor(getResources().getColor(R.color.ask_me_default_color));
                TextDrawableLeftUnits.setDrawableTop(getActivity(),tvrecomment, R.drawable.btn_star_select);
                TextDrawableLeftUnits.setDrawableTop(getActivity(),tvgaofen, R.drawable.btn_money_normal);
                TextDrawableLeftUnits.setDrawableTop(getActivity(),tvhotnews, R.drawable.btn_clock_normal);
                ivrecommentline.setVisibility(View.VISIBLE);
                ivhotnews.setVisibility(View.INVISIBLE);
                ivgaofenline.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tvrecomment.setTextColor(getResources().getColor(R.color.ask_me_default_color));
                tvgaofen.setTextColor(getResources().getColor(R.color.ask_me_select_color));
                tvhotnews.setTextColor(getResources().getColor(R.color.ask_me_default_color));
                TextDrawableLeftUnits.setDrawableTop(getActivity(),tvrecomment, R.drawable.btn_star_normal);
                TextDrawableLeftUnits.setDrawableTop(getActivity(),tvgaofen, R.drawable.btn_money_select);
                TextDrawableLeftUnits.setDrawableTop(getActivity(),tvhotnews, R.drawable.btn_clock_normal);
                ivrecommentline.setVisibility(View.INVISIBLE);
                ivhotnews.setVisibility(View.INVISIBLE);
                ivgaofenline.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvrecomment.setTextColor(getResources().getColor(R.color.ask_me_default_color));
                tvgaofen.setTextColor(getResources().getColor(R.color.ask_me_default_color));
                tvhotnews.setTextColor(getResources().getColor(R.color.ask_me_select_color));
                TextDrawableLeftUnits.setDrawableTop(getActivity(),tvrecomment, R.drawable.btn_star_normal);
                TextDrawableLeftUnits.setDrawableTop(getActivity(),tvgaofen, R.drawable.btn_money_normal);
                TextDrawableLeftUnits.setDrawableTop(getActivity(),tvhotnews, R.drawable.btn_clock_select);
                ivrecommentline.setVisibility(View.INVISIBLE);
                ivhotnews.setVisibility(View.VISIBLE);
                ivgaofenline.setVisibility(View.INVISIBLE);
                break;
        }
        // Runs for every position, so a tab click both restyles the row and switches the page.
        viewpager.setCurrentItem(position);
    }
}
