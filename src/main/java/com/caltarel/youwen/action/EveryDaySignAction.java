/*
 * Performs the daily sign-in through RequestDataImpl.setSign, but only when a user model is
 * present, and passes the EveryDaySignEntity to update.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.EveryDaySignEntity;
import com.caltarel.youwen.web.RequestDataImpl;

/**
 * 签到动作
 *
 */
public class EveryDaySignAction extends BaseAction {

    public EveryDaySignAction(Context context) {
        super(context);
    }


    @Override
    public void doInbackground() {
        if(MainApplication.getInstance().getUserModel() != null){
            EveryDaySignEntity everyDaySignEntity = RequestDataImpl.getInstance().setSign();
            update(everyDaySignEntity);
        }else{
            // With no logged-in user no request is made and update receives null.
            update(null);
        }

    }
}
