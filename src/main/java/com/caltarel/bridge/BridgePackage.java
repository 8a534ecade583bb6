/*
 * Gives React Native the native modules this app exposes to JavaScript. Each call to
 * createNativeModules builds a new instance of every bridge, all sharing the one
 * ReactApplicationContext passed in. createViewManagers adds no native views.
 */
package com.caltarel.bridge;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 注册全部桥接模块，由 MainApplication 的 React host 列出。
 */
public class BridgePackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Arrays.asList returns a fixed-size list, so a new bridge is registered by adding its
        // constructor call here rather than by adding to the result.
        return Arrays.<NativeModule>asList(
                new ActivityBridge(reactContext),
                new AliPayBridge(reactContext),
                new AndroidCallRnModule(reactContext),
                new AppOperBridge(reactContext),
                new LoginChatBridge(reactContext),
                new MsgCenterBoardBridge(reactContext),
                new PushBridge(reactContext),
                new QCodeBridge(reactContext),
                new RnToClientBridge(reactContext),
                new ShareBridge(reactContext),
                new ToastBridge(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // An empty list, because this package registers no custom UI components.
        return new ArrayList<ViewManager>();
    }
}
