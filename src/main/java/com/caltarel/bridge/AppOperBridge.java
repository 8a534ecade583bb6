/*
 * Lets JavaScript record whether the app is open by passing a boolean to setHasOpenApp on the
 * MainApplication instance held in its static mainApplication field.
 */
package com.caltarel.bridge;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.caltarel.youwen.application.MainApplication;

/**
 * app运行控制桥接
 */
public class AppOperBridge extends ReactContextBaseJavaModule {

    @Override
    public String getName() {
        return "AppOperBridge";
    }

    public AppOperBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }


    @ReactMethod
    public void setAppOpenStatus(boolean status) {
        MainApplication.mainApplication.setHasOpenApp(status);
    }
}
