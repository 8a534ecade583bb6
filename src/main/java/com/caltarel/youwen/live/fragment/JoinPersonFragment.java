/*
 * Displays the reporters passed in its arguments as a vertical list through JoinPersonAdapter. In
 * onActivityCreated the list is read from the arguments, replacing the empty list made with the
 * field. The adapter is built from it only after that, so it needs the view that onCreateView
 * inflated.
 */
package com.caltarel.youwen.live.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caltarel.youwen.R;
import com.caltarel.youwen.live.adapter.JoinPersonAdapter;
import com.caltarel.youwen.live.entity.ChatVideoBean;

import java.util.ArrayList;
import java.util.List;

public class JoinPersonFragment extends Fragment {
    View parentView = null;
    RecyclerView mRecyclerView;

    private LinearLayoutManager mLinearLayoutManager;

    List<ChatVideoBean.ReporterListBean> mDatas = new ArrayList<>();
    private JoinPersonAdapter mRefreshAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.recyce_layout, null);
        return parentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires arguments holding a parcelable list under "reporter_list"; the adapter receives
        // this list object, not the initial empty one.
        mDatas = getArguments().getParcelableArrayList("reporter_list");
        initView();
        initData();
        initListener();
    }

    private void initView() {
        // The id must match a RecyclerView in R.layout.recyce_layout, the same layout
        // AdminFragment inflates.
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.recyclerView);
    }

    private void initData() {
        initRecylerView();
    }

    /**
     * 初始化RecycleView
     */
    private void initRecylerView() {
        mRefreshAdapter = new JoinPersonAdapter(getActivity(), mDatas);
        // Vertical and not reversed, so the first reporter in the list appears at the top.
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mRefreshAdapter);
    }

    private void initListener() {
        initPullRefresh();
        initLoadMoreListener();
    }

    private void initPullRefresh() {
    }

    private void initLoadMoreListener() {
    }

}
