/*
 * Template for lists loaded a page at a time. onCreateView wires the XListView and the empty-state
 * view. onActivityCreated takes the subclass's adapter and optional header, then builds a
 * BaseAction that runs doInbackgroundCallBack and passes its data to doHandelData when done. Both
 * list gestures reach onLoadData, which runs the action with isRefresh telling a first page from a
 * further one. Subclasses must set appAdapter in onActivityCreatedCallBack and call setHasMore
 * inside doHandelData, because onPostExecute reads hasMore right afterwards.
 */
package com.caltarel.youwen.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.R;
import com.caltarel.youwen.adapter.CommBaseAdapter;

import java.util.ArrayList;

/**
 * 封装Fragment页面下的列表数据
 */

public abstract class BaseListFragment<T> extends CommBaseFragment {

	protected CommBaseAdapter appAdapter = null;
	protected BaseAction baseAction = null;
	protected LayoutInflater mInflater = null;
	protected boolean hasMore = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mInflater = inflater;

		View view = inflater.inflate(R.layout.base_fragmentlayout, null);

		super.initXListView(view);
		super.initNotDataView(view);
		return view;
	}

	public CommBaseAdapter getBaseListAdapter() {
		return appAdapter;
	}

	public void setBaseListAdapter(CommBaseAdapter appAdapter) {
		this.appAdapter = appAdapter;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		onActivityCreatedCallBack();
		// The header is added before setAdater, since older Android ListViews only accept header
		// views before an adapter is set.
		View mView = getHeadview();
		if (mView != null) {
			listView.addHeaderView(mView);
		}
		listView.setDivider(null);

		this.setAdater(appAdapter);

		baseAction = new BaseAction(getActivity()) {
			@Override
			protected void doInbackground() {
				doInbackgroundCallBack();
			}
		};

		baseAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				onPreExecuteCallBack();

			}

			@Override
			public void onPostExecute() {

				// With rows, a refresh first drops the old ones and the footer then follows
				// hasMore. With no rows, loading stops and the footer hides, but old rows are
				// cleared and the empty view shown only on a refresh, so an empty load-more keeps
				// what is on screen.
				ArrayList<T> datas = doHandelData(baseAction.getData());
				if (datas != null && datas.size() > 0) {
					if (isRefresh == true) {
						appAdapter.clear();
					}
					if (datas != null) {
						appAdapter.setList(datas, true);
					}
					uiNotDataView.gone();
					showLoadMore(hasMore);
					stopRefresh();
				} else {
					stopRefresh();// 停止刷新
					showLoadMore(false);
					if (isRefresh) {// 在刷新的时候清除数据，加载更多的时候不清除数据
						appAdapter.clear();

						uiNotDataView.show();
					}

				}

			}
		});

		startRefresh();
	}

	@Override
	public void startRefresh() {
		super.startRefresh();
	}

	public abstract ArrayList<T> doHandelData(Object object);

	public abstract void onActivityCreatedCallBack();

	public abstract void doInbackgroundCallBack();

	public abstract void onPreExecuteCallBack();

	public abstract void onItemClickCallBack(AdapterView arg0, View arg1,
			int position, long arg3);

	public abstract View getHeadview();

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		super.onItemClick(arg0, arg1, position, arg3);
		// Any exception from a subclass click handler, such as a bad position - 1 index, is
		// caught and logged here.
		try {
			onItemClickCallBack(arg0, arg1, position, arg3);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	protected void setHasMore(String _hasMore) {
		// Null or empty counts as "0". Only "0" gives false, so "1" or any other text gives true.
		_hasMore = TextUtils.isEmpty(_hasMore) ? "0" : _hasMore;
		if ((_hasMore).equals("0")) {
			hasMore = false;
		} else {
			hasMore = true;
		}
	}

	@Override
	public void onLoadData() {
		super.onLoadData();
		// 列表刷新之前隐藏提示UI
		uiNotDataView.gone();
		baseAction.execute(isRefresh);
	}

}
