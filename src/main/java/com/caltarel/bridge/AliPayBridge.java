/*
 * Lets JavaScript start an Alipay payment and receive its status later. AliPayBridgeToPay stores
 * the JavaScript callback and launches AliPayActivity with the order string. The listener
 * registered in the constructor then catches that activity's result and hands its payStatus extra
 * back through the stored callback. Only one callback is kept, so each payment call replaces the
 * previous one.
 */
package com.caltarel.bridge;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.umeng.socialize.UMShareAPI;
import com.caltarel.youwen.AliPayActivity;
import com.caltarel.youwen.widget.ToastView;
import com.caltarel.interfaces.RequestCode;

/**
 * App支付头桥接模块
 */
public class AliPayBridge extends ReactContextBaseJavaModule {

    private static final int SDK_PAY_FLAG = 1;
    private UMShareAPI mShareAPI = null;
    private Callback callback = null;

    private final ActivityEventListener activityEventListener = new BaseActivityEventListener() {

        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            super.onActivityResult(activity, requestCode, resultCode, data);


            // Only a successful result tagged with RequestCode.ALIPAY_CODE is answered, so
            // cancelled or unrelated results leave the callback uninvoked. A missing payStatus
            // defaults to -1, and the status is sent as a string, so 2 becomes "2".
            if (resultCode == Activity.RESULT_OK && requestCode == RequestCode.ALIPAY_CODE) {
                int payStauts = data.getIntExtra("payStatus", -1);
                callback.invoke(payStauts + "");
            }
        }
    };

    public AliPayBridge(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(activityEventListener);
    }

    @Override
    public String getName() {
        return "AliPayBridge";
    }


    @ReactMethod
    public void AliPayBridgeToPay(String url,Callback _callback) {
        this.callback = _callback;
        // An empty or null url only shows a toast. The callback is still stored, but nothing is
        // launched, so it is not invoked.
        if (!TextUtils.isEmpty(url)) {
            AliPayActivity.launcher(getCurrentActivity(), url);
        } else {
            ToastView.showToast("支付宝订单号为空");
        }
    }
}
