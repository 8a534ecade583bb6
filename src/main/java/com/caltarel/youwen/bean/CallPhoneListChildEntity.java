/*
 * Holds one call record as plain fields, each with a getter and setter. Every String starts as ""
 * and every int as 0, so a new instance returns no null until a setter is given null.
 */
package com.caltarel.youwen.bean;

/**
 * 打电话
 */
public class CallPhoneListChildEntity {

	/**
	 * id, to_remote, remote_user and verified_type are ints, so their getters return 0 rather than
	 * null when unset. Setters store any value without a range check.
	 */
	private int id = 0;
	/**
	 * create_time and duration are kept as Strings, so no date or number parsing happens here.
	 */
	private String create_time = "";
	private String duration = "";
	private int to_remote = 0;
	private String access_token = "";
	private int remote_user = 0;
	private String user_name = "";
	private String head_photo = "";
	private int verified_type = 0;
	private String user_desc = "";

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public int getTo_remote() {
		return to_remote;
	}

	public void setTo_remote(int to_remote) {
		this.to_remote = to_remote;
	}

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public int getRemote_user() {
		return remote_user;
	}

	public void setRemote_user(int remote_user) {
		this.remote_user = remote_user;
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

}
