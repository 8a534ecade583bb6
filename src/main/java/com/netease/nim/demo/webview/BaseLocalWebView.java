/*
 * A WebView subclass that turns on JavaScript and UTF-8 text. It reports page title, load progress
 * and load errors through an optional WebViewLoadProgressLisenter. The constructor installs its
 * own Chrome and WebView clients. A caller that later replaces the WebViewClient, as WapInFragment
 * does, therefore loses the loadError callback from here and must report errors itself. The
 * listener is read when each callback fires, so it can be set at any time after construction.
 */
package com.netease.nim.demo.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BaseLocalWebView extends WebView {
    private WebSettings ws = null;

    /**
     * Optional; every callback checks it for null, so events that arrive before it is set are
     * dropped.
     */
    private WebViewLoadProgressLisenter webViewLoadProgressLisenter;

    protected WebChromeClient client;

    private static final String ENCODING = "utf-8";

    @SuppressLint("SetJavaScriptEnabled")
    public BaseLocalWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ws = getSettings();
        ws.setBuiltInZoomControls(false);
         ws.setJavaScriptEnabled(true);// 支持js
        ws.setDefaultTextEncodingName("utf-8");


        this.setWebChromeClient(new WebChromeClient() {

            @Override

            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);// 获取网页标题
                if(null != webViewLoadProgressLisenter){
                    webViewLoadProgressLisenter.callBackTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100, and every report at 60 or above calls
                // cancelProgress. It may therefore fire several times for one page, e.g. at 60, 85
                // and 100.
                if(newProgress >= 60){
                    if(null != webViewLoadProgressLisenter)
                        webViewLoadProgressLisenter.cancelProgress();
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
            }

        });
        this.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if(webViewLoadProgressLisenter != null){
                    webViewLoadProgressLisenter.loadError();
                }
            }
        });

    }


    /**
     * true uses cached content whenever it exists, even if expired, and only goes to the network
     * otherwise; false always bypasses the cache.
     */
    public void loadCache(boolean isCache){
        if(isCache){
            ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }else{
            ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

    }

    public void loadHtml(String data) {
        try {
            // With a null base URL, relative links inside data have no site to resolve against;
            // any exception thrown by the load is ignored.
            this.loadDataWithBaseURL(null, data, "text/html", ENCODING, null);
        } catch (Exception e) {

        }

    }

    public void setWebViewLoadProgressLisenter(WebViewLoadProgressLisenter webViewLoadProgressLisenter) {
        this.webViewLoadProgressLisenter = webViewLoadProgressLisenter;
    }

    public void nextPage() {   //下一页
        if (canGoForward())
            goForward();
    }

    public void beforePage() {  //上一页
        if (canGoBack())
            goBack();
    }

    public void refresh() { //刷新
        reload();
    }

    /**
     * cancelProgress is called once loading reaches 60 percent, callBackTitle when the page title
     * arrives, and loadError when the built-in client sees a failed load.
     */
    public interface WebViewLoadProgressLisenter{
        void cancelProgress();
        void callBackTitle(String title);
        void loadError();
    }

}
