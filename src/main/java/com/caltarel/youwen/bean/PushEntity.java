/*
 * Serializable push message carrying an integer type, title and content text, three related ids
 * and a creator name. The whole message can therefore move through Java serialization as one
 * object.
 */
package com.caltarel.youwen.bean;

import java.io.Serializable;

/**
 * 推送消息
 */
public class PushEntity implements Serializable {

	/**
	 * Keep this version fixed so instances serialized earlier can still be read back.
	 */
	private static final long serialVersionUID = 1L;
	private int type = 0;
	private String title = "";
	private String content = "";
	/**
	 * The three id fields default to 0 when nothing sets them, so a real id of 0 cannot be told
	 * apart from an absent one here.
	 */
	private int user_id = 0;
	private int question_id = 0;
	private int answer_id = 0;
	private String create_user_name = "";

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public int getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(int question_id) {
		this.question_id = question_id;
	}

	public int getAnswer_id() {
		return answer_id;
	}

	public void setAnswer_id(int answer_id) {
		this.answer_id = answer_id;
	}

	public String getCreate_user_name() {
		return create_user_name;
	}

	public void setCreate_user_name(String create_user_name) {
		this.create_user_name = create_user_name;
	}
}
