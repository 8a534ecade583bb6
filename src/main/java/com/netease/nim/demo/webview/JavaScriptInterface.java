/*
 * Registered with a WebView as the JavaScript bridge. Each @JavascriptInterface method forwards a
 * page call to the WebViewJsInterface set here, and does nothing while none is set.
 */
package com.netease.nim.demo.webview;

import android.content.Context;
import android.webkit.JavascriptInterface;

/**
 *与Web页面交互的绑定类
 *
 */
public class JavaScriptInterface {
    private WebViewJsInterface webViewJsInterface = null;

    private Context context = null;


    public JavaScriptInterface(Context context) {
        this.context = context;
    }

    public WebViewJsInterface getWebViewJsInterface() {
        return webViewJsInterface;
    }

    public void setWebViewJsInterface(WebViewJsInterface webViewJsInterface) {
        this.webViewJsInterface = webViewJsInterface;
    }

    /**
     * Page scripts must call the lower-case name addfriend. Bridge methods run on a WebView
     * background thread rather than the main thread, and the account string is passed through
     * unchecked.
     */
    @JavascriptInterface
    public void addfriend( String account) {
            if(webViewJsInterface != null) {
                webViewJsInterface.addFriend(account);
            }
    }

    @JavascriptInterface
    public void closeMe() {
        if(webViewJsInterface != null) {
            webViewJsInterface.closeMe();
        }
    }

}
