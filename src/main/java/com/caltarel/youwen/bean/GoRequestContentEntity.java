/*
 * Carries one question draft as six fields: all are Strings starting at "" except scorenumber,
 * which starts at 0. Because the class is Serializable, the whole object can be written out and
 * read back as one unit.
 */
package com.caltarel.youwen.bean;

import java.io.Serializable;

/**
 * 发表问问question、正文内容、图片、悬赏的金额、被问人、领域、
 */
public class GoRequestContentEntity implements Serializable {

	/**
	 * The fixed serialVersionUID of 1 keeps earlier serialized forms readable when fields are only
	 * added or removed.
	 */
	private static final long serialVersionUID = 1L;
	// 发表问问question
	private String questionContent = "";
	// 正文内容
	private String questionDesc = "";
	// 图片
	private String imagePath = "";
	// 悬赏的金额
	private int scorenumber = 0;
	// 被问人
	private String requestionPersonIds = "";
	// 领域
	private String field = "";

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getQuestionContent() {
		return questionContent;
	}

	public void setQuestionContent(String questionContent) {
		this.questionContent = questionContent;
	}

	public String getQuestionDesc() {
		return questionDesc;
	}

	public void setQuestionDesc(String questionDesc) {
		this.questionDesc = questionDesc;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public int getScorenumber() {
		return scorenumber;
	}

	public void setScorenumber(int scorenumber) {
		this.scorenumber = scorenumber;
	}

	/**
	 * requestionPersonIds holds all asked persons in a single String, which this class neither
	 * splits nor checks.
	 */
	public String getRequestionPersonIds() {
		return requestionPersonIds;
	}

	public void setRequestionPersonIds(String requestionPersonIds) {
		this.requestionPersonIds = requestionPersonIds;
	}

}
