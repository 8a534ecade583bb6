/*
 * Socket body that notifies a professor about a live session, adding hotspot and user ids, both
 * kept as strings, to the base socket id.
 */
package com.caltarel.youwen.live.entity;

/**
 * 通知教授直播消息体
 */
public class WsProfessorLiveData extends WsMsgBodyBaseData {
    String hotspot_id;
    String user_id;

    /**
     * socketId goes to the base class, and the two ids remain changeable through their setters.
     */
    public WsProfessorLiveData(String socketId, String hotspotId, String userId) {
        super(socketId);
        hotspot_id = hotspotId;
        user_id = userId;
    }

    public String getHotspot_id() {
        return hotspot_id;
    }

    public void setHotspot_id(String hotspot_id) {
        this.hotspot_id = hotspot_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
