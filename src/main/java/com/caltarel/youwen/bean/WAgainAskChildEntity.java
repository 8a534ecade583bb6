/*
 * Holds one follow-up entry: its author's display data, creation time and text, ids linking it to
 * an answer and a comment, and an optional nested answer object. Scalars default to 0 or empty and
 * the nested answer defaults to null. Readers must therefore handle an entry that carries only
 * ids.
 */
package com.caltarel.youwen.bean;

/**
 * 追问
 */
public class WAgainAskChildEntity {

	private int id = 0;
	/**
	 * An int type whose values have no meaning fixed here; 0 is both the default and a possible
	 * real value.
	 */
	private int type = 0;
	private int create_user = 0;
	private String user_name = "";
	private String head_photo = "";
	private int verified_type = 0;
	private String user_desc = "";
	/**
	 * An int flag rather than a boolean, stored as whatever value arrives.
	 */
	private int anonymous = 0;
	private String create_time = "";
	private String content = "";
	/**
	 * answer_id and comment_id are plain ints, so an entry can carry an answer id even when the
	 * nested answer object is null.
	 */
	private int answer_id = 0;
	private int comment_id = 0;
	/**
	 * Null until set, and nothing keeps this answer's id in step with answer_id.
	 */
	private WAnswersEntity answer = null;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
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

	public int getAnonymous() {
		return anonymous;
	}

	public void setAnonymous(int anonymous) {
		this.anonymous = anonymous;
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

	public int getAnswer_id() {
		return answer_id;
	}

	public void setAnswer_id(int answer_id) {
		this.answer_id = answer_id;
	}

	public int getComment_id() {
		return comment_id;
	}

	public void setComment_id(int comment_id) {
		this.comment_id = comment_id;
	}

	public WAnswersEntity getAnswer() {
		return answer;
	}

	public void setAnswer(WAnswersEntity answer) {
		this.answer = answer;
	}
}
