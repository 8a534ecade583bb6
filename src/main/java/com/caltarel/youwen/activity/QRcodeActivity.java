/*
 * A QR scanner screen built on CaptureActivity that acts on each decoded text by its prefix. A
 * web-login code goes to ScanAction, whose result opens a WebView. A user code opens that user's
 * page, and an http(s) link opens directly. Any other text shows a toast, and the scanner stays
 * open.
 */
package com.caltarel.youwen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.hugo.android.scanner.CaptureActivity;
import cn.hugo.android.scanner.IntentSource;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.ScanAction;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.util.YouAskLog;
import com.caltarel.youwen.widget.ToastView;

import net.caltarel.youwen.fragmentmanager.SkipToActivity;

public class QRcodeActivity extends CaptureActivity {
	private ScanAction scanAction = null;
	@Override
	public void handelreturncode(String rawResult) {
		YouAskLog.printLogMsg("扫描后的内容是:"+rawResult);
		if (rawResult.startsWith("youask://weblogin")) {
			//扫码登录网页
			scanAction.executeScan(rawResult);
		}else if(rawResult.startsWith("youask://user")){
			//用户主页
			try {
				// Integer.valueOf throws if the "id" query parameter is missing or not numeric;
				// the catch then shows the toast instead of leaving.
				SkipToActivity.skipToUserMainPageByType("TA的主页",
						60014, QRcodeActivity.this,Integer.valueOf(Uri.parse(rawResult).getQueryParameter("id")), 0);
				finish();
			} catch (Exception e) {
				ToastView.showToast("无法识别,按返回键继续操作");
			}
		}else if(rawResult.startsWith("http://")||rawResult.startsWith("https://")){
			//wap
			WebViewActivity.wapLauncher(QRcodeActivity.this, "链接", rawResult, 0);
			finish();
		}else{
			ToastView.showToast("无法识别,按返回键继续操作");
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here because handelreturncode needs it for the web-login branch.
		scanAction = new ScanAction(this);
		scanAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
				
			}
			@Override
			public void onPostExecute() {
				Object object = scanAction.getData();
				// A null result does nothing, so the scanner screen stays as it is.
				if (object != null) {
					WRequestResultEntity wRequestResultEntity=(WRequestResultEntity)object;
					// An error_code of 0 opens the returned URL with its title; any other code
					// shows the server's error_msg.
					if (wRequestResultEntity.getError_code()==0 ) {
						WebViewActivity.wapLauncher(QRcodeActivity.this, wRequestResultEntity.getTitle(), wRequestResultEntity.getUrl(), 0);
						finish();
					}else {
						ToastView.showToast(wRequestResultEntity.getError_msg());
					}
				}
			}
		});
	}

	public static void launcher(Context context) {
		Intent intent = new Intent(context, QRcodeActivity.class);
		((Activity) context).startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Uses the inherited source and lastResult: after a scan with no launching intent
			// source, Back restarts the preview and is consumed instead of leaving.
			if (source == IntentSource.NONE && lastResult != null) {
				restartPreviewAfterDelay(0L);
				return true;
			}else{
				// After finishing, the key event still reaches super.onKeyDown below.
				finishactivity(QRcodeActivity.this);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Finishes with no enter animation and push_right_out as the exit animation.
	 */
	public void finishactivity(Context context) {
		((Activity) context).finish();
		((Activity) context).overridePendingTransition(0, R.anim.push_right_out);
	}

}
