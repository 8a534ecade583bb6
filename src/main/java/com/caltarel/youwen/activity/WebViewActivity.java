/*
 * Hosts a WapInFragment that shows a url passed in the launch extras, with a userId query
 * parameter appended, plus an optional share button. The page's callbacks, received through the
 * fragment, set the title, start a share or close the screen, and the UI work is posted with
 * runOnUiThread. A receiver for "share.success.update" is registered in onCreate and unregistered
 * in onDestroy, and it passes share results to the fragment. Back keys, right-button clicks and
 * activity results are all handed to the fragment.
 */
package com.caltarel.youwen.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.caltarel.youwen.R;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.ShareEntity;
import com.caltarel.youwen.fragment.WapInFragment;
import com.caltarel.youwen.help.UmengShareUtil;
import com.caltarel.youwen.inter.comm.JavaScriptInterface;
import com.caltarel.youwen.inter.comm.WebViewJsInterface;
import com.caltarel.youwen.util.YouAskLog;
import com.caltarel.youwen.widget.ToastView;

public class WebViewActivity extends com.caltarel.youwen.activity.BaseActivity {
	private String title, url;
	private WapInFragment wapFragment = null;
	private int hasShare = 0;// 0 不具备状态分享， 1 具备  状态分享
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.location_app_activity);

		title = getIntent().getStringExtra("title");
		url = getIntent().getStringExtra("url");
		// With userId 42, "a/b" becomes "a/b?userId=42" and "a/b?x=1" becomes "a/b?x=1&userId=42";
		// url must be non-null here.
		url = url + (url.contains("?")? "&userId="+ MainApplication.getInstance().getUserId_2(): "?userId="+ MainApplication.getInstance().getUserId_2());
		hasShare = getIntent().getIntExtra("hasShare", 0);
		// Only 0 hides the share button; any other value shows it.
		if(hasShare == 0){
			showLeftButton(title,R.drawable.white_back_click);
		}else{
			showAllButton(title, R.drawable.white_back_click, R.drawable.btn_share_click);
		}
		YouAskLog.printLogMsg("加载地址:" + url);
		wapFragment = new WapInFragment(url);
		wapFragment.setCallBackWapTitleListener(new JavaScriptInterface.ICallBackWapTitleListener() {
			
			@Override
			public void callbackTitle(String title) {
					YouAskLog.printLogMsg("设置标题sssss:" + title);
					// runOnUiThread makes sure the title view is changed on the UI thread,
					// whichever thread sends the callback.
					WebViewActivity.this.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							tvTitle.setText(title);
						}
					});
			}
		});
		wapFragment.setWebViewJsInterface(new WebViewJsInterface() {
			@Override
			public void webShareInfo(ShareEntity weixin, ShareEntity weibo, ShareEntity pyq) {
				WebViewActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						UmengShareUtil.getStance(WebViewActivity.this).shareContent(weixin, weibo, pyq);
					}
				});

			}

			@Override
			public void closeActivity() {
				WebViewActivity.this.finishactivity(WebViewActivity.this);

			}

			@Override
			public void notifySharedInfo(String url, String image, String title, String description) {
			}
		});

		// Both callbacks are set before the commit, so the fragment has them when it first runs.
		getSupportFragmentManager().beginTransaction().replace(R.id.mainFrameLayout, wapFragment).commit();
		registerBroadCastreceiver();
	}


	private UpdateShareReceiver updateWebViewReceiver = null;
	/**
	 * 注册广播接受器
	 */
	public void registerBroadCastreceiver() {
		updateWebViewReceiver = new UpdateShareReceiver();
		final IntentFilter intentFilter = new IntentFilter();
		// The action string must match the one used by whatever sends the share-success broadcast.
		intentFilter.addAction("share.success.update");
		registerReceiver(updateWebViewReceiver, intentFilter);
		updateWebViewReceiver.setShareCallbackListener(new UpdateShareReceiver.IShareCallbackListener() {

			@Override
			public void shareReturn(String shareInfo) {
				wapFragment.onfinsh(shareInfo);
			}

		});
	}

	/**
	 * 注销广播
	 */
	public void unregisterBroadCastreceiver() {
		// Pairs with the single registration in onCreate; onDestroy calls it once.
		unregisterReceiver(updateWebViewReceiver);
	}
	
	public static void wapLauncher(Context context,
			String title,String url,int hasShare){
		Bundle bundle=new Bundle();
		bundle.putString("title", title);
		bundle.putString("url", url);
		bundle.putInt("hasShare", hasShare);
		// An empty or null url shows a toast and never starts the activity, so onCreate can call
		// url.contains without a null check.
		if(!TextUtils.isEmpty(url)){
			launcher(context,WebViewActivity.class,bundle);
		}else{
			ToastView.showToast("栏目地址为空");
		}
	}

	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		boolean flags = false;
		// Back either pops the fragment's page history or finishes the activity, and returns true
		// in both cases; other keys go to onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (wapFragment.getLocalWebView().canGoBack()) {
				wapFragment.getLocalWebView().goBack();
			} else {
				finishactivity(this);
			}
			flags = true;
		} else {
			flags = super.onKeyDown(keyCode, event);
		}
		return flags;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every result so that activities started from the fragment deliver their data to
		// it.
		wapFragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClickRight() {
		super.onClickRight();
		// The share button's action is handled by the fragment after the base class's own
		// handling.
		wapFragment.onClickRight();
	}
	
	@Override
	public boolean onClickLeft() {
		return super.onClickLeft();
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterBroadCastreceiver();
		// Media in the fragment is stopped after the receiver has been unregistered.
		wapFragment.stopMedia();
	}

}
