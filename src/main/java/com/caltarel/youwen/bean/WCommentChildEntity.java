/*
 * Holds one comment: its author's display data, creation time and text, the name of the user it
 * replies to, and integer flags for follow-up, more replies and likes, together with a like count.
 * Nothing in it points to a parent object. WCommentListEntity and WAnswerDetailEntity group
 * comments into lists.
 */
package com.caltarel.youwen.bean;

/**
 * 评论
 */
public class WCommentChildEntity {

	private int id = 0;
	private int create_user = 0;
	private String user_name = "";
	private String head_photo = "";
	private int verified_type = 0;
	private String user_desc = "";
	/**
	 * The creation time is kept as a string as received; nothing here parses or orders by it.
	 */
	private String create_time = "";
	private String content = "";
	/**
	 * Empty by default, so a comment with no target name holds an empty string, not null.
	 */
	private String target_user_name = "";
	/**
	 * chase_flag and has_more are int flags, not booleans, and the class stores any value as
	 * given.
	 */
	private int chase_flag = 0;
	private int has_more = 0;
	/**
	 * zan_flag and zan_count are independent fields, so toggling the flag leaves the count
	 * unchanged unless the caller updates it too.
	 */
	private int zan_flag = 0;
	private int zan_count = 0;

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

	public String getTarget_user_name() {
		return target_user_name;
	}

	public void setTarget_user_name(String target_user_name) {
		this.target_user_name = target_user_name;
	}

	public int getChase_flag() {
		return chase_flag;
	}

	public void setChase_flag(int chase_flag) {
		this.chase_flag = chase_flag;
	}

	public int getHas_more() {
		return has_more;
	}

	public void setHas_more(int has_more) {
		this.has_more = has_more;
	}

	public int getZan_flag() {
		return zan_flag;
	}

	public void setZan_flag(int zan_flag) {
		this.zan_flag = zan_flag;
	}

	public int getZan_count() {
		return zan_count;
	}

	public void setZan_count(int zan_count) {
		this.zan_count = zan_count;
	}
}
