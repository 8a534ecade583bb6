/*
 * Pairs an error code with a list of question entries. The list stays null until a setter or
 * deserializer fills it.
 */
package com.caltarel.youwen.bean;

import java.util.ArrayList;

/**
 * 我的问题列表
 */
public class AnsListEntity {

	private int error_code = 0;
	private ArrayList<AnsListChildEntity> questions = null;

	public int getError_code() {
		return error_code;
	}

	public void setError_code(int error_code) {
		this.error_code = error_code;
	}

	public ArrayList<AnsListChildEntity> getQuestions() {
		return questions;
	}

	public void setQuestions(ArrayList<AnsListChildEntity> questions) {
		this.questions = questions;
	}
}
