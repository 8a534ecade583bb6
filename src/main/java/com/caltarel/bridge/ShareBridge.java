/*
 * Gives JavaScript a share action and passes activity results on to the share SDK so its screens
 * can report back. The listener is registered once in the constructor. shareForComment runs the
 * share on the UI thread and hands the JS callback to the share helper.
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
import com.umeng.socialize.UMShareAPI;
import com.caltarel.youwen.units.MainSetReactApp;
import com.caltarel.youwen.help.UmengShareUtil;

public class ShareBridge extends ReactContextBaseJavaModule  {
    @Override
    public String getName() {
        return "ShareBridge";
    }

    public ShareBridge(ReactApplicationContext reactContext) {
        super(reactContext);
        // From construction on, every activity result the React context sees goes through the
        // listener below.
        reactContext.addActivityEventListener(activityEventListener);
    }



    private final ActivityEventListener activityEventListener = new BaseActivityEventListener() {
        @Override
        public void onActivityResult(Activity activity,
                                     int requestCode,
                                     int resultCode,
                                     Intent data) {
            super.onActivityResult(activity, requestCode, resultCode, data);

            try {
                // Any exception from the share SDK is swallowed, so result handling continues.
                UMShareAPI.get(getCurrentActivity()).onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {

            }
        }
    };

    /**
     * 界面分享点评
     * */
    @ReactMethod
    public void shareForComment(final String title,final String desc,final String img,final  String tagurl,final Callback callback){
        // The React context is stored globally before sharing begins.
        MainSetReactApp.setApplicationContext(getReactApplicationContext());
        final Activity activity = this.getCurrentActivity();
        // With no activity, nothing is shared and the callback is never invoked.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UmengShareUtil.getStance(activity).shareContent(title,desc,img,tagurl,callback);
            }
        });
    }


}
