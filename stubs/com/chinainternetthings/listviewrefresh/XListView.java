/*
 * Grows the header, which starts at zero height, by each downward drag divided by 1.8 while the
 * first row shown is the header; let go past 60 dp it stays at that height and calls onRefresh,
 * otherwise it collapses. A release with the footer row in view, or a tap on the footer, calls
 * onLoadMore only while loading is enabled, none is running and the footer text is visible. The
 * refreshing and loadingMore flags block repeat calls until stopRefresh or stopLoadMore.
 */
package com.chinainternetthings.listviewrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small working replacement for the private base library's pull-to-refresh list
 * (com.chinainternetthings): a ListView with its own header (position 0) that is pulled down to
 * refresh, and a footer that loads more when tapped or when the list is let go at its end while
 * the footer shows. Both call IXListViewListener; the caller ends them with stopRefresh() and
 * stopLoadMore(), and shows or hides the footer with showLoadMore()/hideLoadMore().
 */
public class XListView extends ListView {

	private final static float OFFSET_RADIO = 1.8f; // 下拉阻尼
	private final static int REFRESH_HEIGHT_DP = 60;

	private IXListViewListener listener;
	private LinearLayout headerView;
	private TextView headerText;
	private ProgressBar headerProgress;
	private LinearLayout footerView;
	private TextView footerText;

	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = true;
	private boolean refreshing = false;
	private boolean loadingMore = false;
	private int refreshHeight;
	private int headerHeight = 0;
	private float lastY = -1;

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		refreshHeight = (int) (REFRESH_HEIGHT_DP * getResources().getDisplayMetrics().density);

		headerView = new LinearLayout(context);
		headerView.setGravity(Gravity.CENTER);
		headerProgress = new ProgressBar(context);
		headerProgress.setVisibility(View.GONE);
		headerText = new TextView(context);
		headerView.addView(headerProgress);
		headerView.addView(headerText);
		headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(headerView, null, false);

		footerView = new LinearLayout(context);
		footerView.setGravity(Gravity.CENTER);
		footerText = new TextView(context);
		footerText.setGravity(Gravity.CENTER);
		footerText.setPadding(0, refreshHeight / 4, 0, refreshHeight / 4);
		footerText.setText("加载更多");
		footerText.setVisibility(View.GONE);
		footerView.addView(footerText);
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footerView, null, false);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
					&& (headerHeight > 0 || deltaY > 0)) {
				setHeaderHeight(headerHeight + (int) (deltaY / OFFSET_RADIO));
				headerText.setText(headerHeight > refreshHeight ? "松开刷新数据" : "下拉刷新");
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (!refreshing && headerHeight > 0) {
				if (headerHeight > refreshHeight) {
					startPullRefresh();
				} else {
					setHeaderHeight(0);
				}
				return true;
			}
			if (getLastVisiblePosition() == getCount() - 1) {
				startLoadMore();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 显示刷新头并通知刷新
	 */
	public void startPullRefresh() {
		refreshing = true;
		setHeaderHeight(refreshHeight);
		headerProgress.setVisibility(View.VISIBLE);
		headerText.setText("正在刷新...");
		if (listener != null) {
			listener.onRefresh();
		}
	}

	public void stopRefresh() {
		refreshing = false;
		headerProgress.setVisibility(View.GONE);
		setHeaderHeight(0);
	}

	private void startLoadMore() {
		if (!pullLoadEnable || loadingMore || footerText.getVisibility() != View.VISIBLE) {
			return;
		}
		loadingMore = true;
		footerText.setText("正在加载...");
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	public void stopLoadMore() {
		loadingMore = false;
		footerText.setText("加载更多");
	}

	public void showLoadMore() {
		footerText.setVisibility(View.VISIBLE);
	}

	public void hideLoadMore() {
		footerText.setVisibility(View.GONE);
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		if (enable) {
			showLoadMore();
		} else {
			hideLoadMore();
		}
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	private void setHeaderHeight(int height) {
		headerHeight = Math.max(height, 0);
		AbsListView.LayoutParams lp = (AbsListView.LayoutParams) headerView.getLayoutParams();
		lp.height = headerHeight;
		headerView.setLayoutParams(lp);
	}
}
