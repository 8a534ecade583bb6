/**
 * Stand-in for React Native's ReactContext (React Native can't run here: native code, and the
 * JavaScript bundle is not part of the project). It holds the native modules registered with it,
 * the activity in front, the activity event listeners (to which the host delivers results and new
 * intents), and records every event emitted to JavaScript in a list a caller can read.
 */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.Pair;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {

    private final Map<String, NativeModule> mNativeModules = new ConcurrentHashMap<>();
    private final List<ActivityEventListener> mActivityEventListeners = new CopyOnWriteArrayList<>();
    private final List<Pair<String, Object>> mEmittedEvents = new CopyOnWriteArrayList<>();
    private volatile Activity mCurrentActivity;

    private final DeviceEventManagerModule.RCTDeviceEventEmitter mDeviceEventEmitter =
            new DeviceEventManagerModule.RCTDeviceEventEmitter() {
                @Override
                public void emit(String eventName, Object data) {
                    mEmittedEvents.add(new Pair<>(eventName, data));
                }
            };

    public ReactContext(Context base) {
        super(base);
    }

    /** Only the device event emitter is a JavaScript module here. */
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast(mDeviceEventEmitter);
    }

    /** Events emitted to JavaScript so far, oldest first: (event name, data). */
    public List<Pair<String, Object>> getEmittedEvents() {
        return mEmittedEvents;
    }

    public void registerNativeModule(NativeModule module) {
        mNativeModules.put(module.getName(), module);
    }

    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        for (NativeModule module : mNativeModules.values()) {
            if (nativeModuleInterface.isInstance(module)) {
                return nativeModuleInterface.cast(module);
            }
        }
        return null;
    }

    /** The module that JavaScript knows by this name (its getName()). */
    public NativeModule getNativeModule(String moduleName) {
        return mNativeModules.get(moduleName);
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = activity;
    }

    public void onHostDestroy() {
        mCurrentActivity = null;
    }

    public void addActivityEventListener(ActivityEventListener listener) {
        mActivityEventListeners.add(listener);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityEventListener listener : mActivityEventListeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Activity activity, Intent intent) {
        mCurrentActivity = activity;
        for (ActivityEventListener listener : mActivityEventListeners) {
            listener.onNewIntent(intent);
        }
    }
}
