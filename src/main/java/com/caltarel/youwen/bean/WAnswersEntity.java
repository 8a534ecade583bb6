/*
 * Serializable answer record that carries the answer text and its author's display data. It also
 * holds a copy of its question's id, text and asker name, image strings, several integer flags and
 * counts, a list of users and three share entries. Strings default to empty, ints to 0, and the
 * list and share references to null. ShareEntity implements Serializable, so the share fields are
 * written along with the answer.
 */
package com.caltarel.youwen.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 回答
 */
public class WAnswersEntity implements Serializable {

	/**
	 * Fixed version id; changing it breaks reading of previously serialized answers.
	 */
	private static final long serialVersionUID = 1L;
	private int id = 0;
	private int question_id = 0;
	/**
	 * The question text and asker name are carried on the answer itself, separately from
	 * question_id, and nothing here keeps them in step.
	 */
	private String question_content = "";
	private String question_user_name = "";
	private int create_user = 0;
	private String user_name = "";
	private String head_photo = "";
	private int verified_type = 0;
	private String user_desc = "";
	/**
	 * The anonymous flag is an int, not a boolean, and is stored as whatever value arrives.
	 */
	private int anonymous = 0;
	private String content = "";
	/**
	 * The update time stays a string; nothing here parses it.
	 */
	private String update_time = "";
	/**
	 * has_image is an independent int; nothing keeps it consistent with whether the image strings
	 * below are empty.
	 */
	private int has_image = 0;
	/**
	 * The four image strings hold whatever text arrives, and this class does no splitting of them
	 * into lists, paths or sizes.
	 */
	private String images = "";
	private String full_images = "";
	private String images_path = "";
	private String images_size = "";
	/**
	 * adopted, is_mine and star_flag are plain int flags that start at 0 and change only through
	 * their setters.
	 */
	private int adopted = 0;
	private int is_mine = 0;
	private int star_flag = 0;
	/**
	 * zan_flag and zan_count are set separately, so changing one does not update the other; a
	 * caller toggling the flag must adjust the count itself.
	 */
	private int zan_flag = 0;
	private int zan_count = 0;
	/**
	 * comment_count is likewise a stored number and is not derived from any comment list.
	 */
	private int comment_count = 0;
	/**
	 * comment_permission and show_reward_flag are stored ints; this class gives them no meaning
	 * beyond holding the value.
	 */
	private int comment_permission = 0;
	private int show_reward_flag = 0;
	/**
	 * Null by default, so an unset list and an empty list are distinct states.
	 */
	private ArrayList<WUserChildEntity> users = null;
	/**
	 * There are three ShareEntity references, one per share target, and each stays null until set;
	 * check each one before reading its title or url.
	 */
	private ShareEntity share_weixin = null;
	private ShareEntity share_weibo = null;
	private ShareEntity share_pyq = null;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(int question_id) {
		this.question_id = question_id;
	}

	public String getQuestion_content() {
		return question_content;
	}

	public void setQuestion_content(String question_content) {
		this.question_content = question_content;
	}

	public String getQuestion_user_name() {
		return question_user_name;
	}

	public void setQuestion_user_name(String question_user_name) {
		this.question_user_name = question_user_name;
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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public int getHas_image() {
		return has_image;
	}

	public void setHas_image(int has_image) {
		this.has_image = has_image;
	}

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public String getFull_images() {
		return full_images;
	}

	public void setFull_images(String full_images) {
		this.full_images = full_images;
	}

	public String getImages_path() {
		return images_path;
	}

	public void setImages_path(String images_path) {
		this.images_path = images_path;
	}

	public String getImages_size() {
		return images_size;
	}

	public void setImages_size(String images_size) {
		this.images_size = images_size;
	}

	public int getAdopted() {
		return adopted;
	}

	public void setAdopted(int adopted) {
		this.adopted = adopted;
	}

	public int getIs_mine() {
		return is_mine;
	}

	public void setIs_mine(int is_mine) {
		this.is_mine = is_mine;
	}

	public int getStar_flag() {
		return star_flag;
	}

	public void setStar_flag(int star_flag) {
		this.star_flag = star_flag;
	}

	public int getZan_flag() {
		return zan_flag;
	}

	public void setZan_flag(int zan_flag) {
		this.zan_flag = zan_flag;
	}

	public int getZan_count() {
		return zan_count;
	}

	public void setZan_count(int zan_count) {
		this.zan_count = zan_count;
	}

	public int getComment_count() {
		return comment_count;
	}

	public void setComment_count(int comment_count) {
		this.comment_count = comment_count;
	}

	public int getComment_permission() {
		return comment_permission;
	}

	public void setComment_permission(int comment_permission) {
		this.comment_permission = comment_permission;
	}

	public int getShow_reward_flag() {
		return show_reward_flag;
	}

	public void setShow_reward_flag(int show_reward_flag) {
		this.show_reward_flag = show_reward_flag;
	}

	public ArrayList<WUserChildEntity> getUsers() {
		return users;
	}

	public void setUsers(ArrayList<WUserChildEntity> users) {
		this.users = users;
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

	public ShareEntity getShare_pyq() {
		return share_pyq;
	}

	public void setShare_pyq(ShareEntity share_pyq) {
		this.share_pyq = share_pyq;
	}
}
