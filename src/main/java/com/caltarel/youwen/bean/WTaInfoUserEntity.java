/*
 * Wraps another user's home-page response: an int error code that defaults to 0, and the user
 * details, which stay null until set.
 */
package com.caltarel.youwen.bean;

/**
 * 他人主页信息
 */
public class WTaInfoUserEntity {

	private int error_code = 0;
	private WTaInfoUserChildEntity user = null;

	public int getError_code() {
		return error_code;
	}

	public void setError_code(int error_code) {
		this.error_code = error_code;
	}

	public WTaInfoUserChildEntity getUser() {
		return user;
	}

	public void setUser(WTaInfoUserChildEntity user) {
		this.user = user;
	}
}
