/*
 * Holds one entry of a live question-and-message list and plugs into a multi-type adapter through
 * MultiItemEntity. getItemType returns message_type, so that one field decides which registered
 * layout the adapter uses for the row. All other members are plain fields with getters and setters
 * that store and return values unchanged.
 */
package com.caltarel.youwen.live.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LiveQuestEntity implements MultiItemEntity {

    /**
     * question_id and chatlog_id are longs while user_id is an int, so narrowing these ids to int
     * can lose values above Integer.MAX_VALUE.
     */
    private long question_id;

    private String create_time;

    private String img_url;

    private int user_id;

    private String user_name;

    private String identity;

    /**
     * Starts at 0, so an entry that is never given a type reports item type 0 and is shown with
     * whatever layout is registered for 0.
     */
    private int message_type =  0;

    private String company;

    private String message;

    private String head_photo;

    private String personal_desc;

    private  long chatlog_id;

    private int ismsc;

    /**
     * Public as well as behind getTo_user and setTo_user, so it can be assigned directly.
     */
    public String to_user;

    /**
     * Kept separate from user_name, identity and company, so one entry can hold two sets of name,
     * identity and company values at the same time.
     */
    private String question;

    private String asker_identity;

    private String asker_name;

    private String asker_company;

    public long getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(long question_id) {
        this.question_id = question_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getIdentity() {
        return identity;
    }

    public void setMessage_type(int message_type) {
        this.message_type = message_type;
    }

    public int getMessage_type() {
        return message_type;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompany() {
        return company;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setHead_photo(String head_photo) {
        this.head_photo = head_photo;
    }

    public String getHead_photo() {
        return head_photo;
    }

    public void setPersonal_desc(String personal_desc) {
        this.personal_desc = personal_desc;
    }

    public String getPersonal_desc() {
        return personal_desc;
    }

    public void setChatlog_id(long chatlog_id) {
        this.chatlog_id = chatlog_id;
    }

    public long getChatlog_id() {
        return chatlog_id;
    }

    public void setIsmsc(int ismsc) {
        this.ismsc = ismsc;
    }

    public int getIsmsc() {
        return ismsc;
    }

    public String getAsker_identity() {
        return asker_identity;
    }

    public void setAsker_identity(String asker_identity) {
        this.asker_identity = asker_identity;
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

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * Returns message_type itself, so a call to setMessage_type changes the result of the next
     * call; a row already on screen keeps its old layout until the adapter binds it again.
     */
    @Override
    public int getItemType() {
        return message_type;
    }

    public String getTo_user() {
        return to_user;
    }

    public void setTo_user(String to_user) {
        this.to_user = to_user;
    }
}
