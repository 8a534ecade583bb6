/*
 * Serializable result carrying an error code, a message and a list of invited users, so the whole
 * result can move through Java serialization.
 */
package com.caltarel.youwen.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 提问成功后被邀请的用户
 */
public class WInvitedToSucceedEntity implements Serializable {

	/**
	 * Fixed version id; keep it unchanged so serialized copies remain readable.
	 */
	private static final long serialVersionUID = 1L;
	private int error_code = 0;
	private String error_msg = "";
	/**
	 * ArrayList and WInvitedToSucceedUserEntity are both serializable, so the list is written with
	 * the result; it is null until set.
	 */
	private ArrayList<WInvitedToSucceedUserEntity> invited_users = null;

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

	public ArrayList<WInvitedToSucceedUserEntity> getInvited_users() {
		return invited_users;
	}

	public void setInvited_users(ArrayList<WInvitedToSucceedUserEntity> invited_users) {
		this.invited_users = invited_users;
	}
}
