/*
 * Bridge whose @JavascriptInterface methods can be called by page script in a WebView. Each call
 * becomes app navigation: picking a city, fields or images, opening a user, question, answer or
 * new web window, or logging in. Results that belong to the hosting screen go back through two
 * optional receivers, set through setters after construction. A WebViewJsInterface receives close
 * requests and share data, and an ICallBackWapTitleListener receives title changes.
 */
package com.caltarel.youwen.inter.comm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.caltarel.youwen.R;
import com.caltarel.youwen.activity.LoginActivity;
import com.caltarel.youwen.activity.SelectCityActivity;
import com.caltarel.youwen.activity.SelectPicActivity;
import com.caltarel.youwen.activity.WPersonAddLableActivity;
import com.caltarel.youwen.activity.WebViewActivity;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.FragmentParamEntity;
import com.caltarel.youwen.bean.WebShareEntity;
import com.caltarel.youwen.util.YouAskLog;

import net.caltarel.youwen.fragmentmanager.SkipToActivity;

public class JavaScriptInterface {
    private WebViewJsInterface webViewJsInterface = null;
    private ICallBackWapTitleListener callBackWapTitleListener = null;
    private Context context = null;

    /**
     * The context builds every intent. selectCity and selectImage also cast it to Activity, so
     * they throw ClassCastException when given a non-Activity context.
     */
    public JavaScriptInterface(Context context){
        this.context = context;
    }

    public ICallBackWapTitleListener getCallBackWapTitleListener() {
        return callBackWapTitleListener;
    }

    public void setCallBackWapTitleListener(ICallBackWapTitleListener callBackWapTitleListener) {
        this.callBackWapTitleListener = callBackWapTitleListener;
    }

    public WebViewJsInterface getWebViewJsInterface() {
        return webViewJsInterface;
    }

    public void setWebViewJsInterface(WebViewJsInterface webViewJsInterface) {
        this.webViewJsInterface = webViewJsInterface;
    }

    @JavascriptInterface
    public void selectCity(){
        // The picker is started for a result with CHOOSE_CITY_REQUESTCODE (20010), so its result
        // returns to the hosting Activity under that code. A left-slide transition is then
        // applied.
        Intent intent = new Intent(context, SelectCityActivity.class);
        intent.putExtra("title", "选择城市");
        ((Activity)context).startActivityForResult(intent, RequestCode.CHOOSE_CITY_REQUESTCODE);
        ((Activity)context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
    }

    /**
     * 选择领域
     * @param selectTags
     */
    @JavascriptInterface
    public void selectFields(String selectTags){
        // The selectTags string from the page is passed on exactly as received.
        WPersonAddLableActivity.launcher(context, selectTags);
    }

    /**
     * The mode numbers line up with SelectPicCode: 2 is USER_IMAGEACCING and 0 is DEFAULT_SELECT.
     */
    @JavascriptInterface
    public void selectImage(int count){
        // 1 -> select mode 2, otherwise default mode 0
        SelectPicActivity.launcher((Activity)context, count == 1 ? 2 : 0);
    }

    @JavascriptInterface
    public void closeMe(){
        // This call has no null check, unlike notifySharedInfo, so setWebViewJsInterface must run
        // before the page calls closeMe.
        webViewJsInterface.closeActivity();
    }

    @JavascriptInterface
    public void notifySharedInfo(String sharedata){
        // Null or empty JSON is ignored. Data is forwarded only when both the Weibo and WeChat
        // entries parse and a receiver is set. The moments entry (share_pyq) may still be null
        // when passed on.
        if(!TextUtils.isEmpty(sharedata)){
            WebShareEntity webShareEntity = JSON.parseObject(sharedata, WebShareEntity.class);
            if(webShareEntity != null && webShareEntity.getShare_weibo() != null
                    && webShareEntity.getShare_weixin() != null && webViewJsInterface != null){
                webViewJsInterface.webShareInfo(webShareEntity.getShare_weixin(), webShareEntity.getShare_weibo(), webShareEntity.getShare_pyq());
            }
        }

    }

    @JavascriptInterface
    public void toLogin(){
        // The login screen opens only when the application holds no user; for a logged-in user
        // this call does nothing.
        if(MainApplication.getInstance().getUserModel() == null){
            LoginActivity.launcher(context);
        }
    }

    @JavascriptInterface
    public void notifyVerifying(){
        // This only raises the application's refresh-UI flag and opens no screen.
        MainApplication.getInstance().setRefreshUI(true);
    }

    @JavascriptInterface
    public void toUser(int userId){
        // The int userId goes to the navigator unchanged, together with a fixed title, type code
        // and trailing 0.
        SkipToActivity.skipToUserMainPageByType("TA的主页", 60014, context, userId, 0);
    }

    @JavascriptInterface
    public void toQuestion(int questionId, String username){
        FragmentParamEntity fragmentParamEntity = new FragmentParamEntity();
        fragmentParamEntity.setTitle(username + "的提问");
        fragmentParamEntity.setType(60000);
        // The numeric id becomes a string for the entity. For example, toQuestion(42, "u1") sets
        // the id to "42" and the title to "u1的提问".
        fragmentParamEntity.setId(questionId + "");

        SkipToActivity.skipToByType(fragmentParamEntity, context);
    }

    @JavascriptInterface
    public void toAnswer(int answerId, String userName){
        FragmentParamEntity fragmentParamEntity = new FragmentParamEntity();
        // Works like toQuestion, but with type 60005 and the answer title suffix appended to
        // userName.
        fragmentParamEntity.setType(60005);
        fragmentParamEntity.setId(answerId + "");
        fragmentParamEntity.setTitle(userName + "的回答");
        SkipToActivity.skipToByType(fragmentParamEntity, context);
    }

    @JavascriptInterface
    public void openWindow(String url, String title){
        // Each call opens a new WebViewActivity screen with the page-supplied title and URL.
        WebViewActivity.wapLauncher(context,  title, url, 0);
    }

    @JavascriptInterface
    public void setWindowTitle(String title){
        YouAskLog.printLogMsg("设置标题:" + title);
        // Every requested title is logged, but it is forwarded only when a listener is set;
        // otherwise the change is dropped.
        if(callBackWapTitleListener != null){
            callBackWapTitleListener.callbackTitle(title);
        }
    }

    /**
     * The hosting screen implements this to receive the titles sent through setWindowTitle.
     */
    public interface ICallBackWapTitleListener{
        void callbackTitle(String title);
    }
}
