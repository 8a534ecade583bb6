/*
 * Asks the server whether the group chat for a hotspot may be joined. executeCheck stores
 * hotspot_id and calls execute(true); doInbackground posts "hotspot_id=<id>" to checkHotspotGroup
 * and passes the result to update.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.web.RequestDataImpl;

/**
 * 检测是够允许加入群聊
 */
public class CheckHotChatAction extends BaseAction {

    public CheckHotChatAction(Context context) {
        super(context);
    }

    /**
     * Stays 0, and is sent as such, if the action runs without executeCheck.
     */
    private int hotspot_id = 0;
    public void executeCheck(int hotspot_id){
        this.hotspot_id = hotspot_id;
        execute(true);
    }
    @Override
    public void doInbackground() {
        String params = "hotspot_id="+hotspot_id;
        WRequestResultEntity parentListEntity = RequestDataImpl.getInstance().requestCommon(params,"rest/home/v1/checkHotspotGroup");
        update(parentListEntity);

    }
}
