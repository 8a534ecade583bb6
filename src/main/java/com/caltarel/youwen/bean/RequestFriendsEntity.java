/*
 * Pairs an error code with a list of user entries. The list defaults to null and must be checked
 * before use.
 */
package com.caltarel.youwen.bean;

import java.util.ArrayList;

/**
 * 用户列表(关注、邀请、搜索专家)
 */
public class RequestFriendsEntity {

	private int error_code = 0;
	private ArrayList<WUserChildEntity> users = null;

	public int getError_code() {
		return error_code;
	}

	public void setError_code(int error_code) {
		this.error_code = error_code;
	}

	public ArrayList<WUserChildEntity> getUsers() {
		return users;
	}

	public void setUsers(ArrayList<WUserChildEntity> users) {
		this.users = users;
	}
}
