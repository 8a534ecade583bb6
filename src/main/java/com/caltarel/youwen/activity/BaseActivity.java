/*
 * Base activity that provides a configurable title bar, a pull-to-refresh XListView, no-data and
 * network-alert views, Umeng resume and pause reporting, and back handling with a slide-out
 * animation. Each instance adds itself to MainApplication's activity list in onCreate and removes
 * itself in onDestroy. Subclasses call a title method, initXListView or initNotDataView after
 * setContentView, since these look up views by id. Behaviour is customised by overriding
 * onClickLeft, onKeyBack, clickLoadData, onClickRight and onLoadData, and the base versions of
 * these return false or do nothing so the default action runs.
 */
package com.caltarel.youwen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinainternetthings.listviewrefresh.XListView;
import com.chinainternetthings.view.UIAlertView;
import com.chinainternetthings.view.UINotDataView;
import com.umeng.analytics.MobclickAgent;
import com.caltarel.youwen.R;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.widget.PageGestureEvent;

/**
 * activity基类
 * 
 */
public abstract class BaseActivity extends FragmentActivity {

	// -------------------------------Title头部控件----------------------------------------------------------

	/**
	 * 标题名称
	 */
	protected TextView tvTitle;
	/**
	 * 标题布局
	 */
	protected RelativeLayout rlTitleLayout;

	/**
	 * 标题左边按钮
	 */
	protected TextView btnLeft;

	/* 标题进度框 */
	protected ProgressBar refresh;

	/**
	 * 标题右边布局
	 */
	protected LinearLayout llRight;

	/**
	 * 标题右边按钮
	 */
	protected TextView btnRight;

	protected ImageButton btnRefresh;

	protected FrameLayout ffrefresh;

	// -------------------------------XListView控件----------------------------------------------------------

	/**
	 * 可下拉刷新的ListView
	 */
	protected XListView listView;

	// ----------------------------------无数据、加载失败、手势管理器----------------------------------------------------------
	/**
	 * 加载及Server错误界面
	 */
	protected UINotDataView uiNotDataView;

	/**
	 * 网络错误界面
	 */
	protected UIAlertView alertView;

	/**
	 * 手势管理器
	 */
	protected PageGestureEvent pageGestureEvent;

	// ---------------------------------其他成员变量-----------------------------------------------------------

	protected final int SHOW_LEFT = 1;

	/**
	 * Title states read by initTitle's switch: 1 left only, 2 right only, 3 both, 4 none.
	 */
	protected final int SHOW_RIGHT = 2;

	protected final int SHOW_ALL = 3;

	protected final int SHOW_NULL = 4;

	/**
	 * 是否刷新
	 */
	protected boolean isRefresh = false;

	// -----------------------------------模板方法-----------------------------------------------------------

	/**
	 * 返回当前XListView，如果没有显示XListView就为空
	 * 
	 * @return
	 */
	public XListView getListView() {
		// This stays null until initXListView has run.
		return listView;
	}

	/**
	 * Umeng数据统计用，使用方法同onResume
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Umeng数据统计用，使用方法同onPause
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the removal in onDestroy, so the list holds only activities that have not
		// yet been destroyed.
		MainApplication.getInstance().getActivities().add(this);
		// Created here, so initGestureEvent must not be called before super.onCreate.
		pageGestureEvent = new PageGestureEvent(this);
	}

	@Override
	protected void onDestroy() {
		MainApplication.getInstance().getActivities().remove(this);
		super.onDestroy();
	}

	/**
	 * 设置手势监听
	 * 
	 * @param touchView
	 *            识别手势滑动的view
	 */
	public void initGestureEvent(View touchView, final Activity activity) {
		pageGestureEvent.setGestureTouchView(touchView,
				new PageGestureEvent.GestureOrientationListener() {

					@Override
					public void orientation(boolean isLeft) {
						// Only a swipe with isLeft false closes the page, and the activity passed
						// in is the one that is finished.
						if (!isLeft) {
							finishactivity(activity);
						}
					}
				});
	}

	/**
	 * 设置标题左边按钮显示
	 */
	public void showLeftButton(String title, int resId) {
		// The right button's background is set to resource 0, which clears it.
		initTitle(title, resId, 0, SHOW_LEFT);
	}

	public void showRightButton(String title, int resId) {
		initTitle(title, 0, resId, SHOW_RIGHT);
	}

	public void hidenAllButton(String title) {
		initTitle(title, 0, 0, SHOW_NULL);
	}

	public void showAllButton(String title, int leftResId, int rightResId) {
		initTitle(title, leftResId, rightResId, SHOW_ALL);
	}

	/**
	 * 设置标题背景颜色
	 * 
	 * @param colorBackground
	 */
	public void setTitleBackgroundColor(int colorBackground) {
		// Works only after one of the title methods has run, since rlTitleLayout is assigned in
		// initTitle.
		this.rlTitleLayout.setBackgroundColor(colorBackground);
	}

	public void setTitleBackgroundRes(int resBackground) {
		this.rlTitleLayout.setBackgroundResource(resBackground);
	}

	public void setTitleTextColor(int color) {
		this.tvTitle.setTextColor(color);
	}

	/**
	 * 设置标题文本
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		tvTitle.setText(title);
	}

	/**
	 * 根据配置，动态加载标题
	 */
	private void initTitle(String title, int leftResId, int rightResId,
			int showState) {
		// 标题名称
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		// Every call looks the views up again and replaces the click listeners, so a title method
		// may be called more than once.
		tvTitle.setText(title);

		// 标题布局
		rlTitleLayout = (RelativeLayout) findViewById(R.id.rlTitleLayout);

		// 加载左边按钮
		btnLeft = (TextView) findViewById(R.id.btnLeft);
		btnLeft.setBackgroundResource(leftResId);

		// 加载右边布局
		llRight = (LinearLayout) findViewById(R.id.llRight);

		// 右边按钮
		btnRight = (TextView) findViewById(R.id.btnRight2);
		btnRight.setBackgroundResource(rightResId);

		// 进度条
		refresh = (ProgressBar) findViewById(R.id.title_progressbar);

		// 按钮可见性
		switch (showState) {
		// A showState other than 1 to 4 leaves both buttons as the layout declares them.
		case SHOW_LEFT: // 1：显示左边按钮
			btnLeft.setVisibility(View.VISIBLE);
			llRight.setVisibility(View.GONE);
			break;
		case SHOW_RIGHT: // 2：显示右边按钮
			llRight.setVisibility(View.VISIBLE);
			btnLeft.setVisibility(View.GONE);
			break;
		case SHOW_ALL: // 3：显示左右
			llRight.setVisibility(View.VISIBLE);
			btnLeft.setVisibility(View.VISIBLE);
			break;
		case SHOW_NULL: // 4：全部隐藏
			llRight.setVisibility(View.GONE);
			btnLeft.setVisibility(View.GONE);
			break;
		}

		// 事件
		btnLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An override of onClickLeft that returns true stops the default finish.
				boolean back = onClickLeft();
				if (!back)// 未处理时关闭页面
				{
					finishactivity(BaseActivity.this);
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

	/**
	 * 初始化刷新View
	 */
	public void initXListView() {
		// The layout must contain a view with id listView, or the next line fails.
		listView = (XListView) findViewById(R.id.listView);
		listView.setDivider(null);
		listView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Tells onLoadData whether a pull-down refresh (true) or a load-more (false)
				// triggered it.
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

	// 上下滑动加载数据
	protected void onLoadData() {
	}

	/**
	 * 初始化加载错误、数据警告、页面没有数据页面
	 */
	public void initNotDataView() {
		uiNotDataView = (UINotDataView) findViewById(R.id.uiNotDataView);
		alertView = (UIAlertView) findViewById(R.id.alertView);

		uiNotDataView.setClickLoadListener(new UINotDataView.IClickLoadListener() {

			@Override
			public void load() {
				// Only when the subclass has not handled the click does the network check run:
				// with a network the view is hidden and a refresh starts, and without one the
				// alert appears and the no-data view stays.
				boolean result = clickLoadData();
				if (!result) {
					if (MainApplication.application.isHasNetWork()) {
						uiNotDataView.gone();
						// Needs initXListView to have run, because startRefresh uses listView.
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

	/**
	 * 页面加载数据
	 * 
	 * @param adapter
	 *            adapter，是否加载数据，通过其内部数据多少来判断
	 */
	public void loadData(BaseAdapter adapter) {
		if (adapter != null) {
			// Loads only when the adapter is empty; for example, returning to a list that already
			// holds 10 rows starts no refresh.
			if (adapter.getCount() == 0) {
				startRefresh();
			}
		}
	}

	/**
	 * 点击加载数据，需在子类中重写点击加载处理
	 * 
	 * @return true：已处理点击加载， false：未处理
	 */
	public boolean clickLoadData() {
		return false;
	}

	/**
	 * 开始刷新
	 */
	public void startRefresh() {
		listView.startPullRefresh();
	}

	/**
	 * 停止刷新
	 */
	public void stopRefresh() {
		// Both states are stopped so the caller need not track whether a refresh or a load-more is
		// running.
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/**
	 * 显示上拉更多
	 * 
	 * @param show
	 */
	public void showLoadMore(boolean show) {
		if (show) {
			listView.showLoadMore();
		} else {
			listView.hideLoadMore();
		}
	}

	/**
	 * 为listView设置adapter
	 * 
	 * @param baseAdapter
	 *            adapter
	 */
	public void setAdater(BaseAdapter baseAdapter) {
		listView.setAdapter(baseAdapter);
	}

	/**
	 * adapter不为空且没有数据时返回true
	 * 
	 * @param baseAdapter
	 * @return
	 */
	public boolean hasData(BaseAdapter baseAdapter) {
		// A null adapter returns false, and a non-null adapter with no rows returns true.
		return baseAdapter != null && baseAdapter.getCount() < 1;
	}

	// ------------------------------------事件-----------------------------------------------------------

	/**
	 * 标题左边事件 <br />
	 * 默认执行：finish()<br />
	 * 
	 * @return 是否终结 <br />
	 *         true：重写执行完毕后不在执行默认 finish() <br />
	 *         false：重写执行完毕后接着执行默认 finish()
	 */
	public boolean onClickLeft() {
		return false;
	}

	/**
	 * 标题右边事件
	 */
	public void onClickRight() {

	}

	/**
	 * 执行事件，带参数
	 * 
	 * @param context
	 *            上下文
	 * @param cls
	 *            子类类型
	 * @param bundle
	 *            参数
	 */
	public static void launcher(Context context, Class<?> cls, Bundle bundle) {
		Intent it = new Intent(context, cls);
		// With a null bundle the activity starts with no extras; context must be an Activity for
		// the transition call.
		if (bundle != null) {
			it.putExtras(bundle);
		}
		context.startActivity(it);
		((Activity) context).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_out);
	}

	/**
	 * 此activity finish的方法
	 */
	public void finishactivity(Context context) {
		((Activity) context).finish();
		((Activity) context).overridePendingTransition(0, R.anim.push_right_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// The back key is always reported as handled, so super.onKeyDown never sees it, whether or
		// not onKeyBack closed the page.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			result = onKeyBack(keyCode, event);
			if (!result)// 按返回键时关闭页面
			{
				finishactivity(this);
			}
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	/**
	 * 按键事件
	 * 
	 * @param keyCode
	 * @param event
	 * @return
	 */
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		// Returning false lets onKeyDown finish the page with the slide-out animation.
		return false;
	}

}
