/*
 * Calls the logout endpoint through requestCommon with an empty parameter string and passes the
 * WRequestResultEntity to update.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.web.RequestDataImpl;

/**
 * 注销登录动作
 *
 */
public class LoginOutAction extends BaseAction {

    public LoginOutAction(Context context) {
        super(context);
    }

    @Override
    protected void doInbackground() {
        WRequestResultEntity wRequestResultEntity = RequestDataImpl.getInstance().requestCommon("",
                "rest/setup/v1/logout");
        update(wRequestResultEntity);
    }
}
