/*
 * Helpers for login state. login returns true when the application holds a user model; otherwise
 * it returns false and, when goLogin is set, opens LoginActivity. loginOut blanks stored
 * credentials, clears the in-memory user, logs out of WeChat sharing and SDKCoreHelper, then
 * finishes every tracked activity. clearUserData only blanks the stored values and leaves the
 * in-memory model as it is.
 */
package com.caltarel.youwen.help;

import android.app.Activity;
import android.content.Context;

import com.caltarel.youwen.activity.LoginActivity;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.file.SharedPreferencesDao;
import com.yuntongxun.ecdemo.ui.SDKCoreHelper;

public class LoginHelper {

    /**
     * 是否登录
     *
     * @return
     */
    public static boolean login(Context context, boolean goLogin) {
        if (MainApplication.application.getUserModel() != null) {
            return true;
        } else {
            if (goLogin) {
                LoginActivity.launcher(context);
            }
            return false;
        }
    }

    public static void loginOut(Context context) {
        // Steps run in order. An exception in any step skips the rest without being reported.
        try {
            // Stored values are overwritten with empty strings, not removed.
            SharedPreferencesDao.saveUserId(context, "");
            SharedPreferencesDao.saveUserName(context, "");
            SharedPreferencesDao.savePwd(context, "");
            SharedPreferencesDao.saveUserDetail(context, "");
            MainApplication.application.setUserModel(null);
            UmengShareUtil.getStance(context).weixinLogout();
            SDKCoreHelper.logout();
            finishAllActivity();
        } catch (Exception ex) {

        }
    }

    public static void clearUserData(Context context) {
        try {
            SharedPreferencesDao.saveUserId(context, "");
            SharedPreferencesDao.saveUserName(context, "");
            SharedPreferencesDao.savePwd(context, "");
            SharedPreferencesDao.saveUserDetail(context, "");
        } catch (Exception ex) {

        }
    }

    public static void finishAllActivity() {
        try {
            // Each tracked activity is finished, then the list is cleared so no finished activity
            // stays referenced.
            for (int i = 0; i < MainApplication.getInstance().getActivities().size(); i++) {
                ((Activity) MainApplication.getInstance().getActivities().get(i)).finish();
            }
            MainApplication.getInstance().getActivities().clear();
        } catch (Exception ex) {

        }
    }
}
