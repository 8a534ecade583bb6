/*
 * Holds the values returned at startup: error status, two counters, a heartbeat interval,
 * ytx_app_id and ytx_app_token, a UserChildEntity, several URL and text strings, length and
 * field-count limits, reward amount bounds and a service number. Unlike the other beans here, some
 * fields have non-zero defaults. max_user_skill_field_count starts at 10 and the three max length
 * fields at 150000, so these limits hold even if no setter ever runs, while
 * max_question_field_count starts at 0. user starts as null and must be checked before use.
 */
package com.caltarel.youwen.bean;

public class WStartAppEntity {

	private int error_code = 0;

	private String error_msg = "";

	private int today_answer_count = 0;

	private int verified_user_count = 0;

	/**
	 * Defaults to 0 and carries no unit in this class. Any scheduling built on it has to handle
	 * the 0 case itself.
	 */
	private int heartbeat_interval = 0;

	private String ytx_app_id = "";

	private String ytx_app_token = "";

	private UserChildEntity user = null;

	private String about_youwen_url = "";

	private String user_verification_url = "";

	private String user_registration_agreement = "";

	private String play_voice_record_url = "";

	private String how_to_gain_score_url = "";

	public int getMax_question_length() {
		return max_question_length;
	}

	public void setMax_question_length(int max_question_length) {
		this.max_question_length = max_question_length;
	}

	public int getMax_answer_length() {
		return max_answer_length;
	}

	public void setMax_answer_length(int max_answer_length) {
		this.max_answer_length = max_answer_length;
	}

	public int getMax_comment_length() {
		return max_comment_length;
	}

	public void setMax_comment_length(int max_comment_length) {
		this.max_comment_length = max_comment_length;
	}

	/**
	 * Defaults to 0, so a check such as count <= getMax_question_field_count() fails for a count
	 * of 1 until the setter runs.
	 */
	private int max_question_field_count = 0;

	private int max_user_skill_field_count = 10;

	/**
	 * Each limit keeps its default until its own setter runs. Changing max_question_length leaves
	 * max_answer_length and max_comment_length at 150000.
	 */
	private int max_question_length = 150000;
	private int max_answer_length = 150000;
	private int max_comment_length = 150000;

	public String getAnswer_reward_description() {
		return answer_reward_description;
	}

	public void setAnswer_reward_description(String answer_reward_description) {
		this.answer_reward_description = answer_reward_description;
	}

	public String getAnswer_reward_description_url() {
		return answer_reward_description_url;
	}

	public void setAnswer_reward_description_url(
			String answer_reward_description_url) {
		this.answer_reward_description_url = answer_reward_description_url;
	}

	/**
	 * Independent floats, with no check that min is at most max. With both at their default of 0,
	 * a range test min <= x <= max accepts only 0 until both are set.
	 */
	private float answer_reward_max_amount = 0;
	private float answer_reward_min_amount = 0;

	private String answer_reward_description_url = "";
	private String answer_reward_description = "";

	private String service_number = "";

	public String getService_number() {
		return service_number;
	}

	public void setService_number(String service_number) {
		this.service_number = service_number;
	}

	public float getAnswer_reward_max_amount() {
		return answer_reward_max_amount;
	}

	public void setAnswer_reward_max_amount(float answer_reward_max_amount) {
		this.answer_reward_max_amount = answer_reward_max_amount;
	}

	public float getAnswer_reward_min_amount() {
		return answer_reward_min_amount;
	}

	public void setAnswer_reward_min_amount(float answer_reward_min_amount) {
		this.answer_reward_min_amount = answer_reward_min_amount;
	}

	public int getMax_question_field_count() {
		return max_question_field_count;
	}

	public void setMax_question_field_count(int max_question_field_count) {
		this.max_question_field_count = max_question_field_count;
	}

	public int getMax_user_skill_field_count() {
		return max_user_skill_field_count;
	}

	public void setMax_user_skill_field_count(int max_user_skill_field_count) {
		this.max_user_skill_field_count = max_user_skill_field_count;
	}

	public String getHow_to_gain_score_url() {
		return how_to_gain_score_url;
	}

	public void setHow_to_gain_score_url(String how_to_gain_score_url) {
		this.how_to_gain_score_url = how_to_gain_score_url;
	}

	public String getPlay_voice_record_url() {
		return play_voice_record_url;
	}

	public void setPlay_voice_record_url(String play_voice_record_url) {
		this.play_voice_record_url = play_voice_record_url;
	}

	public String getUser_registration_agreement() {
		return user_registration_agreement;
	}

	public void setUser_registration_agreement(
			String user_registration_agreement) {
		this.user_registration_agreement = user_registration_agreement;
	}

	public String getUser_verification_url() {
		return user_verification_url;
	}

	public void setUser_verification_url(String user_verification_url) {
		this.user_verification_url = user_verification_url;
	}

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

	public int getToday_answer_count() {
		return today_answer_count;
	}

	public void setToday_answer_count(int today_answer_count) {
		this.today_answer_count = today_answer_count;
	}

	public int getVerified_user_count() {
		return verified_user_count;
	}

	public void setVerified_user_count(int verified_user_count) {
		this.verified_user_count = verified_user_count;
	}

	public int getHeartbeat_interval() {
		return heartbeat_interval;
	}

	public void setHeartbeat_interval(int heartbeat_interval) {
		this.heartbeat_interval = heartbeat_interval;
	}

	public String getYtx_app_id() {
		return ytx_app_id;
	}

	public void setYtx_app_id(String ytx_app_id) {
		this.ytx_app_id = ytx_app_id;
	}

	public String getYtx_app_token() {
		return ytx_app_token;
	}

	public void setYtx_app_token(String ytx_app_token) {
		this.ytx_app_token = ytx_app_token;
	}

	public UserChildEntity getUser() {
		return user;
	}

	/**
	 * Stores the given UserChildEntity by reference. Passing null puts the field back to its
	 * default state.
	 */
	public void setUser(UserChildEntity user) {
		this.user = user;
	}

	public String getAbout_youwen_url() {
		return about_youwen_url;
	}

	public void setAbout_youwen_url(String about_youwen_url) {
		this.about_youwen_url = about_youwen_url;
	}

}
