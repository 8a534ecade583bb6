/*
 * Lets JavaScript show a message through the app's own toast view, posted on the current
 * activity's UI thread.
 */
package com.caltarel.bridge;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.caltarel.youwen.widget.ToastView;

public class ToastBridge extends ReactContextBaseJavaModule  {
    @Override
    public String getName() {
        return "ToastBridge";
    }
    public ToastBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void toastMsg(final String msg){
        // Any exception, including when no activity is in front, is dropped, so the message is
        // simply not shown.
        try {
            this.getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastView.showToast(msg);
                }
            });

        } catch (Exception e) {
        }
    }

}
