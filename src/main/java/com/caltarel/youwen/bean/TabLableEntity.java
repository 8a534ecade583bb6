/*
 * Holds a result with error_code and error_msg, a users list, a questions list and an int
 * has_more.
 */
package com.caltarel.youwen.bean;

import java.util.ArrayList;

public class TabLableEntity {

	private int error_code = 0;
	private String error_msg = "";
	/**
	 * Both lists start as null, not empty, so an instance whose setters were never called returns
	 * null from getUsers and getQuestions. has_more is an int, 0 by default, with no range check.
	 */
	private ArrayList<WUserChildEntity> users = null;
	private ArrayList<TabLableQuestionsEntity> questions = null;
	private int has_more = 0;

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

	public ArrayList<WUserChildEntity> getUsers() {
		return users;
	}

	public void setUsers(ArrayList<WUserChildEntity> users) {
		this.users = users;
	}

	public ArrayList<TabLableQuestionsEntity> getQuestions() {
		return questions;
	}

	public void setQuestions(ArrayList<TabLableQuestionsEntity> questions) {
		this.questions = questions;
	}

	public int getHas_more() {
		return has_more;
	}

	public void setHas_more(int has_more) {
		this.has_more = has_more;
	}
}
