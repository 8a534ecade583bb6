/*
 * Response model for the request that loads the live Q&A entries of a hotspot, adding the hotspot
 * id and the entry list to the status fields inherited from BaseResult.
 */
package com.caltarel.youwen.live.entity;

import com.caltarel.youwen.bean.BaseResult;

import java.util.List;

/**
 * 根据热点id获取现场问题集合
 */
public class LiveQuestionResult extends BaseResult {

    private int hotspot_id;
    private List<LiveQuestEntity> logList;

    public void setHotspot_id(int hotspot_id) {
        this.hotspot_id = hotspot_id;
    }

    public int getHotspot_id() {
        return hotspot_id;
    }

    /**
     * Writes the error_msg field inherited from BaseResult.
     */
    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<LiveQuestEntity> getLogList() {
        return logList;
    }

    public void setLogList(List<LiveQuestEntity> logList) {
        this.logList = logList;
    }
}
