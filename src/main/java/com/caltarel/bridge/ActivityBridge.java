/*
 * React Native module named "ActivityBridge" that lets JavaScript close the app's main screen by
 * calling finish on the activity held in MainActivity's static mainActivity field.
 */
package com.caltarel.bridge;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.caltarel.youwen.MainActivity;

public class ActivityBridge extends ReactContextBaseJavaModule {

    @Override
    public String getName() {
        return "ActivityBridge";
    }

    public ActivityBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void destoryMainActivity(){
        MainActivity.mainActivity.finish();
    }
}
