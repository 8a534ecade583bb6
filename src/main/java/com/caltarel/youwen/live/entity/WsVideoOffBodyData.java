/*
 * Socket body for the video-closed event; it carries nothing beyond the base socket id.
 */
package com.caltarel.youwen.live.entity;

/**
 * 视频关闭消息体
 */
public class WsVideoOffBodyData extends WsMsgBodyBaseData {
    public WsVideoOffBodyData(String socketId) {
        super(socketId);
    }
}
