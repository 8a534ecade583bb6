/*
 * Holds one user's account data: identity, contact and avatar strings, a verification type, a
 * login feature string, a pair of voip account strings and an add-status flag. Strings default to
 * empty and ints to 0. UserLoginEntity nests it as the logged-in user, and GroupChatListUserEntity
 * holds it in a member list.
 */
package com.caltarel.youwen.bean;

/**
 * 登录用户
 */
public class UserChildEntity {

	private int id = 0;
	private String name = "";
	private String phone = "";
	private String password = "";
	private String head_photo = "";
	/**
	 * Verification level stored as an int, 0 by default; the code here gives particular values no
	 * meaning.
	 */
	private int verified_type = 0;
	private String login_feature = "";
	private String ytx_voip_account = "";
	private String ytx_voip_password = "";
	/**
	 * An int flag that starts at 0 and changes only through its setter; ChatGroupAllPersonEntity
	 * carries a field of the same name.
	 */
	private int addStatus = 0;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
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

	public String getLogin_feature() {
		return login_feature;
	}

	public void setLogin_feature(String login_feature) {
		this.login_feature = login_feature;
	}

	public String getYtx_voip_account() {
		return ytx_voip_account;
	}

	public void setYtx_voip_account(String ytx_voip_account) {
		this.ytx_voip_account = ytx_voip_account;
	}

	public String getYtx_voip_password() {
		return ytx_voip_password;
	}

	public void setYtx_voip_password(String ytx_voip_password) {
		this.ytx_voip_password = ytx_voip_password;
	}

	public int getAddStatus() {
		return addStatus;
	}

	public void setAddStatus(int addStatus) {
		this.addStatus = addStatus;
	}
}
