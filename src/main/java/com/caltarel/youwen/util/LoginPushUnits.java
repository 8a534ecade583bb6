/*
 * Runs a PushSubmitAction built with the application instance to submit push settings; notifity
 * does so only when a user model is present, notifityPush unconditionally.
 */
package com.caltarel.youwen.util;

import com.caltarel.youwen.action.PushSubmitAction;
import com.caltarel.youwen.application.MainApplication;

public class LoginPushUnits {
    public  static void notifity(){
        //用户已登录时,更新当前推送设置
        if (MainApplication.getInstance().getUserModel() != null) {
          new PushSubmitAction(MainApplication.getInstance()).execute(true);
        }
    }
    public  static void notifityPush(){
        new PushSubmitAction(MainApplication.getInstance()).execute(true);
    }

}
