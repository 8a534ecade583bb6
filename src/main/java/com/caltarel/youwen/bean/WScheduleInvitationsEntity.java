/*
 * Holds one invitation row behind a getter and setter per field: an id, the to_user id, that
 * user's display fields, an answer_schedule string and a remind_flag. Ints start at 0 and Strings
 * at "". No getter here returns null unless a caller has passed null to a setter.
 */
package com.caltarel.youwen.bean;

public class WScheduleInvitationsEntity {

	private int id = 0;
	private int to_user = 0;
	private String user_name = "";
	private String head_photo = "";
	private int verified_type = 0;
	private String user_desc = "";
	/**
	 * 回答进度
	 */
	private String answer_schedule = "";

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getTo_user() {
		return to_user;
	}

	public void setTo_user(int to_user) {
		this.to_user = to_user;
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

	public String getAnswer_schedule() {
		return answer_schedule;
	}

	public void setAnswer_schedule(String answer_schedule) {
		this.answer_schedule = answer_schedule;
	}

	public int getRemind_flag() {
		return remind_flag;
	}

	public void setRemind_flag(int remind_flag) {
		this.remind_flag = remind_flag;
	}

	/**
	 * A plain int whose setter stores any value, not only 0 or 1. It is independent of
	 * answer_schedule.
	 */
	private int remind_flag = 0;
}
