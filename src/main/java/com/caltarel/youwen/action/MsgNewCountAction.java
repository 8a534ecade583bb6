/*
 * Requests the new-message count from getNewCount with an empty parameter string and passes the
 * WRequestResultEntity to update.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.web.RequestDataImpl;

/**
 * 系统消息数量
 */
public class MsgNewCountAction extends BaseAction {

    public MsgNewCountAction(Context context) {
        super(context);
    }


    @Override
    public void doInbackground() {
        WRequestResultEntity resultEntity = RequestDataImpl.getInstance().requestCommon("", "rest/message/v1/getNewCount");
        update(resultEntity);
    }
}
