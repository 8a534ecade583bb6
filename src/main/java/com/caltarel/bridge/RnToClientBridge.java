/*
 * Exposes native Android features to React Native JavaScript: opening chats, reading the unread
 * count, location and channel values, update dialogs, voice clip playback, analytics hits, status
 * bar tinting and starting video or plugin pages. Each method is called from JS, and results go
 * back through a one-shot Callback or, for logout, as a device event. Two pieces of state span
 * calls: the MediaPlayer with the position of its loaded clip, used by playVoice and destroyVoice,
 * and the streaming player used by playVoiceRtmp and destroyVoiceRtmp. Some UI work is posted to
 * the current activity's UI thread.
 */
package com.caltarel.bridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.man.MANHitBuilders;
import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.alibaba.sdk.android.man.customperf.MANCustomPerformanceHitBuilder;
import com.alivc.player.AliVcMediaPlayer;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.netease.nim.demo.config.preference.Preferences;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.util.ActivityList;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.R;
import com.caltarel.youwen.WhatIsActivity;
import com.caltarel.youwen.live.LiveVideoChatActivity;
import com.caltarel.youwen.units.AppWebViewCookieUtils;
import com.caltarel.youwen.units.DownLoadApk;
import com.caltarel.youwen.util.YouAskLog;
import com.caltarel.youwen.units.MetaValuesUnits;
import com.caltarel.youwen.units.PhoneType;
import com.caltarel.youwen.updateapp.DownLoadUnits;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class RnToClientBridge extends ReactContextBaseJavaModule {

    public RnToClientBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript finds the module by this exact string, so changing it breaks every JS call
        // into it.
        return "RnToClientBridge";
    }

    /*** 私信聊天 */
    @ReactMethod
    public void startP2PSession(final String sessionId) {
        //开启私聊
        final Activity activity = this.getCurrentActivity();
        // With no foreground activity the call is dropped silently and JS gets no signal.
        if (activity == null) {
            return;
        }
        // React methods run off the UI thread, so the chat screen is opened from the activity's UI
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NimUIKit.startP2PSession(activity, sessionId);
            }
        });

    }

    /***判断是否有未读消息回调提示 */
    @ReactMethod
    public void getUnreadMsgCount(final Callback callback) {
        //获取暗示消息以及接受消息所做消息红点的tag hing
        int msgunReadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        // The total across all sessions is passed as one number; a React Callback can be invoked
        // only once per call.
        callback.invoke(msgunReadCount);
    }

    //保存添加好友的uir
    @ReactMethod
    public void saveAddFriend(String addfrienduri) {
        Preferences.saveAddFriendUri(addfrienduri);
    }

    /***首页关闭当前的app */
    @ReactMethod
    public void homePageFinsh() {
        Intent intent = new Intent();
        // Nothing is finished here; closing depends on a receiver registered for this action
        // string.
        intent.setAction("doclose_client");
        getReactApplicationContext().sendBroadcast(intent);
    }

    /*** 定位坐标 */
    @ReactMethod
    public void getLocationlatlon(Callback callback) {

        // Joined as text with a comma and no space, e.g. latitude 31.2 and longitude 121.5 give
        // "31.2,121.5".
        String latlon = MainApplication.mainApplication.getLatitude() + "," + MainApplication.mainApplication.getLongitude();
        callback.invoke(latlon);
    }

    /***获取渠道参 */
    @ReactMethod
    public void getAppMarker(Callback callback) {
        // Returns the helper's meta-data value unchanged.
        String appmarker = MetaValuesUnits.getMetaDataValue();
        callback.invoke(appmarker);
    }

    /*** 版本提示更新 */
    @ReactMethod
    public void updateApp(final int app_update_mode, final String lastest_app_url, String lastest_app_version, String modification) {

        // The dialog uses the current activity. Mode 0 means already up to date, 1 an optional
        // update, and any other value a forced update.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(
                this.getCurrentActivity());
        normalDialog.setTitle(Html.fromHtml("<font  color='#1e2c3e' >版本检查更新</font>"));
        String msg;
        // Any non-zero mode shows the change text passed in; mode 0 shows the up-to-date notice
        // with the version appended.
        if (app_update_mode != 0) {
            msg = modification;
        } else {
            msg = "当前已经是最新版本 版本号:" + lastest_app_version;
        }
        // The message is wrapped in a font tag and parsed as HTML, so markup inside modification
        // is rendered rather than shown literally.
        normalDialog.setMessage(Html.fromHtml("<font  color='#1e2c3e' >" + msg + "</font>"));

        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // The download starts only for modes other than 0; in mode 0 the confirm
                        // button just dismisses the dialog.
                        if (app_update_mode != 0) {
                            DownLoadApk.downloadApk(lastest_app_url, getCurrentActivity());
                        }
                    }
                });

        // Mode 1 adds a close button that only dismisses. Mode 0 is cancelable with the confirm
        // button alone. Any other mode, e.g. 2, cannot be cancelled by back or outside taps, so
        // confirming, which starts the download, is the only button.
        if (app_update_mode == 1) {
            //非强制更新--
            normalDialog.setCancelable(true);
            normalDialog.setNegativeButton("关闭",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
        } else if (app_update_mode == 0) {
            normalDialog.setCancelable(true);
        } else {
            // 强制更新
            normalDialog.setCancelable(false);
        }
        normalDialog.show();
    }

    //获取城市的位置
    @ReactMethod
    public void getLocation(Callback callback) {

        // Returns the city string the application holds, as-is.
        callback.invoke(MainApplication.mainApplication.getCity());
    }

    ///退出登录
    @ReactMethod
    public void loginOut() {
        // Logout finishes every activity in the shared list and then empties the list, so it keeps
        // no references to finished activities.
        ArrayList<Activity> activities = ActivityList.getList();
        if (activities != null) {
            for (int ii = 0; ii < activities.size(); ii++) {
                Activity activity = activities.get(ii);
                activity.finish();
            }
            ActivityList.getList().clear();
        }
        // After the native screens close, JS is told through the goFristPage event with an empty
        // payload; the JS listener must use this exact spelling.
        if (MainApplication.mainApplication != null) {
            //通知RN切换到首页
            MainApplication.mainApplication.getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("goFristPage", "");
        }
    }

    @ReactMethod
    public void whatIs(final String value) {
        // Passes the current activity and the raw value straight to the launcher.
        WhatIsActivity.launcher(getCurrentActivity(), value);
    }

    /***保存cookie */
    @ReactMethod
    public void saveCookie(final String cookie) {
        // Expects a JSON object string and uses only its USESSIONID key, e.g. {"USESSIONID":"abc"}
        // is saved as the cookie USESSIONID=abc. Other keys are ignored, and nothing is saved when
        // the key is absent.
        JSONObject jsonObject = JSON.parseObject(cookie);
        if (jsonObject.containsKey("USESSIONID")) {
            String cookname = "USESSIONID=" + jsonObject.getString("USESSIONID");
            AppWebViewCookieUtils.saveCookie(getCurrentActivity(), cookname);
            Log.i("RnToClientBridge", "cookie保存成功");
        }
    }


    //播放语音
    private MediaPlayer mediaPlayer = null;
    /**
     * Position of the clip loaded in mediaPlayer, or -1 when none. playVoice compares it with the
     * incoming position to choose between toggling the current clip off and loading a new one.
     */
    private int oldPosition = -1;

    @ReactMethod
    public void playVoice(final String voiceurl, final int position, final Callback callback) {
        // The player is created lazily and set to null after every stop, error or completion, so
        // the next clip after any of those gets a new instance.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // Listeners are reattached on each call, so they report through this call's callback; -1
        // tells JS that playback failed.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                callback.invoke(-1);
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    oldPosition = -1;
                }
                return false;
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // 400 tells JS the clip played to the end; the player is then released and the
                // position reset.
                callback.invoke(400);
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    oldPosition = -1;
                }


            }
        });
        try {
            // Passing the loaded position again acts as a toggle. E.g. play position 3, then 3
            // again while playing: the clip stops, and oldPosition returns to -1. A third call
            // with 3 loads it afresh. If the clip has already stopped playing, the call does
            // nothing and fires no callback.
            if (oldPosition == position) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    oldPosition = -1;
                }
            } else {
                // A different position resets the player first, which cuts off any earlier clip.
                // prepare() is synchronous and blocks the calling thread until the URL is ready.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(voiceurl);
                mediaPlayer.prepare();
                mediaPlayer.start();
                oldPosition = position;
            }
        } catch (Exception e) {
            // Any failure while loading or starting reports -1 and discards the player, so the
            // next call begins with a new instance.
            callback.invoke(-1);
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
                oldPosition = -1;
            }

        }

    }

    /***销毁mediaplayer的声音 */
    @ReactMethod
    public void destroyVoice() {
        // Stops and frees the shared player and clears the tracked position; does nothing when no
        // player exists.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            oldPosition = -1;
        }
    }

    /***本地输出信息内容 */
    @ReactMethod
    public void logTo(String msg) {
        // Forwards the JS text to the app's log helper unchanged.
        YouAskLog.printLogMsg(msg);
    }

    //提示是否关闭推送
    @ReactMethod
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void getNotifiEnabled(Callback callback) {
        boolean isnotiTag = isNotificationEnabled(this.getCurrentActivity());
        // Reports 1 when notifications are allowed and 0 when they are not or the check could not
        // run.
        callback.invoke(isnotiTag == false ? 0 : 1);
    }

    //判断是否开启推送
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public boolean isNotificationEnabled(Context context) {

        // The app-ops check is made by reflection, looking up the checkOpNoThrow method and the
        // OP_POST_NOTIFICATION constant by name.
        String CHECK_OP_NO_THROW = "checkOpNoThrow";
        String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class<?> appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // The field is static, so the object passed to get is ignored.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            // Enabled only when the mode for this app's uid and package equals MODE_ALLOWED; every
            // other mode counts as disabled.
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Each reflection failure is printed and then treated as notifications being disabled.
        return false;
    }

    /***阿里云点 */
    @ReactMethod
    public void alSetDataburiedpoint(String tabstype) {
        MANService manService = MANServiceProvider.getService();//得到服务入口
        // Records a performance hit named by tabstype. Start and end are marked one right after
        // the other, and the same two fixed extra-info pairs are attached before sending.
        MANCustomPerformanceHitBuilder performanceHitBuilder = new MANCustomPerformanceHitBuilder(tabstype);
        performanceHitBuilder.hitStart();
        performanceHitBuilder.hitEnd();
        performanceHitBuilder
                .withExtraInfo("EXTRA_INFO_KEY1", "EXTRA_INFO_VALUE")
                .withExtraInfo("EXTRA_INFO_KEY2", "EXTRA_INFO_VALUE");
        // … 可以withExtaInfo()多个参数;
        manService.getMANAnalytics().sendCustomPerformance(performanceHitBuilder.build());

    }

    @ReactMethod
    public void alSetDatapointEvent(String tabstype) {
        // Sends a custom event named tabstype through the default tracker, with no page or
        // properties.
        MANHitBuilders.MANCustomHitBuilder hitBuilder = new MANHitBuilders.MANCustomHitBuilder(tabstype);

        MANService manService = MANServiceProvider.getService();
        manService.getMANAnalytics().getDefaultTracker().send(hitBuilder.build());

    }

    @ReactMethod
    public void alSetDatapointEventmore(String tabstype, String tabsid, String tabsitemid) {
        // Like alSetDatapointEvent, but also sets the page name and an "id" property from the
        // arguments.
        MANHitBuilders.MANCustomHitBuilder hitBuilder = new MANHitBuilders.MANCustomHitBuilder(tabstype);
        hitBuilder.setEventPage(tabsid);
        hitBuilder.setProperty("id", tabsitemid);
        MANService manService = MANServiceProvider.getService();
        manService.getMANAnalytics().getDefaultTracker().send(hitBuilder.build());
    }

    @ReactMethod
    public void alSetDatapointRegister(String userreg) {
        MANService manService = MANServiceProvider.getService();
        // Passes the registered user string straight to the analytics service.
        manService.getMANAnalytics().userRegister(userreg);
    }

    //登录
    @ReactMethod
    public void alSetDatapointLogin(String tagsname, String tagsid) {
        MANService manService = MANServiceProvider.getService();
        // Binds later analytics hits to this account name and id.
        manService.getMANAnalytics().updateUserAccount(tagsname, tagsid);
    }

    @ReactMethod
    public void alSetDatapointLoginOut() {
        MANService manService = MANServiceProvider.getService();
        // Clears the analytics account by setting empty name and id.
        manService.getMANAnalytics().updateUserAccount("", "");
    }

    /***原生热更新 */
    @ReactMethod
    public void updateAppNative(final String iosappnameckauth, final boolean version) {
        // Delegates to the shared update helper, bound to the current activity.
        DownLoadUnits.getIns().setActivity(getCurrentActivity()).diyUpdate(iosappnameckauth, version);
    }

    /***设置沉浸式状态颜色 */
    @ReactMethod
    public void setUITopBarColor() {
        // PhoneType code 1 takes the window-flag route through setStatusBarDarkMode, and code 3
        // the layout-params field route through setStatusBarDarkIcon. Any other code changes
        // nothing.
        if (PhoneType.isSystemMUIOrFlyme() == 1) {
            setStatusBarDarkMode(true, this.getCurrentActivity());
        } else if (PhoneType.isSystemMUIOrFlyme() == 3) {//白色状态
            setStatusBarDarkIcon(getCurrentActivity().getWindow(), true);
        }

    }

    @ReactMethod
    public void playM3U8(String rtmpuri) {
    }

    /**
     * Reads a dark-mode flag from a vendor LayoutParams class by reflection and calls the window's
     * setExtraFlags. The value is the flag when darkmode is true and 0 otherwise, and the mask is
     * always the flag, so only that bit changes. Where the class or method is missing, the
     * exception is printed and nothing changes.
     */
    public void setStatusBarDarkMode(boolean darkmode, Activity activity) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);

            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 设置状态栏深色浅色切换
     */
    public static boolean setStatusBarDarkIcon(Window window, boolean dark) {
        // Returns true only when both vendor fields exist and the params were written back. For
        // example, if the bit were 4 and the flags 1, dark gives 5, while light clears the bit,
        // giving 1.
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // getInt(null) works because the flag constant is a static field.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The changed params take effect only once they are set back on the window.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    //开始视频聊天
    @ReactMethod
    public void startVideoLiveChat(int hotspotid, int userid) {
        // Both ids go in as int extras under the keys hotsport_id and user_id, which the receiving
        // activity must read by those exact names. A slide transition is then applied.
        Intent intent = new Intent();
        intent.setClass(this.getCurrentActivity(), LiveVideoChatActivity.class);
        intent.putExtra("hotsport_id", hotspotid);
        intent.putExtra("user_id", userid);
        getCurrentActivity().startActivity(intent);
        getCurrentActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
    }

    //下载插件
    @ReactMethod
    public void startLivePush(final String iosappnameckauth, final boolean version, String liveurl) {
        // Same helper as updateAppNative, with the live URL passed along to the plugin download.
        DownLoadUnits.getIns().setActivity(getCurrentActivity()).diyUpdatePlug(iosappnameckauth, version, liveurl);

    }

    /**
     * Streaming player shared by playVoiceRtmp and destroyVoiceRtmp. Each play call destroys the
     * previous one first, so at most one exists.
     */
    private AliVcMediaPlayer mrmpPlayer;

    @ReactMethod
    public void playVoiceRtmp(final String voiceurl, final int position, final Callback callback) {

        this.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the requested URL in a toast on the UI thread.
                Toast.makeText(getReactApplicationContext(), "url:" + voiceurl, Toast.LENGTH_SHORT).show();
            }
        });

        // Any earlier stream is stopped and destroyed before a new surface and player are built.
        destroyVoiceRtmp();
        final SurfaceView surfaceView = new SurfaceView(this.getCurrentActivity());
        this.mrmpPlayer = new AliVcMediaPlayer(getCurrentActivity(), surfaceView);

        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override

            public void surfaceCreated(SurfaceHolder holder) {

                // Once the surface exists, it keeps the screen on and is handed to the player.
                holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);

                //10.设置Surface一直保持屏幕常亮,即Surface所属进程处于活跃状态

                holder.setKeepScreenOn(true);
                // The player may already have been destroyed by destroyVoiceRtmp before the
                // surface arrives.
                if (mrmpPlayer != null) {
                    //11.设置显示的Surface
                    mrmpPlayer.setVideoSurface(surfaceView.getHolder().getSurface());
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int w,
                                       int h) {
                // Tells the player the surface size changed so it can rescale.
                if (mrmpPlayer != null) {
                    //12。通知播放器surfaceview的大小改变

                    mrmpPlayer.setSurfaceChanged();

                }

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });

//  1.设置最大缓存时长 单位为毫秒
        mrmpPlayer.setMaxBufferDuration(8000);


//  3.设置静音模式。
        mrmpPlayer.setMuteMode(false);

//  4.设置完成播放事件监听器

        mrmpPlayer.setCompletedListener(new com.alivc.player.MediaPlayer.MediaPlayerCompletedListener() {
            @Override
            public void onCompleted() {
                // Completion and errors are reported to the user as toasts on the UI thread.
                getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getReactApplicationContext(), "播放!", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
//  5.设置画面的缩放方式，目前有两种缩放剪切的，一种是适应屏幕
        mrmpPlayer.setVideoScalingMode(com.alivc.player.MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);


//  6.设置错误事件监听器

        mrmpPlayer.setErrorListener(new com.alivc.player.MediaPlayer.MediaPlayerErrorListener() {

            @Override
            public void onError(final int errorCode, final String message) {
                getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The player's error message is appended to the fixed retry text.
                        Toast.makeText(getReactApplicationContext(), "获取直播源失败，请重试!" + message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });


        // Starts the URL after configuration: up to 8000 ms of buffer, sound on, scaled to fit.
        mrmpPlayer.prepareAndPlay(voiceurl);

    }

    @ReactMethod
    public void destroyVoiceRtmp() {
        // The field is nulled after stop and destroy, so a later call to either method sees no
        // player.
        if (mrmpPlayer != null) {
            mrmpPlayer.stop();
            mrmpPlayer.destroy();
            mrmpPlayer = null;
        }
    }


}
