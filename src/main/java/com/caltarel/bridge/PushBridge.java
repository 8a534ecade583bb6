/*
 * Lets JavaScript start Getui push. pushOnLoad stores the React context in MainSetReactApp,
 * initializes PushManager with GeTuiPushService, and registers GeTuiIntentService to receive push
 * data.
 */
package com.caltarel.bridge;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.igexin.sdk.PushManager;
import com.caltarel.youwen.getui.GeTuiIntentService;
import com.caltarel.youwen.getui.GeTuiPushService;
import com.caltarel.youwen.units.MainSetReactApp;

/**
 * 推送模块
 */
public class PushBridge extends ReactContextBaseJavaModule {

    @Override
    public String getName() {
        return "PushBridge";
    }

    public PushBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void pushOnLoad() {
        MainSetReactApp.setApplicationContext(getReactApplicationContext());
        // Both calls use the current activity's application context, so pushOnLoad must run while
        // an activity is attached. Otherwise getCurrentActivity returns null and the call throws.
        PushManager.getInstance().initialize(getCurrentActivity().getApplicationContext(), GeTuiPushService.class);
        // 注册接收推送数据的 IntentService
        PushManager.getInstance().registerPushIntentService(getCurrentActivity().getApplicationContext(), GeTuiIntentService.class);
    }
}
