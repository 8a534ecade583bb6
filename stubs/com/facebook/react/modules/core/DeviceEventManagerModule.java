/**
 * Stand-in for React Native's DeviceEventManagerModule: names the JavaScript module that receives
 * device events (ReactContext records what is emitted to it).
 */
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

public class DeviceEventManagerModule {

    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }
}
