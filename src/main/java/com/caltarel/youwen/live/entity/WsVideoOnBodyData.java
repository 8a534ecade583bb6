/*
 * Socket body for the video-opened event, adding the live stream URL to the base socket id.
 */
package com.caltarel.youwen.live.entity;

/**
 * 视频打开消息体
 */
public class WsVideoOnBodyData extends WsMsgBodyBaseData {
    /**
     * Protected, so subclasses can read the URL directly.
     */
    protected String liveUrl;

    public WsVideoOnBodyData(String socketId, String liveUrl) {
        super(socketId);
        this.liveUrl = liveUrl;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }
}
