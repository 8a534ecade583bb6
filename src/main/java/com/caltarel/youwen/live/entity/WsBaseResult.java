/*
 * Generic envelope for a live-room WebSocket event; T is the body type picked for the eventName,
 * such as WsPeerBodyData or WsChatBodyData.
 */
package com.caltarel.youwen.live.entity;

/**
 * 直播间 WebSocket 消息:eventName 是事件名,data 是该事件的消息体
 */
public class WsBaseResult<T> {

    public String eventName;

    private T data;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
