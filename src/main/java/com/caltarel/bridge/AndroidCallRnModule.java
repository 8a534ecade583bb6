/*
 * Exposes the "imageUrls" string extra of the intent that started the current activity to
 * JavaScript. The value goes to the success callback, or any exception's message goes to the error
 * callback.
 */
package com.caltarel.bridge;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class AndroidCallRnModule extends ReactContextBaseJavaModule {

    public AndroidCallRnModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "androidCallRnModule";
    }

    @ReactMethod
    public void getGalleryIntentDatas(Callback _successBack, Callback _erroBack) {

        try {
            Activity activity = getCurrentActivity();
            String data = activity.getIntent().getStringExtra("imageUrls");
            // A missing or empty extra becomes an empty string, so the success callback never
            // receives null. A null current activity throws and is reported through the error
            // callback.
            if (TextUtils.isEmpty(data)) {
                data = "";
            }
            _successBack.invoke(data);
        } catch (Exception e) {
            _erroBack.invoke(e.getMessage());
        }


    }


}
