/*
 * Lets JavaScript scan a QR code and receive its text. qCodeTo stores the callback and launches
 * QRcodeActivity on the UI thread. The listener registered in the constructor picks up that
 * activity's result and passes its "codeRes" extra to the stored callback. Each call replaces the
 * previously stored callback.
 */
package com.caltarel.bridge;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.caltarel.youwen.QRcodeActivity;
import com.caltarel.interfaces.RequestCode;

/**
 * 二维码扫描
 */
public class QCodeBridge extends ReactContextBaseJavaModule {

    public Callback callback = null;


    private final ActivityEventListener activityEventListener = new BaseActivityEventListener() {

        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            super.onActivityResult(activity, requestCode, resultCode, data);


            // Only successful results with RequestCode.QCODE_CODE and a non-null intent reach the
            // callback, so a cancelled scan never answers JavaScript.
            if (resultCode == Activity.RESULT_OK && requestCode == RequestCode.QCODE_CODE) {
                if (data != null) {
                    String codeRes = data.getStringExtra("codeRes");
                    if (callback != null) {
                        callback.invoke(codeRes);
                    }
                }
            }
        }
    };

    public QCodeBridge(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(activityEventListener);
    }

    @Override
    public String getName() {
        return "QCodeBridge";
    }

    @ReactMethod
    public void qCodeTo(Callback _callback) {
        callback = _callback;
        final Activity activity = getCurrentActivity();
        // With no attached activity nothing is launched, yet the callback has already been stored
        // and stays pending.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QRcodeActivity.launcher(activity);
            }
        });
    }

}
