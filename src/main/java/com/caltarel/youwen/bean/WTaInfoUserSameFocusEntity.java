/*
 * Holds the head photo string of one user in common, empty by default.
 */
package com.caltarel.youwen.bean;

/**
 * 共同关注的用户
 */
public class WTaInfoUserSameFocusEntity {

	private String head_photo = "";

	public String getHead_photo() {
		return head_photo;
	}

	public void setHead_photo(String head_photo) {
		this.head_photo = head_photo;
	}
}
