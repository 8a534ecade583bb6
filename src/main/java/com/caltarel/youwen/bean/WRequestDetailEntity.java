/*
 * Pairs one WQuestionEntity with an ArrayList of WAnswersEntity, together with an error code, an
 * error message and has_more, all set and read through plain accessors. question and answers start
 * as null, while error_code and has_more start at 0. A freshly built object therefore has nothing
 * to display until its setters run, and both lists and the question need null checks.
 */
package com.caltarel.youwen.bean;

import java.util.ArrayList;

public class WRequestDetailEntity {


	private int has_more = 0;

	public int getHas_more() {
		return has_more;
	}

	public void setHas_more(int has_more) {
		this.has_more = has_more;
	}

	private int error_code = 0;

	private String error_msg = "";

	private WQuestionEntity question = null;

	private ArrayList<WAnswersEntity> answers = null;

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

	public WQuestionEntity getQuestion() {
		return question;
	}

	public void setQuestion(WQuestionEntity question) {
		this.question = question;
	}

	public ArrayList<WAnswersEntity> getAnswers() {
		return answers;
	}

	public void setAnswers(ArrayList<WAnswersEntity> answers) {
		this.answers = answers;
	}

}
