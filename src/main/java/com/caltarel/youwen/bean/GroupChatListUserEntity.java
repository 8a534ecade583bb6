/*
 * Pairs an error code with a list of user entries. The list is null until a setter or deserializer
 * fills it.
 */
package com.caltarel.youwen.bean;

import java.util.ArrayList;

/**
 * 群聊成员列表
 */
public class GroupChatListUserEntity {

	private int error_code = 0;
	private ArrayList<UserChildEntity> users = null;

	public int getError_code() {
		return error_code;
	}

	public void setError_code(int error_code) {
		this.error_code = error_code;
	}

	public ArrayList<UserChildEntity> getUsers() {
		return users;
	}

	public void setUsers(ArrayList<UserChildEntity> users) {
		this.users = users;
	}
}
