/*
 * Starts a chat SDK login for the current app user. getInsUnits stores the given context in a
 * static field and returns the one shared instance. login then builds a password-auth ClientUser
 * from the user model and the stored app id and token, registers it with CCPAppManager and calls
 * SDKCoreHelper.init in FORCE_LOGIN mode. getInsUnits must be called first, or login reads a null
 * context.
 */
package com.caltarel.chat.model;

import android.content.Context;

import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.UserChildEntity;
import com.caltarel.youwen.file.SharedPreferencesDao;
import com.yuntongxun.ecdemo.common.CCPAppManager;
import com.yuntongxun.ecdemo.core.ClientUser;
import com.yuntongxun.ecdemo.ui.SDKCoreHelper;
import com.yuntongxun.ecsdk.ECInitParams;

/**
 * 融联聊天模块登陆方式
 */
public class RLChatModelUnits {

    static RLChatModelUnits units =  new RLChatModelUnits();
    static Context context = null;

    public static RLChatModelUnits getInsUnits(Context mcontext){
        // Each call replaces the static context, so login always uses the context passed most
        // recently.
        context = mcontext;
        return units;
    }


    /**
     * 登录融联通讯服务
     */
    public void login(){

        UserChildEntity entity = MainApplication.getInstance().getUserModel();
        // Without a logged-in user model no client user is set and no login is attempted.
        if(entity != null){

            ClientUser user = new ClientUser(entity.getYtx_voip_account());
            user.setAppKey(SharedPreferencesDao.getYtx_app_id(context));
            user.setAppToken(SharedPreferencesDao.getYtx_app_token(context));
            user.setLoginAuthType(ECInitParams.LoginAuthType.PASSWORD_AUTH);
            user.setPassword(entity.getYtx_voip_password());
            CCPAppManager.setClientUser(user);
            SDKCoreHelper.init(context, ECInitParams.LoginMode.FORCE_LOGIN);
        }

    }

}
