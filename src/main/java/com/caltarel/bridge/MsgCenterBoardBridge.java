/*
 * Single-method React Native module named "MsgCenterBoardBridge" through which JavaScript opens
 * the chat message center screen, started from the activity currently attached to the React
 * context.
 */
package com.caltarel.bridge;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.netease.nim.demo.main.activity.MainActivity;

/**
 * 消息中心模块桥接
 */
public class MsgCenterBoardBridge extends ReactContextBaseJavaModule {

    @Override
    public String getName() {
        return "MsgCenterBoardBridge";
    }

    public MsgCenterBoardBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Opens the NIM demo MainActivity, not com.caltarel.youwen.MainActivity, from the current
     * activity.
     */
    @ReactMethod
    public void toMsgCenter() {
        MainActivity.start(getCurrentActivity());
    }
}
