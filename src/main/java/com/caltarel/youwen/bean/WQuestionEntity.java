/*
 * Holds one question's data behind plain getters and setters: author fields, counts, reward
 * settings, image strings, answer summary fields and three share payloads. Scalars default to 0
 * and Strings to "". The fields list and the three ShareEntity references default to null, so code
 * that reads them must check for null. WRequestDetailEntity and WNotificationsChildEntity each
 * hold one of these in their question field, and setters store references without copying them.
 */
package com.caltarel.youwen.bean;

import java.util.ArrayList;

public class WQuestionEntity {

	private int id = 0;

	private int create_user = 0;

	private String user_name = "";

	private String head_photo = "";

	private int verified_type = 0;

	private String user_desc = "";

	private String create_time = "";

	private String content = "";

	private String description = "";

	/**
	 * Null by default rather than an empty list, so looping over getFields() on a record that
	 * never had setFields called throws NullPointerException.
	 */
	private ArrayList<WRequestDetailFieldsEntity> fields = null;

	private int star_question_count = 0;
	private int schedule_count = 0;

	private String reward_option = "";

	private int answer_count = 0;

	/**
	 * full_images and images are separate Strings with independent setters. Setting one leaves the
	 * other at its previous value, "" by default.
	 */
	private String full_images = "";

	/**
	 * Not computed from images or full_images; it holds only what setHas_image last stored.
	 */
	private int has_image = 0;

	private int adopted = 0;

	// 是否被我收藏
	private int star_flag = 0;

	/**
	 * These three answer fields sit on the question itself. They are set separately from any
	 * WAnswersEntity list that WRequestDetailEntity carries alongside the question.
	 */
	private int answer_id = 0;
	private String answer_user_name = "";
	private String answer_content = "";

	// 分享
	private ShareEntity share_weixin = null;
	private ShareEntity share_weibo = null;
	private ShareEntity share_pyq = null;

	public String getFull_images() {
		return full_images;
	}

	public void setFull_images(String full_images) {
		this.full_images = full_images;
	}

	public int getAnswer_id() {
		return answer_id;
	}

	public void setAnswer_id(int answer_id) {
		this.answer_id = answer_id;
	}

	public String getAnswer_user_name() {
		return answer_user_name;
	}

	public void setAnswer_user_name(String answer_user_name) {
		this.answer_user_name = answer_user_name;
	}

	public String getAnswer_content() {
		return answer_content;
	}

	public void setAnswer_content(String answer_content) {
		this.answer_content = answer_content;
	}

	public int getAdopted() {
		return adopted;
	}

	public void setAdopted(int adopted) {
		this.adopted = adopted;
	}

	public ShareEntity getShare_pyq() {
		return share_pyq;
	}

	public void setShare_pyq(ShareEntity share_pyq) {
		this.share_pyq = share_pyq;
	}

	public ShareEntity getShare_weixin() {
		return share_weixin;
	}

	public void setShare_weixin(ShareEntity share_weixin) {
		this.share_weixin = share_weixin;
	}

	public ShareEntity getShare_weibo() {
		return share_weibo;
	}

	public void setShare_weibo(ShareEntity share_weibo) {
		this.share_weibo = share_weibo;
	}

	public int getStar_flag() {
		return star_flag;
	}

	public void setStar_flag(int star_flag) {
		this.star_flag = star_flag;
	}

	/**
	 * resolved, adopted and star_flag are plain ints with no range check, so any int passed to
	 * their setters is stored unchanged.
	 */
	private int resolved = 0;

	private String update_time = "";

	public int getResolved() {
		return resolved;
	}

	public void setResolved(int resolved) {
		this.resolved = resolved;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	/**
	 * reward_score is an int while reward_option is a String. Neither setter converts, validates
	 * or updates the other.
	 */
	private int reward_score = 0;

	public int getReward_score() {
		return reward_score;
	}

	public void setReward_score(int reward_score) {
		this.reward_score = reward_score;
	}

	public int getHas_image() {
		return has_image;
	}

	public void setHas_image(int has_image) {
		this.has_image = has_image;
	}

	public String getReward_option() {
		return reward_option;
	}

	public void setReward_option(String reward_option) {
		this.reward_option = reward_option;
	}

	public int getAnswer_count() {
		return answer_count;
	}

	public void setAnswer_count(int answer_count) {
		this.answer_count = answer_count;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCreate_user() {
		return create_user;
	}

	public void setCreate_user(int create_user) {
		this.create_user = create_user;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getHead_photo() {
		return head_photo;
	}

	public void setHead_photo(String head_photo) {
		this.head_photo = head_photo;
	}

	public int getVerified_type() {
		return verified_type;
	}

	public void setVerified_type(int verified_type) {
		this.verified_type = verified_type;
	}

	public String getUser_desc() {
		return user_desc;
	}

	public void setUser_desc(String user_desc) {
		this.user_desc = user_desc;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public ArrayList<WRequestDetailFieldsEntity> getFields() {
		return fields;
	}

	/**
	 * Keeps the caller's list object, so adding to that list after this call also changes what
	 * getFields returns.
	 */
	public void setFields(ArrayList<WRequestDetailFieldsEntity> fields) {
		this.fields = fields;
	}

	public int getStar_question_count() {
		return star_question_count;
	}

	public void setStar_question_count(int star_question_count) {
		this.star_question_count = star_question_count;
	}

	public int getSchedule_count() {
		return schedule_count;
	}

	public void setSchedule_count(int schedule_count) {
		this.schedule_count = schedule_count;
	}


	/**
	 * Declared last but initialised to "" like every other String field, before any constructor
	 * body runs.
	 */
	private String images = "";

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}

}
