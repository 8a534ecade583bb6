/*
 * Socket chat message that adds a chat log id and a message type to the WsChatBodyData body it
 * gets from WsBaseResult.
 */
package com.caltarel.youwen.live.entity;

/**
 * 聊天(主播看到的所有记者的消息)
 */
public class WsChatResult extends WsBaseResult<WsChatBodyData> {

    public long chatLog_id;
    /**
     * -1 stays until a type is set, so it tells an untyped message apart from the 0 and 1 values.
     */
    public int message_type = -1;//0观点  1问题

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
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
}
