/*
 * Holds one record about a question as flat fields: the question's id, content, description and
 * creator, two reward scores, and name, photo and description fields for a user. Strings start as
 * "" and ints as 0, so unset values read as empty or zero, not null. Getters and setters only read
 * and write their own field, in any order.
 */
package com.caltarel.youwen.bean;

import java.io.Serializable;

/**
 * 回答
 */
public class InvitationInfoChildEntity implements Serializable {

	/**
	 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
	 * Adding, removing or retyping a field here therefore makes earlier serialized copies
	 * unreadable.
	 */
	private int id = 0;
	/**
	 * to_user is a String while create_user and question_create_user are ints, so comparing them
	 * needs a conversion on one side.
	 */
	private String to_user = "";
	private String create_time = "";
	private String user_name = "";
	private int question_id = 0;
	private String question_content = "";
	private String question_description = "";
	private int question_create_user = 0;
	private String question_create_user_name = "";
	/**
	 * read_flag and anonymous are ints with no bounds, and any value a setter receives is kept as
	 * is.
	 */
	private int read_flag = 0;
	/**
	 * question_reward_score and reward_score are separate fields that nothing here keeps in step,
	 * so setting one leaves the other unchanged.
	 */
	private int question_reward_score = 0;
	private int verified_type = 0;
	private int reward_score = 0;
	private int create_user = 0;
	private int anonymous = 0;
	/**
	 * figure_photo, personal_desc, user_desc and head_photo are independent Strings, and none
	 * falls back to another when empty.
	 */
	private String figure_photo = "";
	private String personal_desc = "";
	private String user_desc = "";
	private String head_photo = "";

	public int getRead_flag() {
		return read_flag;
	}

	public void setRead_flag(int read_flag) {
		this.read_flag = read_flag;
	}

	public int getQuestion_create_user() {
		return question_create_user;
	}

	public void setQuestion_create_user(int question_create_user) {
		this.question_create_user = question_create_user;
	}

	public String getQuestion_create_user_name() {
		return question_create_user_name;
	}

	public void setQuestion_create_user_name(String question_create_user_name) {
		this.question_create_user_name = question_create_user_name;
	}

	public int getQuestion_reward_score() {
		return question_reward_score;
	}

	public void setQuestion_reward_score(int question_reward_score) {
		this.question_reward_score = question_reward_score;
	}

	public String getFigure_photo() {
		return figure_photo;
	}

	public void setFigure_photo(String figure_photo) {
		this.figure_photo = figure_photo;
	}

	public String getPersonal_desc() {
		return personal_desc;
	}

	public void setPersonal_desc(String personal_desc) {
		this.personal_desc = personal_desc;
	}

	public String getUser_desc() {
		return user_desc;
	}

	public void setUser_desc(String user_desc) {
		this.user_desc = user_desc;
	}

	public int getAnonymous() {
		return anonymous;
	}

	public void setAnonymous(int anonymous) {
		this.anonymous = anonymous;
	}

	public int getCreate_user() {
		return create_user;
	}

	public void setCreate_user(int create_user) {
		this.create_user = create_user;
	}

	public int getReward_score() {
		return reward_score;
	}

	public void setReward_score(int reward_score) {
		this.reward_score = reward_score;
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

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTo_user() {
		return to_user;
	}

	public void setTo_user(String to_user) {
		this.to_user = to_user;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public int getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(int question_id) {
		this.question_id = question_id;
	}

	public String getQuestion_content() {
		return question_content;
	}

	public void setQuestion_content(String question_content) {
		this.question_content = question_content;
	}

	public String getQuestion_description() {
		return question_description;
	}

	public void setQuestion_description(String question_description) {
		this.question_description = question_description;
	}

}
