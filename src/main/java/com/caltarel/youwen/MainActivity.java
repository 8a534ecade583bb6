/*
 * Hosts the React Native "YouAsk" screen and the native work around it. onCreate keeps the screen
 * on, routes call audio to the speaker and registers two receivers. It also posts a message that
 * asks for permissions, then starts a one-shot AMap location request with a 60 s timeout thread.
 * The city and coordinates from the first good fix are stored on MainApplication. Intent extras
 * (push json, NIM notification data, "jsonStr") are forwarded to JS events or to the NIM main
 * screen; the hasNew* flags make sure each intent is handled once, and onNewIntent resets them.
 */
package com.caltarel.youwen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;

import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.facebook.react.ReactActivity;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.caltarel.youwen.util.YouAskLog;
import com.caltarel.youwen.application.MainApplication;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import timber.log.Timber;

public class MainActivity extends ReactActivity implements AMapLocationListener {

    /**
     * Set to the newest instance in onCreate so other code can reach the running activity
     * statically.
     */
    public static MainActivity mainActivity = null;
    private PushBroadCastReceiver pushBroadCastReceiver = null;
    private MainApplication mainApplication;
    /**
     * One-shot guards: hasNewMsg for skiTo, hasNewPush for doPush, hasClientPro for skiToPro. Each
     * starts true, is cleared after its handler runs and is set true again by onNewIntent.
     */
    private boolean hasNewMsg = true;
    private boolean hasNewPush = true;
    private boolean hasClientPro = true;
    private RxPermissions rxPermissions;
    private HeadsetPlugReceiver headsetPlugReceiver = null;
    private AudioManager audioManager = null;

    //位置数据
    private double latitude = 0.0d;
    private double longitude = 0.0d;
    private String province = "";
    private String city = "";
    private String address = "";

    /**
     * Written on the main thread by the first successful fix and read by TimeCalcThread after its
     * sleep to decide whether to post the timeout message.
     */
    private boolean hasLocation = false;

    /**
     * Null until the permission result arrives in the handler callback, which creates and starts
     * it.
     */
    private TimeCalcThread timeCalcThread = null;


    @Override
    protected String getMainComponentName() {
        return "YouAsk";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainActivity = this;
        mainApplication = (MainApplication) getApplication();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The manager is still null here, so this posts message 1 and location starts once
        // permissions are answered.
        enableMyLocation();
        // Makes the hardware volume keys adjust the voice-call stream instead of media.
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Speaker is the default route; HeadsetPlugReceiver turns it off while a headset is
        // plugged in.
        audioManager.setSpeakerphoneOn(true);
        //注册广播
        MainApplication.mainApplication.setHasOpenApp(true);
        registerBroadCast();
        registerHeadsetPlugReceiver();
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * deactivate() runs after the first successful fix, so only that fix is ever used.
     * Interrupting the timer ends its 60 s sleep early, and because hasLocation is already true it
     * posts nothing.
     */
    @Override
    public void onLocationChanged(AMapLocation mapLocation) {
        try {
            // Error code 0 means a valid fix; other fixes are ignored, so updates and the timer
            // keep running.
            if (mapLocation != null && mapLocation.getAMapException().getErrorCode() == 0) {
                hasLocation = true;
                timeCalcThread.interrupt();

                latitude = mapLocation.getLatitude();
                longitude = mapLocation.getLongitude();


                YouAskLog.printMsg("latitude:" + latitude + "   longitude:" + longitude);

                province = mapLocation.getProvince();
                city = mapLocation.getCity();
                // City and coordinates are shared through the application; province stays local
                // and falls back to city when the provider leaves it empty.
                mainApplication.setCity(city);
                mainApplication.setLatitude(latitude);
                mainApplication.setLongitude(longitude);
                if (TextUtils.isEmpty(province)) {
                    province = city;
                }

                Bundle locBundle = mapLocation.getExtras();
                if (locBundle != null) {
                    // The "desc" extra carries the readable address text.
                    address = locBundle.getString("desc");
                    YouAskLog.printMsg("获取到定位信息:" + address);
                }

                deactivate();
            }
        } catch (Exception e) {

        }


    }


    /**
     * 开始连接
     */
    public void enableMyLocation() {
        // The manager is created only in the permission callback, so this guard stops a new
        // request while updates are active.
        if (mAMapLocationManager == null) {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * 说明:断开连接
     */
    public void deactivate() {
        // Called both after a fix and on timeout; the null check and the reset to null make a
        // second call a no-op and let enableMyLocation start again.
        if (mAMapLocationManager != null) {
            mAMapLocationManager.removeUpdates(this);
            mAMapLocationManager.destory();
        }
        mAMapLocationManager = null;
    }

    /**
     * what == 1 asks for permissions, then requests updates and starts the 60 s timer. what == 0
     * comes from the timer when no fix arrived and stops location. Returning false lets
     * Handler.handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {

        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                // The timer starts once updates are requested, so the 60 s window excludes the
                // time the user spends answering the permission prompt.
                rxPermissions = new RxPermissions(MainActivity.this);
                // RxPermissions emits one combined result that is true only if every listed
                // permission is granted.
                rxPermissions.request(android.Manifest.permission.READ_PHONE_STATE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.SYSTEM_ALERT_WINDOW,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION

                )
                        .subscribe(new Observer<Boolean>() {

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                // Denied permissions are only logged; location updates are
                                // requested either way.
                                if (!aBoolean) {
                                    Timber.tag(MainActivity.class.getName()).e("We highly recommend that you need to grant the special permissions before initializing the SDK, otherwise some functions will not work");
                                }
                                mAMapLocationManager = LocationManagerProxy.getInstance(MainActivity.this);
                                // Uses the "lbs" provider with at least 5000 ms and 10 m between
                                // updates.
                                mAMapLocationManager.requestLocationUpdates("lbs", 5000, 10, MainActivity.this);
                                timeCalcThread = new TimeCalcThread();
                                timeCalcThread.start();

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else if (msg.what == 0) {
                deactivate();
            }
            return false;
        }
    });

    /**
     * Assigned in the permission callback and cleared by deactivate; its null state is what
     * enableMyLocation checks.
     */
    private LocationManagerProxy mAMapLocationManager;


    private void registerHeadsetPlugReceiver() {
        headsetPlugReceiver = new HeadsetPlugReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // ACTION_HEADSET_PLUG is a sticky broadcast, so registering also delivers the current plug
        // state at once.
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);

        registerReceiver(headsetPlugReceiver, intentFilter);
    }

    public class HeadsetPlugReceiver extends BroadcastReceiver {
        private static final String TAG = "HeadsetPlugReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            // 判断有没有数据
            if (intent.hasExtra("state")) {
                // 判断耳机状态
                if (intent.getIntExtra("state", 0) == 0) {
                    audioManager.setSpeakerphoneOn(true);
                } else if (intent.getIntExtra("state", 0) == 1) {
                    audioManager.setSpeakerphoneOn(false);
                }
            }
        }

    }


    public class TimeCalcThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                // The 60 s window; onLocationChanged interrupts the sleep on success, which only
                // shortens the wait.
                Thread.sleep(60000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (!hasLocation) {
                // The handler was built on the main thread, so deactivate runs there and not on
                // this thread.
                handler.sendEmptyMessage(0);
            }
        }
    }


    @Override
    protected void onResume() {
        // Umeng and MAN page tracking; each call here is matched by one in onPause.
        MobclickAgent.onResume(this);
        super.onResume();
        MANService manService = MANServiceProvider.getService();
        manService.getMANPageHitHelper().pageAppear(this);
        try {
            ReactApplicationContext reactApplicationContext = MainApplication.mainApplication.getReactApplicationContext();
            if (reactApplicationContext != null) {
                // Each resume pushes the current NIM unread total to JS as "notifyChatCount";
                // nothing is sent while the React context is null, and any exception is swallowed.
                int msgunReadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount(); // 直接NIM SDK接口获取最新
                reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("notifyChatCount", msgunReadCount);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MANService manService = MANServiceProvider.getService();
        manService.getMANPageHitHelper().pageDisAppear(this);
        MobclickAgent.onPause(this);
    }


    public static void launcher(Context context, String json) {
        Intent intent = new Intent(context, MainActivity.class);
        // The "json" extra is what doPush later emits to JS.
        intent.putExtra("json", json);
        context.startActivity(intent);
    }

    public void registerBroadCast() {
        IntentFilter filter = new IntentFilter();
        // A "doclose_client" broadcast reruns the three intent handlers on the current intent;
        // each acts only if its one-shot flag is still set.
        filter.addAction("doclose_client");
        pushBroadCastReceiver = new PushBroadCastReceiver();
        registerReceiver(pushBroadCastReceiver, filter);
    }

    public class PushBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                doPush();
                skiTo(getIntent());
                skiToPro(getIntent());
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The push receiver is null-checked, but the headset receiver is registered on every
        // onCreate, so it is unregistered unconditionally.
        if (this.pushBroadCastReceiver != null) {
            unregisterReceiver(this.pushBroadCastReceiver);
        }
        unregisterReceiver(headsetPlugReceiver);
    }


    public void doPush() {
        String pushjson = getIntent().getStringExtra("json");
        // The flag is cleared even when the React context is null, so a payload that arrives
        // before JS is ready is not emitted again for this intent.
        if (!TextUtils.isEmpty(pushjson) && hasNewPush == true) {

            ReactApplicationContext reactApplicationContext = MainApplication.mainApplication.getReactApplicationContext();
            if (reactApplicationContext != null) {
                reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("getuiContent", pushjson);

            }
            hasNewPush = false;
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so doPush and the push receiver, which read getIntent(), see
        // the new extras.
        setIntent(intent);
        // Re-arms all three one-shot handlers for the new intent before they are run below.
        hasNewMsg = true;
        hasNewPush = true;
        hasClientPro = true;
        skiTo(intent);
        doPush();
        skiToPro(intent);
    }

    public void skiTo(Intent intent) {
        if (intent != null && hasNewMsg == true) {
            // The NIM notification extra takes priority over the P2P and AV-chat extras; the flag
            // is cleared even when none of them is present.
            if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                parseNotifyIntent(intent);
            } else if (intent.hasExtra("EXTRA_JUMP_P2P") || intent.hasExtra("INTENT_ACTION_AVCHAT")) {
                parseNormalIntent(intent);
            }
            hasNewMsg = false;
        }
    }

    public void skiToPro(Intent intent) {
        if (intent != null && hasClientPro == true) {
            // A non-empty "jsonStr" is emitted to JS as "clientpro"; as in doPush, the flag is
            // cleared whether or not the React context existed.
            String jsonStr = intent.getStringExtra("jsonStr");
            if (!TextUtils.isEmpty(jsonStr)) {
                ReactApplicationContext reactApplicationContext = MainApplication.mainApplication.getReactApplicationContext();
                if (reactApplicationContext != null) {
                    reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("clientpro", jsonStr);
                }
            }

            hasClientPro = false;
        }
    }

    /**
     * 离线消息转到MainActivity
     */
    private void parseNotifyIntent(Intent intent) {


        ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        // Null or several messages open the NIM main screen with no target; a single message is
        // passed on under the same extra key.
        if (messages == null || messages.size() > 1) {
            showMainActivity(null);
        } else {
            showMainActivity(new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages.get(0)));
        }
    }

    /**
     * 点击通知栏跳转到MainActivity
     */
    private void parseNormalIntent(Intent intent) {
        showMainActivity(intent);
    }

    private void showMainActivity(Intent intent) {
        // Delegates to the NIM screen's static start with the given intent, which may be null.
        com.netease.nim.demo.main.activity.MainActivity.start(this, intent);
    }


}
