/*
 * Shows the web page passed in the "url" extra inside a full-screen WebView with JavaScript turned
 * on, and closes when the back label is tapped.
 */
package com.caltarel.youwen.live;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.caltarel.youwen.R;

/**
 * 直播回看：在 WebView 中打开 LiveVideoChatActivity 传入的回看地址 url。
 */
public class WapActivity extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wap);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting any WebViewClient keeps link navigation inside this WebView instead of handing
        // it to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
        findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super so its resources are released while the activity
        // still holds it.
        webView.destroy();
        super.onDestroy();
    }
}
