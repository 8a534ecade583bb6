/*
 * A WebView with JavaScript on, zoom controls off and UTF-8 text, which shows HTML strings or
 * pages and reports to an optional WebViewLoadProgressLisenter when loading passes 60 percent or
 * an error arrives. Callers pick the cache mode with loadCache and move through history with
 * nextPage, beforePage and refresh.
 */
package com.caltarel.youwen.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BaseLocalWebView extends WebView {
	/**
	 * Field initializers run after the WebView super constructor, so getSettings here already
	 * returns this view's settings for the constructor to use.
	 */
	private WebSettings ws = getSettings();
	private static final String ENCODING = "utf-8";
	protected WebChromeClient client;
	private WebViewLoadProgressLisenter webViewLoadProgressLisenter;

	@SuppressLint("SetJavaScriptEnabled")
	public BaseLocalWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ws.setBuiltInZoomControls(false);
		ws.setJavaScriptEnabled(true);
		ws.setDefaultTextEncodingName(ENCODING);
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// 检测到网页加载超过60%，取消进度条
				if (newProgress >= 60) {

					// The listener is optional; progress is reported repeatedly, so cancelProgress
					// can fire several times for one page, once for each update from 60 on.
					if(webViewLoadProgressLisenter != null)
						webViewLoadProgressLisenter.cancelProgress();
				}
			}
			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				ToastView.showToast("dkfjdkfkd");
				super.onShowCustomView(view, callback);
			}
		});
		
		setWebViewClient(new WebViewClient(){
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				if(webViewLoadProgressLisenter != null)
					webViewLoadProgressLisenter.loadError();
				
			}
			
		});
	}
	
	
    public void loadCache(boolean bl){
		if(bl){
			// true serves cached content when present, even if expired, and falls back to the
			// network; false always fetches from the network.
			ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}else{
			ws.setCacheMode(WebSettings.LOAD_NO_CACHE);

		}

		
	}


	/**
	 * 展示本地页面
	 */
	public void loadHtml(String data) {

		try {
			// A null base URL and null history URL load the string as standalone content; any
			// exception thrown here is swallowed.
			loadDataWithBaseURL(null, data, "text/html", ENCODING, null);
		} catch (Exception e) {
		}
	}

	

	public void setWebViewLoadProgressLisenter(
			WebViewLoadProgressLisenter webViewLoadProgressLisenter) {
		this.webViewLoadProgressLisenter = webViewLoadProgressLisenter;
	}

	public interface WebViewLoadProgressLisenter {
		public void cancelProgress();
		
		public void loadError();
	}

	public void nextPage() {
		if (canGoForward()) {
			goForward();
		}
	}

	public void beforePage() {
		if (canGoBack()) {
			goBack();
		}
	}

	public void refresh() {
		reload();
	}
	
}
