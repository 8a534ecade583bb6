/*
 * Write-only holder of a user type string; no getter exists for it.
 */
package com.caltarel.youwen.bean;

/**
 * 第三方登录
 */
public class ThirdloggingEntity {

	private String usertype = "";

	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}
}
