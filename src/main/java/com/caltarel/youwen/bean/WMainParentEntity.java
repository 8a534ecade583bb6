/*
 * Carries one home-page response: the banner list, a page of questions, a has_more paging flag,
 * and unread counts with the head photos shown beside them. Both lists start as null, not empty,
 * so callers must check them before iterating. Counts default to 0 and photo strings default to
 * empty.
 */
package com.caltarel.youwen.bean;

import java.util.ArrayList;

/**
 * 首页数据
 */
public class WMainParentEntity {

	private ArrayList<WMainBannerListEntity> banners = null;
	private ArrayList<WQuestionEntity> questions = null;
	/**
	 * An int, not a boolean, so callers compare it with a number; it stays 0 until it is set.
	 */
	private int has_more = 0;
	private int message_count = 0;
	/**
	 * Each count and its matching head photo string are independent fields; nothing here keeps a
	 * count and its photo in step.
	 */
	private int unread_answer_count = 0;
	private int unread_invitation_count = 0;
	private String answer_head_photo = "";
	private String invitation_head_photo = "";

	public ArrayList<WMainBannerListEntity> getBanners() {
		return banners;
	}

	public void setBanners(ArrayList<WMainBannerListEntity> banners) {
		this.banners = banners;
	}

	public ArrayList<WQuestionEntity> getQuestions() {
		return questions;
	}

	public void setQuestions(ArrayList<WQuestionEntity> questions) {
		this.questions = questions;
	}

	public int getHas_more() {
		return has_more;
	}

	public void setHas_more(int has_more) {
		this.has_more = has_more;
	}

	public int getMessage_count() {
		return message_count;
	}

	public void setMessage_count(int message_count) {
		this.message_count = message_count;
	}

	public int getUnread_answer_count() {
		return unread_answer_count;
	}

	public void setUnread_answer_count(int unread_answer_count) {
		this.unread_answer_count = unread_answer_count;
	}

	public int getUnread_invitation_count() {
		return unread_invitation_count;
	}

	public void setUnread_invitation_count(int unread_invitation_count) {
		this.unread_invitation_count = unread_invitation_count;
	}

	public String getAnswer_head_photo() {
		return answer_head_photo;
	}

	public void setAnswer_head_photo(String answer_head_photo) {
		this.answer_head_photo = answer_head_photo;
	}

	public String getInvitation_head_photo() {
		return invitation_head_photo;
	}

	public void setInvitation_head_photo(String invitation_head_photo) {
		this.invitation_head_photo = invitation_head_photo;
	}
}
