/*
 * Holds one question as shown in a labelled tab: who asked it and when, its text and reward score,
 * its attached field entries and a single answer object. Every scalar field starts at 0 or empty,
 * while both nested references start as null. Consumers must therefore handle a question with no
 * fields list or no answer.
 */
package com.caltarel.youwen.bean;

import java.util.ArrayList;

/**
 * 标签页里的问题及其回答
 */
public class TabLableQuestionsEntity {

	private int id = 0;
	private int create_user = 0;
	private String user_name = "";
	private String head_photo = "";
	private int verified_type = 0;
	private String user_desc = "";
	/**
	 * The time is kept as a string exactly as received; nothing here parses or validates it.
	 */
	private String create_time = "";
	private String content = "";
	private int reward_score = 0;
	/**
	 * Null, not empty, until set, so a question with no fields looks the same as one whose list
	 * was never filled.
	 */
	private ArrayList<WRequestDetailFieldsEntity> fields = null;
	/**
	 * Holds at most one answer and is null when none was set.
	 */
	private WAnswersEntity answer = null;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCreate_user() {
		return create_user;
	}

	public void setCreate_user(int create_user) {
		this.create_user = create_user;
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

	public int getVerified_type() {
		return verified_type;
	}

	public void setVerified_type(int verified_type) {
		this.verified_type = verified_type;
	}

	public String getUser_desc() {
		return user_desc;
	}

	public void setUser_desc(String user_desc) {
		this.user_desc = user_desc;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getReward_score() {
		return reward_score;
	}

	public void setReward_score(int reward_score) {
		this.reward_score = reward_score;
	}

	public ArrayList<WRequestDetailFieldsEntity> getFields() {
		return fields;
	}

	public void setFields(ArrayList<WRequestDetailFieldsEntity> fields) {
		this.fields = fields;
	}

	public WAnswersEntity getAnswer() {
		return answer;
	}

	public void setAnswer(WAnswersEntity answer) {
		this.answer = answer;
	}
}
