/*
 * One question as seen by a room admin: its id, the asker's id, name, photo and company, and the
 * text. It implements Parcelable so it can travel in an Intent or Bundle and be rebuilt on the
 * other side.
 */
package com.caltarel.youwen.live.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 直播间管理员看到的提问
 */
public class QuestionListBean implements Parcelable {

    private int id;
    private int user_id;
    private String user_name;
    private String head_photo;
    private String company;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The empty constructor leaves ints at 0 and strings null, for code that fills the fields
     * through setters.
     */
    public QuestionListBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, two ints then four strings;
     * changing one method without the other shifts every later value.
     */
    protected QuestionListBean(Parcel in) {
        id = in.readInt();
        user_id = in.readInt();
        user_name = in.readString();
        head_photo = in.readString();
        company = in.readString();
        content = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances, so it must stay public
     * static final.
     */
    public static final Creator<QuestionListBean> CREATOR = new Creator<QuestionListBean>() {
        @Override
        public QuestionListBean createFromParcel(Parcel in) {
            return new QuestionListBean(in);
        }

        @Override
        public QuestionListBean[] newArray(int size) {
            return new QuestionListBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings survive the round trip because writeString and readString both accept null.
        dest.writeInt(id);
        dest.writeInt(user_id);
        dest.writeString(user_name);
        dest.writeString(head_photo);
        dest.writeString(company);
        dest.writeString(content);
    }
}
