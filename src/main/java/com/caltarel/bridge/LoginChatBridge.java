/*
 * Connects JavaScript to NetEase NIM chat login and logout and to the app's own stored user.
 * toLoginChat logs in through NimUIKit and reports 0 or -1 to its callback. On success it caches
 * the account, saves the account and token in Preferences, and applies the notification settings.
 * saveLoginedUser writes the account and role kept by DataHelper, and toLoginOut clears them,
 * blanks the saved token and signs out of NIM.
 */
package com.caltarel.bridge;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.config.preference.Preferences;
import com.netease.nim.demo.config.preference.UserPreferences;
import com.netease.nim.demo.login.LogoutHelper;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.caltarel.util.DataHelper;
import com.caltarel.youwen.R;
import com.caltarel.youwen.util.YouAskLog;
import com.caltarel.youwen.units.MainSetReactApp;

/**
 * 聊天模块桥接
 */
public class LoginChatBridge extends ReactContextBaseJavaModule {

    @Override
    public String getName() {
        return "LoginChatBridge";
    }

    public LoginChatBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void toLoginChat(final String account, final String token, final Callback callback) {

        MainSetReactApp.setApplicationContext(getReactApplicationContext());
        YouAskLog.printLogT("account:" + account);
        // 登录
        NimUIKit.doLogin(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                // The callback gets 0 before the account and token are saved, so JavaScript may
                // act before Preferences is updated.
                callback.invoke(0);
                YouAskLog.printLogT("login success");
                DemoCache.setAccount(account);
                saveLoginInfo(account, token);
                // 初始化消息提醒
                initNotificationConfig();

            }

            @Override
            public void onFailed(int code) {
                callback.invoke(-1);
                // Codes 302 and 404 log the localized login_failed string, and any other code logs
                // the raw number. Every failure has already reported -1 to the callback.
                if (code == 302 || code == 404) {
                    YouAskLog.printLogT(getCurrentActivity().getString(R.string.login_failed));
                } else {
                    YouAskLog.printLogT("登录失败: " + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                callback.invoke(-1);
                YouAskLog.printLogT(getCurrentActivity().getString(R.string.login_exception));
            }
        });
    }

    @ReactMethod
    public void saveLoginedUser(String account,int role){
        // These values go to DataHelper storage, separate from the NIM Preferences written by
        // saveLoginInfo. toLoginOut resets them to an empty account and role -1.
        DataHelper.instance(getReactApplicationContext()).setString("account",account);
        DataHelper.instance(getReactApplicationContext()).setInt("role",role);
    }


    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    private void initNotificationConfig() {
        // 初始化消息提醒配置
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // When no status bar configuration has been saved yet, the DemoCache default is used and
        // persisted, so later logins read it from UserPreferences.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }


    @ReactMethod
    public void toLoginOut() {
        try {
            // Logout runs on the current activity's UI thread. If getCurrentActivity returns null,
            // the resulting exception lands in the catch below.
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Preferences.saveUserToken("");
                    LogoutHelper.logout();

                    NIMClient.getService(AuthService.class).logout();
                    DataHelper.instance(getReactApplicationContext()).setString("account","");
                    DataHelper.instance(getReactApplicationContext()).setInt("role",-1);
                }
            });

        } catch (Exception e) {
            // This fallback clears the token and signs out of NIM at once, but leaves the
            // DataHelper account and role unchanged.
            Preferences.saveUserToken("");
            LogoutHelper.logout();

            NIMClient.getService(AuthService.class).logout();
        }
    }
}
