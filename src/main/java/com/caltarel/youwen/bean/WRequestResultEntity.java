/*
 * Collects the values a result can carry behind plain getters and setters. These include an error
 * code and message, prompt text and mode, type, url, title, path, fields, reward option and score,
 * five int counters and two PrePayBean references. Each setter overwrites one field and nothing
 * cross-checks them, so whoever fills and reads the object decides which fields matter for a given
 * result. Strings start at "" and ints at 0, while weixin and alipay start as null.
 */
package com.caltarel.youwen.bean;

public class WRequestResultEntity {

	private int error_code = 0;

	private String reward_option = "";

	private int my_score = 0;
	private int type = 0;
	private String url = "";

	private String title = "";

	private String prompt_msg = "";

	/**
	 * Returns null until setAlipay runs. The PrePayBean is stored by reference, not copied.
	 */
	public PrePayBean getAlipay() {
		return alipay;
	}

	public void setAlipay(PrePayBean alipay) {
		this.alipay = alipay;
	}

	public PrePayBean getWeixin() {
		return weixin;
	}

	public void setWeixin(PrePayBean weixin) {
		this.weixin = weixin;
	}

	public int getMessage() {
		return message;
	}

	public void setMessage(int message) {
		this.message = message;
	}

	public int getInvitation() {
		return invitation;
	}

	public void setInvitation(int invitation) {
		this.invitation = invitation;
	}

	public int getChase_comment() {
		return chase_comment;
	}

	public void setChase_comment(int chase_comment) {
		this.chase_comment = chase_comment;
	}

	public int getAnswer_reward() {
		return answer_reward;
	}

	public void setAnswer_reward(int answer_reward) {
		this.answer_reward = answer_reward;
	}

	public int getSystem_notification() {
		return system_notification;
	}

	public void setSystem_notification(int system_notification) {
		this.system_notification = system_notification;
	}

	/**
	 * These five counters are independent ints, and the class keeps no total. A caller wanting a
	 * sum adds them itself: 2, 0, 1, 0 and 3 give 6.
	 */
	private int message = 0;
	private int invitation = 0;
	private int chase_comment = 0;
	private int answer_reward = 0;
	private int system_notification = 0;

	private PrePayBean weixin = null;
	private PrePayBean alipay = null;

	private int prompt_mode = 0;

	public String getPrompt_msg() {
		return prompt_msg;
	}

	public void setPrompt_msg(String prompt_msg) {
		this.prompt_msg = prompt_msg;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getReward_option() {
		return reward_option;
	}

	public void setReward_option(String reward_option) {
		this.reward_option = reward_option;
	}

	public int getMy_score() {
		return my_score;
	}

	public void setMy_score(int my_score) {
		this.my_score = my_score;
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

	/**
	 * prompt_mode and prompt_msg are set by separate calls, and neither setter changes the other.
	 */
	public int getPrompt_mode() {
		return prompt_mode;
	}

	public void setPrompt_mode(int prompt_mode) {
		this.prompt_mode = prompt_mode;
	}

	public void setError_msg(String error_msg) {
		this.error_msg = error_msg;
	}

	private String error_msg = "";

	private String path = "";

	/**
	 * Unlike the ArrayList of the same name in WQuestionEntity, fields here is a single String.
	 * Any structure inside it is left to the reader to parse.
	 */
	private String fields = "";


	/**
	 * The group id and group name are set by separate calls, so they only describe the same group
	 * if the caller sets both.
	 */
	private String hotspot_ytx_group_id = "";

	public String getHotspot_ytx_group_id() {
		return hotspot_ytx_group_id;
	}

	public void setHotspot_ytx_group_id(String hotspot_ytx_group_id) {
		this.hotspot_ytx_group_id = hotspot_ytx_group_id;
	}

	public String getHotspot_ytx_group_name() {
		return hotspot_ytx_group_name;
	}

	public void setHotspot_ytx_group_name(String hotspot_ytx_group_name) {
		this.hotspot_ytx_group_name = hotspot_ytx_group_name;
	}

	private String hotspot_ytx_group_name = "";

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

}
