/*
 * Shows one web page, whose title and url arrive as launch extras, in a local web view with an
 * overlay frame for loading and errors. onCreate runs initWidget, which binds the views,
 * configures the web settings, installs the load-progress listener and a URL-filtering client,
 * then reads the extras and calls loadUrl. loadUrl checks the network and either shows the loading
 * state and queues the load, or shows the error state. Tapping the error frame calls loadUrl
 * again, and the back key walks the page history before leaving the screen.
 */
package com.caltarel.youwen.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinainternetthings.view.UIAlertView;
import com.caltarel.youwen.R;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.widget.BaseLocalWebView;

public class WapDetailActivity extends BaseActivity {
	private String title = "";
	// 需要加载的url
	private String link = "";
	private BaseLocalWebView localWebView;
	private UIAlertView uiAlertView;
	private FrameLayout frameLoadLayout;
	private TextView tvClickLoad;
	private LinearLayout llLoadingLayout;
	private Button btnRight;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wap_detail_activity);
		initWidget();
		 // Must run after initWidget, because localWebView is only assigned there and would still
		 // be null before it.
		 initGestureEvent(localWebView,this);
	}

	// 启动页面，加载指定链接
	public static void wapLauncher(Context context, String title, String url) {
		Bundle extras = new Bundle();
		extras.putString("title", title);
		extras.putString("url", url);
		// The keys "title" and "url" must match the ones initWidget reads back from the intent
		// extras.
		launcher(context, WapDetailActivity.class, extras);

	}

	@SuppressLint("SetJavaScriptEnabled")
	public void initWidget() {

		localWebView = (BaseLocalWebView) findViewById(R.id.localWebView);
		// 不显示信息界面
		localWebView.setVisibility(View.GONE);
		uiAlertView = (UIAlertView) findViewById(R.id.alertView);
		frameLoadLayout = (FrameLayout) findViewById(R.id.frameLoadLayout);
		tvClickLoad = (TextView) findViewById(R.id.tvClickLoad);
		llLoadingLayout = (LinearLayout) findViewById(R.id.llLoadingLayout);

		initHtml5LocalCache();

		localWebView
				.setWebViewLoadProgressLisenter(new BaseLocalWebView.WebViewLoadProgressLisenter() {

					// 加载数据完成
					@Override
					public void cancelProgress() {
						frameLoadLayout.setVisibility(View.GONE);
						localWebView.setVisibility(View.VISIBLE);
					}

					// 加载数据错误
					@Override
					public void loadError() {
						webViewLoadError();
					}

				});
		// 设置WebViewClient
		localWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (!TextUtils.isEmpty(url)) {

					// Any URL ending in "apk" or containing "set" anywhere (for example
					// ".../settings") is dropped, so nothing loads for it.
					if (url.endsWith("apk") || url.contains("set")) {

					} else {
						// A login URL opens LoginActivity only while no user model exists; for a
						// logged-in user the link is dropped.
						if (url.contains("user/login")) {
							if (MainApplication.application.getUserModel() == null)
								LoginActivity.launcher(WapDetailActivity.this);
						} else {
							view.loadUrl(url);

						}
					}
				}
				// Always returning true stops the web view from navigating by itself, so each URL
				// is loaded explicitly, sent to login, or dropped.
				return true;
			}

			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {

				// 证书错误时不继续加载
				handler.cancel();
				Log.v("DEG", error.toString());
			}
		});

		// Assumes the activity was started through wapLauncher with extras; without extras
		// getExtras returns null and the next line throws.
		Bundle bundles = getIntent().getExtras();
		title = bundles.getString("title");
		link = bundles.getString("url");
		showLeftButton(title, R.drawable.white_back_click);
		// 加载链接
		loadUrl();
	}

	// 设置html5 webview本地缓存
	private void initHtml5LocalCache() {

		WebSettings settings = localWebView.getSettings();
		settings.setDefaultTextEncodingName("utf-8");
		settings.setDatabaseEnabled(true);
		// A single private "database" directory serves both the web database path and the
		// geolocation database path.
		String dir = this.getApplicationContext()
				.getDir("database", Context.MODE_PRIVATE).getPath();
		settings.setDatabasePath(dir);
		settings.setDomStorageEnabled(true);
		settings.setGeolocationEnabled(true);
		settings.setGeolocationDatabasePath(dir);
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		settings.setUseWideViewPort(true);

		// 该WebChromeClient未设置到WebView上
		WebChromeClient wvcc = new WebChromeClient() {
			@Override
			public void onExceededDatabaseQuota(String url,
					String databaseIdentifier, long currentQuota,
					long estimatedSize, long totalUsedQuota,
					WebStorage.QuotaUpdater quotaUpdater) {

				// Grants twice the estimated size, so a request estimated at 5 MB is given a 10 MB
				// quota.
				quotaUpdater.updateQuota(estimatedSize * 2);
			}

			@Override
			public void onGeolocationPermissionsShowPrompt(String origin,
					GeolocationPermissions.Callback callback) {
				// Allows location for this origin (true) without keeping the grant for later
				// requests (false).
				callback.invoke(origin, true, false);
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}
		};

	}

	// 加载连接方法
	public void loadUrl() {

		if (MainApplication.getInstance().isHasNetWork()) {
			loadingWeb();
			// post queues the load on the view's message queue, so it runs after loadingWeb's
			// visibility changes have been made.
			localWebView.post(new Runnable() {
				@Override
				public void run() {

					localWebView.loadUrl(link);
				}
			});
		} else {
			uiAlertView.show(R.drawable.network_error, R.string.network_error);
			// When offline, the alert and the tap-to-retry frame both appear, and no load is
			// attempted.
			webViewLoadError();
		}

	}

	// 请求错误的显示
	public void webViewLoadError() {
		frameLoadLayout.setVisibility(View.VISIBLE);
		localWebView.setVisibility(View.GONE);
		llLoadingLayout.setVisibility(View.GONE);
		tvClickLoad.setVisibility(View.VISIBLE);
		// Each error replaces the click listener, and a tap re-runs loadUrl, which checks the
		// network again.
		frameLoadLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadUrl();
			}
		});
	}

	// 显示加载的方法
	public void loadingWeb() {
		frameLoadLayout.setVisibility(View.VISIBLE);
		// The web view is visible while the overlay is up, and cancelProgress later hides only the
		// overlay.
		localWebView.setVisibility(View.VISIBLE);
		llLoadingLayout.setVisibility(View.VISIBLE);
		tvClickLoad.setVisibility(View.GONE);
	}

	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		// Back first pops the page history and reports the key handled; only when there is no
		// history does the base class handle it.
		boolean flags = true;
		boolean isCanGoBack = localWebView.canGoBack();
		if (isCanGoBack) {
			localWebView.goBack();
		} else {
			flags = super.onKeyBack(keyCode, event);
		}
		return flags;
	}

	public void disableView() {
		btnRight.setClickable(false);
	}

	public void enableView() {
		btnRight.setClickable(true);
	}
}
