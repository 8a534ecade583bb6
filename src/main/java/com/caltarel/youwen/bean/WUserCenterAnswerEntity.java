/*
 * Holds one page of answers for a personal-center list plus an int has_more flag; the answer list
 * is null until set.
 */
package com.caltarel.youwen.bean;

import java.util.ArrayList;

/**
 * 个人中心的回答列表(答过、收藏、同问)
 */
public class WUserCenterAnswerEntity {

	private int has_more = 0;
	private ArrayList<WAnswersEntity> answers = null;

	public int getHas_more() {
		return has_more;
	}

	public void setHas_more(int has_more) {
		this.has_more = has_more;
	}

	public ArrayList<WAnswersEntity> getAnswers() {
		return answers;
	}

	public void setAnswers(ArrayList<WAnswersEntity> answers) {
		this.answers = answers;
	}
}
