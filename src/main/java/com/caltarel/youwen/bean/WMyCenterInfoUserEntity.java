/*
 * Holds a user's profile for the personal center: identity text, verification state, head and
 * figure photos with their paths and size, score and activity totals, busy periods and a share
 * entry. It implements Serializable, so it can travel whole as an Intent or Bundle extra. When
 * busy or invite_weixin is set, the objects they hold must also be Serializable, or writing this
 * object throws NotSerializableException. Strings default to empty and ints to 0, while the busy
 * list and invite_weixin stay null until set.
 */
package com.caltarel.youwen.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 个人中心的用户资料
 */
public class WMyCenterInfoUserEntity implements Serializable {

	/**
	 * Fixed at 1L; changing it makes earlier serialized copies fail to read back with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String name = "";
	private int sex = 0;
	private String city = "";
	private String company = "";
	private String identity = "";
	private String user_desc = "";
	private String personal_desc = "";
	private String skill_fields = "";
	/**
	 * verified_type and verifying are separate ints that default to 0; this class gives their
	 * values no meaning.
	 */
	private int verified_type = 0;
	private int verifying = 0;
	/**
	 * head_photo and head_photo_path are separate strings; nothing here derives one from the
	 * other, so setting one leaves the other as it was.
	 */
	private String head_photo = "";
	private String head_photo_path = "";
	private String figure_photo = "";
	private String figure_photo_path = "";
	/**
	 * Plain ints where 0 means unset, so any aspect ratio computed from them must guard against
	 * dividing by zero.
	 */
	private int figure_photo_width = 0;
	private int figure_photo_height = 0;
	private int score = 0;
	private int total_asked = 0;
	private int total_answered = 0;
	private int total_adopted = 0;
	private int total_invited = 0;
	private int new_focus_me_count = 0;
	/**
	 * The busy list and busyString are independent: setBusy does not rebuild busyString, so a
	 * caller that changes one must update the other itself.
	 */
	private ArrayList<EditUserBusyEntity> busy = null;
	private String busyString = "";
	/**
	 * Null until set, so code that reads getInvite_weixin must check for null first.
	 */
	private ShareEntity invite_weixin = null;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public String getUser_desc() {
		return user_desc;
	}

	public void setUser_desc(String user_desc) {
		this.user_desc = user_desc;
	}

	public String getPersonal_desc() {
		return personal_desc;
	}

	public void setPersonal_desc(String personal_desc) {
		this.personal_desc = personal_desc;
	}

	public String getSkill_fields() {
		return skill_fields;
	}

	public void setSkill_fields(String skill_fields) {
		this.skill_fields = skill_fields;
	}

	public int getVerified_type() {
		return verified_type;
	}

	public void setVerified_type(int verified_type) {
		this.verified_type = verified_type;
	}

	public int getVerifying() {
		return verifying;
	}

	public void setVerifying(int verifying) {
		this.verifying = verifying;
	}

	public String getHead_photo() {
		return head_photo;
	}

	public void setHead_photo(String head_photo) {
		this.head_photo = head_photo;
	}

	public String getHead_photo_path() {
		return head_photo_path;
	}

	public void setHead_photo_path(String head_photo_path) {
		this.head_photo_path = head_photo_path;
	}

	public String getFigure_photo() {
		return figure_photo;
	}

	public void setFigure_photo(String figure_photo) {
		this.figure_photo = figure_photo;
	}

	public String getFigure_photo_path() {
		return figure_photo_path;
	}

	public void setFigure_photo_path(String figure_photo_path) {
		this.figure_photo_path = figure_photo_path;
	}

	public int getFigure_photo_width() {
		return figure_photo_width;
	}

	public void setFigure_photo_width(int figure_photo_width) {
		this.figure_photo_width = figure_photo_width;
	}

	public int getFigure_photo_height() {
		return figure_photo_height;
	}

	public void setFigure_photo_height(int figure_photo_height) {
		this.figure_photo_height = figure_photo_height;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getTotal_asked() {
		return total_asked;
	}

	public void setTotal_asked(int total_asked) {
		this.total_asked = total_asked;
	}

	public int getTotal_answered() {
		return total_answered;
	}

	public void setTotal_answered(int total_answered) {
		this.total_answered = total_answered;
	}

	public int getTotal_adopted() {
		return total_adopted;
	}

	public void setTotal_adopted(int total_adopted) {
		this.total_adopted = total_adopted;
	}

	public int getTotal_invited() {
		return total_invited;
	}

	public void setTotal_invited(int total_invited) {
		this.total_invited = total_invited;
	}

	public int getNew_focus_me_count() {
		return new_focus_me_count;
	}

	public void setNew_focus_me_count(int new_focus_me_count) {
		this.new_focus_me_count = new_focus_me_count;
	}

	public ArrayList<EditUserBusyEntity> getBusy() {
		return busy;
	}

	public void setBusy(ArrayList<EditUserBusyEntity> busy) {
		this.busy = busy;
	}

	public String getBusyString() {
		return busyString;
	}

	public void setBusyString(String busyString) {
		this.busyString = busyString;
	}

	public ShareEntity getInvite_weixin() {
		return invite_weixin;
	}

	public void setInvite_weixin(ShareEntity invite_weixin) {
		this.invite_weixin = invite_weixin;
	}
}
