/*
 * Login or registration result holding an error code, a message and the user object.
 */
package com.caltarel.youwen.bean;

/**
 * 登录/注册结果
 */
public class UserLoginEntity {

	private int error_code = 0;
	private String error_msg = "";
	/**
	 * Null until set, so check it before reading user fields, even when the code is 0.
	 */
	private UserChildEntity user = null;

	public int getError_code() {
		return error_code;
	}

	public void setError_code(int error_code) {
		this.error_code = error_code;
	}

	public String getError_msg() {
		return error_msg;
	}

	public void setError_msg(String error_msg) {
		this.error_msg = error_msg;
	}

	public UserChildEntity getUser() {
		return user;
	}

	public void setUser(UserChildEntity user) {
		this.user = user;
	}
}
