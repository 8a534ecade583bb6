/*
 * Wraps a personal-center response: an int error code that defaults to 0, and the user profile,
 * which stays null until it is set.
 */
package com.caltarel.youwen.bean;

/**
 * 个人中心信息
 */
public class WMyCenterInfoEntity {

	private int error_code = 0;
	private WMyCenterInfoUserEntity user = null;

	public int getError_code() {
		return error_code;
	}

	public void setError_code(int error_code) {
		this.error_code = error_code;
	}

	public WMyCenterInfoUserEntity getUser() {
		return user;
	}

	public void setUser(WMyCenterInfoUserEntity user) {
		this.user = user;
	}
}
