/*
 * Holds one notification record as mutable fields behind paired getters and setters, with no logic
 * of its own. Every int and float starts at 0 and every String at "", so a field that was never
 * set reads as 0 or "" rather than null. Only the nested question and answer start as null, so
 * they must be checked before use. Those two references tie a record to a WQuestionEntity and a
 * WAnswersEntity, and each setter stores the reference it is given without copying it.
 */
package com.caltarel.youwen.bean;

public class WNotificationsChildEntity {


	private int comment_zan_id = 0;

	private int comment_id = 0;
	private String head_photo = "";

	private int anonymous = 0;

	private String answer_content = "";

	public String getAnswer_content() {
		return answer_content;
	}

	public void setAnswer_content(String answer_content) {
		this.answer_content = answer_content;
	}

	public int getAnonymous() {
		return anonymous;
	}

	public void setAnonymous(int anonymous) {
		this.anonymous = anonymous;
	}

	public int getComment_zan_id() {
		return comment_zan_id;
	}

	public void setComment_zan_id(int comment_zan_id) {
		this.comment_zan_id = comment_zan_id;
	}

	public int getComment_id() {
		return comment_id;
	}

	public void setComment_id(int comment_id) {
		this.comment_id = comment_id;
	}

	public String getHead_photo() {
		return head_photo;
	}

	public void setHead_photo(String head_photo) {
		this.head_photo = head_photo;
	}

	/**
	 * verified_type and most other fields are declared further down the class. Java resolves
	 * instance fields regardless of declaration order, so moving the declarations does not change
	 * what these accessors read or write.
	 */
	public int getVerified_type() {
		return verified_type;
	}

	public void setVerified_type(int verified_type) {
		this.verified_type = verified_type;
	}

	public String getLink_url() {
		return link_url;
	}

	public void setLink_url(String link_url) {
		this.link_url = link_url;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getRead_flag() {
		return read_flag;
	}

	public void setRead_flag(int read_flag) {
		this.read_flag = read_flag;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getAnswer_id() {
		return answer_id;
	}

	public void setAnswer_id(int answer_id) {
		this.answer_id = answer_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getUser_desc() {
		return user_desc;
	}

	public void setUser_desc(String user_desc) {
		this.user_desc = user_desc;
	}

	public int getCreate_user() {
		return create_user;
	}

	public void setCreate_user(int create_user) {
		this.create_user = create_user;
	}

	public int getTo_user() {
		return to_user;
	}

	public void setTo_user(int to_user) {
		this.to_user = to_user;
	}

	public int getAnswer_zan_id() {
		return answer_zan_id;
	}

	public void setAnswer_zan_id(int answer_zan_id) {
		this.answer_zan_id = answer_zan_id;
	}

	public WQuestionEntity getQuestion() {
		return question;
	}

	/**
	 * Stores the caller's reference as is, so later changes made through that WQuestionEntity also
	 * show through getQuestion on this record.
	 */
	public void setQuestion(WQuestionEntity question) {
		this.question = question;
	}

	public WAnswersEntity getAnswer() {
		return answer;
	}

	public void setAnswer(WAnswersEntity answer) {
		this.answer = answer;
	}

	private int verified_type = 0;

	private String link_url = "";

	private int type = 0;

	private int read_flag = 0;

	private int id = 0;

	private String content = "";

	private String title = "";

	private int answer_id = 0;

	private String user_name = "";

	private String create_time = "";

	private String user_desc = "";

	private int create_user = 0;

	private int to_user = 0;

	private int answer_zan_id = 0;

	/**
	 * Stored as a float, so a value such as 0.1 is kept as the nearest float and reads back as
	 * 0.10000000149011612 once widened to double.
	 */
	public float getAnswer_reward_amount() {
		return answer_reward_amount;
	}

	public void setAnswer_reward_amount(float answer_reward_amount) {
		this.answer_reward_amount = answer_reward_amount;
	}

	private float answer_reward_amount = 0;

	/**
	 * Null until setQuestion runs, unlike the scalar fields, so code that calls getQuestion must
	 * handle null.
	 */
	private WQuestionEntity question = null;

	private WAnswersEntity answer = null;
}
