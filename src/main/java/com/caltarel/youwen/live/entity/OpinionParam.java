/*
 * Request model for a message a user posts about a hotspot, holding the hotspot id, a message
 * type, an optional question id, the text and an image URL.
 */
package com.caltarel.youwen.live.entity;

/**
 * 观点
 */

public class OpinionParam {
    long hotspot_id;
    public int message_type = 0;//0观点，1问题
    String question_id;
    String content;
    String img_url;

    /**
     * The field initializer's 0 is always overwritten here, so the type comes from the caller;
     * setMessage_type can still change it afterwards.
     */
    public OpinionParam(int messageType) {
        message_type = messageType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getHotspot_id() {
        return hotspot_id;
    }

    public void setHotspot_id(long hotspot_id) {
        this.hotspot_id = hotspot_id;
    }

    public int getMessage_type() {
        return message_type;
    }

    public void setMessage_type(int message_type) {
        this.message_type = message_type;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
