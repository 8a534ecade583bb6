/*
 * Base for the app's fragments. It builds a title bar with optional left and right buttons, wires
 * an XListView for pull-to-refresh and load-more, and runs a loading/empty view with tap-to-retry.
 * It also reports resume and pause to Umeng analytics. Both list gestures set isRefresh and then
 * call the onLoadData hook, which subclasses such as BaseListFragment override to fetch data.
 * onClickLeft, onClickRight and clickLoadData keep the built-in behaviour unless overridden.
 */
package com.caltarel.youwen.fragment;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinainternetthings.listviewrefresh.XListView;
import com.chinainternetthings.view.UIAlertView;
import com.chinainternetthings.view.UINotDataView;
import com.umeng.analytics.MobclickAgent;
import com.caltarel.youwen.R;
import com.caltarel.youwen.application.MainApplication;

public class CommBaseFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * The list listener writes this just before each onLoadData call: true for pull-to-refresh,
	 * false for load-more.
	 */
	protected boolean isRefresh = false;// 标识是刷新还是加载更多
	private TextView tvTitle;
	protected ImageButton btnBack, btnRight;
	protected RelativeLayout rlTitleLayout;
	protected XListView listView;
	protected UINotDataView uiNotDataView;// 进度条和失败页面封装
	protected UIAlertView alertView;// 失败展示

	public CommBaseFragment() {
	}

	/**
	 * 显示左右按钮 *
	 */
	protected final int SHOW_LEFT = 1;
	protected final int SHOW_RIGHT = 2;
	protected final int SHOW_ALL = 3;
	protected final int SHOW_NULL = 4;

	public void showLeftButton(View parent, String title, int resourseleft) {

		initTitle(parent, title, resourseleft, 0, SHOW_LEFT);
	}

	public void showRightButton(View parent, String title, int resourseright) {

		initTitle(parent, title, 0, resourseright, SHOW_RIGHT);
	}

	public void hidenAllButton(View parent, String title) {

		initTitle(parent, title, 0, 0, SHOW_NULL);
	}

	public void showAllButton(View parent, String title, int resourseleft,
			int resourseright) {

		initTitle(parent, title, resourseleft, resourseright, SHOW_ALL);
	}

	/**
	 * These title setters use views found by initTitle, so one of the show or hide title methods
	 * must run first.
	 */
	public void setTitleBackgroundColor(int color) {
		rlTitleLayout.setBackgroundColor(color);
	}

	public void setTitleBackgroundRes(int rsd) {
		rlTitleLayout.setBackgroundResource(rsd);
	}

	public void setTitleTextColor(int color) {
		tvTitle.setTextColor(color);
	}

	public void setTitle(String Title) {
		tvTitle.setText(Title);
	}

	private void initTitle(View parent, String title, int resourseleft,
			int resourseright, int sase) {
		tvTitle = (TextView) parent.findViewById(R.id.tvTitle);
		tvTitle.setText(title);
		btnBack = (ImageButton) parent.findViewById(R.id.btnLeft);
		// A resource id of 0 clears the background, which is what the one-button and no-button
		// variants pass for the unused side.
		btnBack.setBackgroundResource(resourseleft);
		btnRight = (ImageButton) parent.findViewById(R.id.btnRight2);
		btnRight.setBackgroundResource(resourseright);

		switch (sase) {
		case SHOW_LEFT:
			btnBack.setVisibility(View.VISIBLE);
			btnRight.setVisibility(View.GONE);
			break;

		case SHOW_RIGHT:
			btnRight.setVisibility(View.VISIBLE);
			btnBack.setVisibility(View.GONE);
			break;

		case SHOW_ALL:
			btnRight.setVisibility(View.VISIBLE);
			btnBack.setVisibility(View.VISIBLE);
			break;

		case SHOW_NULL:
			btnRight.setVisibility(View.GONE);
			btnBack.setVisibility(View.GONE);
			break;

		}

		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A subclass returns true to take over the left button. The default false finishes
				// the hosting activity with a slide-right exit animation.
				boolean iscallback = onClickLeft();
				if (!iscallback) {
					getActivity().finish();
					getActivity().overridePendingTransition(0,
							R.anim.push_right_out);
				}
			}
		});

		btnRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickRight();
			}
		});

	}

	public boolean onClickLeft() {
		return false;
	}

	public void onClickRight() {

	}

	// ///////////页面加载中和加载失败//////////////////////////
	public void initNotDataView(View mView) {
		uiNotDataView = (UINotDataView) mView.findViewById(R.id.uiNotDataView);
		alertView = (UIAlertView) mView.findViewById(R.id.alertView);

		uiNotDataView
				.setClickLoadListener(new UINotDataView.IClickLoadListener() {
					@Override
					public void load() {
						// With a network, retry hides the empty view and refreshes. Without one,
						// it shows the network-error alert and keeps the empty view up.
						if (!clickLoadData()) {// 如果返回为false则本类实现
							if (MainApplication.application.isHasNetWork()) {
								uiNotDataView.gone();
								startRefresh();
							} else {
								alertView.show(R.drawable.network_error,
										R.string.network_error);
								uiNotDataView.show();
							}
						}
					}

				});

	}

	public boolean clickLoadData() {
		return false;
	}

	// ///////////////////////////////////////////////
	/**
	 * 加载下拉列表下来需要的方法
	 */
	public void initXListView(View view) {
		listView = (XListView) view.findViewById(R.id.listView);

		listView.setOnItemClickListener(this);

		listView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				isRefresh = true;
				onLoadData();

			}

			@Override
			public void onLoadMore() {
				isRefresh = false;
				onLoadData();
			}
		});

	}

	public void startRefresh() {
		listView.startPullRefresh();
	}

	public void stopRefresh() {
		// Both indicators are stopped so that one call ends either a refresh or a load-more.
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/**
	 * 是否存在加载更多
	 */
	public void showLoadMore(boolean isHasMore) {
		if (isHasMore) {
			listView.showLoadMore();
		} else {
			listView.hideLoadMore();
		}

	}

	public void setAdater(BaseAdapter adapter) {

		listView.setAdapter(adapter);

	}

	/**
	 * ======加载数据接口
	 */

	public void onLoadData() {
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	public XListView getXListView() {
		return listView;
	}

	/**
	 * @param baseAdapter
	 * @return boolean adapter不为空且没有条目时返回true
	 */
	public boolean hasData(BaseAdapter baseAdapter) {
		// For example, 0 rows gives true, 3 rows gives false, and a null adapter gives false.
		return baseAdapter != null && baseAdapter.getCount() < 1;
	}

	public boolean dispatchTouchEvent(MotionEvent arg0) {

		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume report is paired with the pause report in onPause for the same activity.
		MobclickAgent.onResume(getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(getActivity());
	}

}
