/*
 * Body of the peers event; it holds only this client's own socket id, as a string.
 */
package com.caltarel.youwen.live.entity;

/**
 * 登录聊天室服务器后的消息体(_peers):you 是自己的 socket id
 */
public class WsPeerBodyData {

    private String you;

    public String getYou() {
        return you;
    }

    public void setYou(String you) {
        this.you = you;
    }
}
