/*
 * Base for socket message bodies; every subclass must pass the socket id to this constructor.
 */
package com.caltarel.youwen.live.entity;

public class WsMsgBodyBaseData {
    public String socketId;

    public WsMsgBodyBaseData(String socketId) {
        this.socketId = socketId;
    }
}
