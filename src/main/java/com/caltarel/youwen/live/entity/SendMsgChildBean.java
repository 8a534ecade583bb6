/*
 * Plain holder for one message sent into the live room over WebSocket. It records the sender
 * (socket id, user id, name, role, company, identity), the room item involved (hotspot_id,
 * outline_id) and the payload (type, text, image address, question and chat log ids). Callers fill
 * it through setters, except img_url, which is a public field.
 */
package com.caltarel.youwen.live.entity;

/**
 * 发往直播间 WebSocket 的消息体
 */
public class SendMsgChildBean {

    private String socketId;
    /**
     * hotspot_id is an int while user_id and question_id are strings, so callers convert numeric
     * ids to text before setting those two.
     */
    private int hotspot_id;
    private String outline_id;
    private String user_id;
    private String user_name;
    private int user_role;
    private String company;
    private String identity;
    private String question_id;
    /**
     * chatLog_id is a long and stays 0 when never set.
     */
    private long chatLog_id;
    private int message_type;
    private String message;
    /**
     * It has no getter or setter, so it is read and written directly.
     */
    public String img_url;

    public String getSocketId() {
        return socketId;
    }

    public void setSocketId(String socketId) {
        this.socketId = socketId;
    }

    public int getHotspot_id() {
        return hotspot_id;
    }

    public void setHotspot_id(int hotspot_id) {
        this.hotspot_id = hotspot_id;
    }

    public String getOutline_id() {
        return outline_id;
    }

    public void setOutline_id(String outline_id) {
        this.outline_id = outline_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getUser_role() {
        return user_role;
    }

    public void setUser_role(int user_role) {
        this.user_role = user_role;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public long getChatLog_id() {
        return chatLog_id;
    }

    public void setChatLog_id(long chatLog_id) {
        this.chatLog_id = chatLog_id;
    }

    public int getMessage_type() {
        return message_type;
    }

    public void setMessage_type(int message_type) {
        this.message_type = message_type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
