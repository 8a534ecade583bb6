/*
 * Mutable holder for one question entry with its id, text, answer count and the users who answered
 * it. Each value is read and written through its own getter and setter.
 */
package com.caltarel.youwen.bean;

import java.util.ArrayList;

/**
 * 我的问题列表的一项:问题及回答它的人
 */
public class AnsListChildEntity {

	private int id = 0;
	private String content = "";
	private int answer_count = 0;
	/**
	 * Null until set, so callers must check it before iterating; answer_count is stored separately
	 * and is not derived from this list.
	 */
	private ArrayList<AsnUserListEntity> answer_users = null;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getAnswer_count() {
		return answer_count;
	}

	public void setAnswer_count(int answer_count) {
		this.answer_count = answer_count;
	}

	public ArrayList<AsnUserListEntity> getAnswer_users() {
		return answer_users;
	}

	public void setAnswer_users(ArrayList<AsnUserListEntity> answer_users) {
		this.answer_users = answer_users;
	}
}
