/*
 * Groups the result of one answer lookup: an error code, the question, the answer and its list of
 * comments. Each nested part is null until set, so callers should check error_code first and then
 * each of the three references.
 */
package com.caltarel.youwen.bean;

import java.util.ArrayList;

/**
 * 回答详情:问题、回答和评论
 */
public class WAnswerDetailEntity {

	private int error_code = 0;
	private WQuestionEntity question = null;
	private WAnswersEntity answer = null;
	private ArrayList<WCommentChildEntity> comments = null;

	public int getError_code() {
		return error_code;
	}

	public void setError_code(int error_code) {
		this.error_code = error_code;
	}

	public WQuestionEntity getQuestion() {
		return question;
	}

	public void setQuestion(WQuestionEntity question) {
		this.question = question;
	}

	public WAnswersEntity getAnswer() {
		return answer;
	}

	public void setAnswer(WAnswersEntity answer) {
		this.answer = answer;
	}

	public ArrayList<WCommentChildEntity> getComments() {
		return comments;
	}

	public void setComments(ArrayList<WCommentChildEntity> comments) {
		this.comments = comments;
	}
}
