/*
 * Holds one answering user's name, which defaults to an empty string.
 */
package com.caltarel.youwen.bean;

/**
 * 回答了问题的用户
 */
public class AsnUserListEntity {

	private String name = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
