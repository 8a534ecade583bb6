/*
 * Loads the URL passed in the fragment arguments under key linkUrl into a BaseLocalWebView. It
 * switches between a loading cover, the page itself and a tap-to-retry error panel. Progress
 * callbacks from BaseLocalWebView hide the cover, while errors from this fragment's own
 * WebViewClient show the retry panel, whose tap calls loadUrl again. Links are filtered in
 * shouldOverrideUrlLoading. Page scripts reach the host through a JavaScriptInterface named
 * control, which forwards to the WebViewJsInterface set on this fragment; calls made while that is
 * null are dropped.
 */
package com.netease.nim.demo.webview;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.nim.demo.R;

public class WapInFragment extends Fragment implements View.OnClickListener {
    private BaseLocalWebView localWebView;
    //js交互的绑定类
    private JavaScriptInterface javaScriptInterface = null;
    private ProgressBar progress;//加载时的滚动条
    private FrameLayout frameLoadLayout;
    private TextView tvClickLoad;
    private String linkUrl;
    private TextView btnBack;
    /**
     * Host-supplied handler for bridge calls; it is read on each call, so it may be set before or
     * after the view is created.
     */
    private WebViewJsInterface webViewJsInterface = null;

    public BaseLocalWebView getLocalWebView() {
        return localWebView;
    }

    public void setLocalWebView(BaseLocalWebView localWebView) {
        this.localWebView = localWebView;
    }

    public WebViewJsInterface getWebViewJsInterface() {
        return webViewJsInterface;
    }

    public void setWebViewJsInterface(WebViewJsInterface webViewJsInterface) {
        this.webViewJsInterface = webViewJsInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating without a parent drops layout params declared on the layout's root; the views
        // are looked up and wired by initWidget before the view is returned.
        View view = inflater.inflate(R.layout.youask_wap_in_detail_fragment, null);
        initWidget(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires arguments holding linkUrl, as WebViewActivity supplies. Loading starts only
        // here, after onCreateView has wired the widgets that loadingWeb and the callbacks use.
        linkUrl = getArguments().getString("linkUrl");
        loadUrl();
    }


    /**
     * 初始化控件
     *
     * @param view
     */
    public void initWidget(View view) {
        localWebView = (BaseLocalWebView) view.findViewById(R.id.localWebView);
        localWebView.setVisibility(View.GONE);
        progress = (ProgressBar) view.findViewById(R.id.progcess);
        //支持js
        localWebView.getSettings().setJavaScriptEnabled(true);
        localWebView.getSettings().setSupportZoom(true);

        localWebView.getSettings().setBuiltInZoomControls(true);
        localWebView.getSettings().setUseWideViewPort(true);
        localWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        localWebView.getSettings().setLoadWithOverviewMode(true);
        localWebView.getSettings().setUserAgentString(localWebView.getSettings().getUserAgentString() + " YouAsk");
        frameLoadLayout = (FrameLayout) view.findViewById(R.id.frameLoadLayout);
        tvClickLoad = (TextView) view.findViewById(R.id.tvClickLoad);
        // Only cancelProgress and loadError act, and the title is ignored. loadError never fires
        // from BaseLocalWebView's own client, because setWebViewClient below replaces it; errors
        // reach webViewLoadError through the new client instead.
        localWebView.setWebViewLoadProgressLisenter(new BaseLocalWebView.WebViewLoadProgressLisenter() {
            @Override
            public void cancelProgress() {
                frameLoadLayout.setVisibility(View.GONE);
                localWebView.setVisibility(View.VISIBLE);
            }

            @Override
            public void callBackTitle(String title) {

            }

            @Override
            public void loadError() {
                webViewLoadError();
            }
        });

        localWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every path returns true, so the WebView never navigates on its own. Each allowed
                // link is loaded explicitly below, and any other scheme, e.g. a mailto: link, is
                // silently ignored.
                if (!TextUtils.isEmpty(url)) {
                    try {
                        // Links ending in apk and tel: links are swallowed with no action at all.
                        if (url.endsWith("apk") || url.startsWith("tel:")) {
                            return true;
                        } else if (url.startsWith("xwxc://scene")) {
                            try{
                                Uri uri=Uri.parse(url);
                                Intent i = new Intent(Intent.ACTION_VIEW,uri);
                                getActivity().startActivity(i);
                            }catch (Exception e){ }
                        } else if (url.startsWith("http")) {
                            Uri target = Uri.parse(url);
                            // On API 17 and later, every http or https link loads in this view.
                            // Below that, only links on the same host as linkUrl load here, and
                            // other hosts open in an external viewer. E.g. on API 16 with linkUrl
                            // on host a, a link to host a stays here and one to host b opens
                            // outside.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                                    || TextUtils.equals(target.getHost(), Uri.parse(linkUrl).getHost())) {
                                loadingWeb();
                                localWebView.loadUrl(url);
                            } else {
                                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, target));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                return true;

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Cancelling aborts the page or resource that has a certificate error instead of
                // proceeding; the error is only logged.
                handler.cancel();
                Log.v("DEG", error.toString());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Stops the partial load and blanks the view before the retry panel is shown.
                view.stopLoading();
                view.clearView();
                webViewLoadError();
            }

        });
        //注册js交互接口
        javaScriptInterface = new JavaScriptInterface(getActivity());
        javaScriptInterface.setWebViewJsInterface(new WebViewJsInterface() {
            @Override
            public void addFriend(String account) {
                if(webViewJsInterface != null) {
                    webViewJsInterface.addFriend(account);
                }
            }

            @Override
            public void closeMe() {
                if(webViewJsInterface != null) {
                    webViewJsInterface.closeMe();
                }
            }
        });
        // Page scripts reach the bridge as the global object control, e.g. control.closeMe().
        localWebView.addJavascriptInterface(javaScriptInterface, "control");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Used for the first load and for each retry tap; it always loads linkUrl again, not the page
     * last navigated to.
     */
    public void loadUrl() {
        loadingWeb();
        localWebView.loadUrl(linkUrl);
    }

    /**
     * Shows the retry text without the spinner and hides the page. The click listener is set on
     * the whole panel, so a tap anywhere on it retries.
     */
    public void webViewLoadError() {
        progress.setVisibility(View.GONE);
        tvClickLoad.setVisibility(View.VISIBLE);
        frameLoadLayout.setVisibility(View.VISIBLE);
        localWebView.setVisibility(View.GONE);
        frameLoadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               loadUrl();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        localWebView.getSettings().setJavaScriptEnabled(false);

    }

    /**
     * Shows the cover with its spinner and the page together; the cover stays until progress
     * reaches 60 percent, when cancelProgress hides it.
     */
    public void loadingWeb() {
        progress.setVisibility(View.VISIBLE);
        tvClickLoad.setVisibility(View.GONE);
        frameLoadLayout.setVisibility(View.VISIBLE);
        localWebView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
    }

    public void onClickRight() {
        // The page must define getSharedInfo; any value it returns is not passed back here.
        localWebView.loadUrl("javascript:getSharedInfo()");
    }

    public void onfinsh(String oper) {
        // 转义后再拼入js字符串
        String safeOper = oper == null ? null : oper.replace("\\", "\\\\").replace("'", "\\'");
        // Escaping backslashes before quotes keeps the value inside the single-quoted JS string,
        // e.g. it's becomes it\'s. A null oper arrives in the page as the text null.
        localWebView.loadUrl("javascript:onShareFinished('" + safeOper + "')");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 停止声音播放
     */
    public void stopMedia() {
        localWebView.loadUrl("about:blank");
    }

}
