/*
 * Callbacks implemented by a web-hosting screen. JavaScriptInterface calls webShareInfo with the
 * parsed WeChat, Weibo and moments share data, and calls closeActivity when the page asks to
 * close.
 */
package com.caltarel.youwen.inter.comm;

import com.caltarel.youwen.bean.ShareEntity;

public interface WebViewJsInterface {
    void notifySharedInfo(String imageUrl, String title, String content, String url);

    /**
     * 微信、微博、朋友圈  data
     * @param shareWeixin
     * @param shareWeibo
     * @param sharePyq
     */
    void webShareInfo(ShareEntity shareWeixin, ShareEntity shareWeibo, ShareEntity sharePyq);

    void closeActivity();
}
