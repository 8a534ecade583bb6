/*
 * Outgoing message envelope that pairs an event name with a SendMsgChildBean payload.
 */
package com.caltarel.youwen.live.entity;

public class SendMsgBean {
    /**
     * A bean whose setters are never called carries an empty name and no payload.
     */
    private String eventName = "";
    private SendMsgChildBean data = null;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public SendMsgChildBean getData() {
        return data;
    }

    public void setData(SendMsgChildBean data) {
        this.data = data;
    }
}
