/*
 * Another React host for "YouAsk" that reads a push json payload once in onCreate and emits it to
 * JS as "getuiContent". If the React context is not ready yet, it registers a receiver for the
 * "push" action, and each broadcast on that action tries the emit again. On every resume, a "to"
 * extra equal to 2 makes it emit "toMsgCenter" to JS. Its launchers start either MainActivity or
 * this activity.
 */
package com.caltarel.youwen;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.ReactActivity;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.caltarel.youwen.widget.ToastView;
import com.caltarel.youwen.application.MainApplication;

public class MainTempActivity extends ReactActivity {
    public static MainTempActivity mainActivity = null;
    private PushBroadCastReceiver pushBroadCastReceiver = null;
    /**
     * Read only in onCreate; onNewIntent swaps the intent but does not refresh this value.
     */
    private String pushjson = "";
    /**
     * -1 stands for no "to" extra; it is re-read from the current intent on every resume.
     */
    private int to = -1;

    @Override
    protected String getMainComponentName() {
        return "YouAsk";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainActivity = this;
        MainApplication.mainApplication.setHasOpenApp(true);
        pushjson = getIntent().getStringExtra("json");
        doPush();

    }


    public static void launcher(Context context, String json) {
        // Starts MainActivity rather than this class, passing the payload as "json".
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("json", json);
        context.startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        to = getIntent().getIntExtra("to", -1);
        try {
            if (to == 2) {
                ToastView.showToast("tow");
                if (MainApplication.mainApplication != null) {
                    ToastView.showToast("进去");
                    // If the React context is still null, the exception from this call is caught
                    // and nothing is emitted.
                    MainApplication.mainApplication.getReactApplicationContext()
                            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("toMsgCenter", "yqh");
                }
            }
        } catch (Exception e) {


        }


    }


    public static void launcher(Context context, int to) {
        // Also targets MainActivity, passing the destination code as the int extra "to".
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("to", to);
        context.startActivity(intent);
    }


    public void registerBroadCast() {
        // Prevents a second registration; the receiver stays registered until onDestroy.
        if (pushBroadCastReceiver != null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("push");
        pushBroadCastReceiver = new PushBroadCastReceiver();
        registerReceiver(pushBroadCastReceiver, filter);
    }

    public class PushBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ToastView.showToast("获取到推送:并处理推送");
            // A retry path: doPush either emits now or finds the receiver already registered and
            // returns.
            doPush();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.pushBroadCastReceiver != null) {
            unregisterReceiver(this.pushBroadCastReceiver);
        }
    }


    public void doPush() {
        // There is no one-shot guard here, so every call with a non-empty payload emits it again.
        if (!TextUtils.isEmpty(pushjson)) {
            ReactApplicationContext reactApplicationContext = MainApplication.mainApplication.getReactApplicationContext();
            if (reactApplicationContext != null) {
                reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("getuiContent", pushjson);
            } else {
                registerBroadCast();
            }

        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }


    public static void launcher(Context context) {
        Intent intent = new Intent(context, MainTempActivity.class);
        ((Activity) context).startActivityForResult(intent, 1001);
    }

}
