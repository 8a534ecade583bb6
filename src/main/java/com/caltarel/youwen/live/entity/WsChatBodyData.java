/*
 * Body of a chat event: the sender's id, name, photo, company and identity, the message type with
 * its text or image address, and an optional quoted question with its asker's name, company and
 * identity, plus a to_user target. It only holds data through getters and setters.
 */
package com.caltarel.youwen.live.entity;

/**
 * 聊天消息体(_send_message)
 */
public class WsChatBodyData {

    /**
     * user_id is a long here, while the outgoing SendMsgChildBean holds user_id as a string, so
     * ids change type across that boundary.
     */
    private long user_id;
    private String user_name;
    private String head_photo;
    private String company;
    private String identity;
    /**
     * message_type, user_id and question_id default to 0 when a body never sets them, so a 0 can
     * mean the value was never set.
     */
    private int message_type;
    private String message;
    private String img_url;
    /**
     * question_id is a long here but a string in SendMsgChildBean.
     */
    private long question_id;
    private String question;
    private String asker_name;
    private String asker_company;
    private String asker_identity;
    private String to_user;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getHead_photo() {
        return head_photo;
    }

    public void setHead_photo(String head_photo) {
        this.head_photo = head_photo;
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

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public long getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(long question_id) {
        this.question_id = question_id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAsker_name() {
        return asker_name;
    }

    public void setAsker_name(String asker_name) {
        this.asker_name = asker_name;
    }

    public String getAsker_company() {
        return asker_company;
    }

    public void setAsker_company(String asker_company) {
        this.asker_company = asker_company;
    }

    public String getAsker_identity() {
        return asker_identity;
    }

    public void setAsker_identity(String asker_identity) {
        this.asker_identity = asker_identity;
    }

    public String getTo_user() {
        return to_user;
    }

    public void setTo_user(String to_user) {
        this.to_user = to_user;
    }
}
