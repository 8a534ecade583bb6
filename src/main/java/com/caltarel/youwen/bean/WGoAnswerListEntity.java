/*
 * Holds one page of question entries with an integer has_more flag. The questions list is null
 * until assigned.
 */
package com.caltarel.youwen.bean;

import java.util.ArrayList;

/**
 * 去回答的问题列表
 */
public class WGoAnswerListEntity {

	private int has_more = 0;
	private ArrayList<WQuestionEntity> questions = null;

	public int getHas_more() {
		return has_more;
	}

	public void setHas_more(int has_more) {
		this.has_more = has_more;
	}

	public ArrayList<WQuestionEntity> getQuestions() {
		return questions;
	}

	public void setQuestions(ArrayList<WQuestionEntity> questions) {
		this.questions = questions;
	}
}
