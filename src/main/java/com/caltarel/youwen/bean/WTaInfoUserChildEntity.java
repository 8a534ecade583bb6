/*
 * Holds one user's profile as shown to another user: name, location, head and figure photos with
 * the figure photo's width and height, descriptions, two focus flags, a same_focus list with its
 * own count, three ShareEntity payloads and a ytx_voip_account. Ints default to 0 except sex,
 * which defaults to 1, and Strings default to "". The share objects and same_focus default to
 * null. same_focus_count is a separate int not derived from the list, so the two agree only if the
 * caller sets both.
 */
package com.caltarel.youwen.bean;

import java.util.ArrayList;

public class WTaInfoUserChildEntity {

	private ShareEntity share_pyq = null;

	public ShareEntity getShare_pyq() {
		return share_pyq;
	}

	public void setShare_pyq(ShareEntity share_pyq) {
		this.share_pyq = share_pyq;
	}

	/**
	 * Both dimensions default to 0, so an int ratio width / height throws ArithmeticException
	 * until the height is set. As ints, 300 / 200 gives 1, not 1.5.
	 */
	private int figure_photo_height = 0;

	private int figure_photo_width = 0;

	public int getFigure_photo_height() {
		return figure_photo_height;
	}

	public void setFigure_photo_height(int figure_photo_height) {
		this.figure_photo_height = figure_photo_height;
	}

	public int getFigure_photo_width() {
		return figure_photo_width;
	}

	public void setFigure_photo_width(int figure_photo_width) {
		this.figure_photo_width = figure_photo_width;
	}

	private int same_focus_count = 0;

	public int getSame_focus_count() {
		return same_focus_count;
	}

	public void setSame_focus_count(int same_focus_count) {
		this.same_focus_count = same_focus_count;
	}

	private String figure_photo = "";

	private String personal_desc = "";

	public String getFigure_photo() {
		return figure_photo;
	}

	public void setFigure_photo(String figure_photo) {
		this.figure_photo = figure_photo;
	}

	public String getPersonal_desc() {
		return personal_desc;
	}

	public void setPersonal_desc(String personal_desc) {
		this.personal_desc = personal_desc;
	}

	/**
	 * Defaults to 1, not 0, so a record whose sex was never set reads as 1.
	 */
	private int sex = 1;

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	private String ytx_voip_account = "";

	public String getYtx_voip_account() {
		return ytx_voip_account;
	}

	public void setYtx_voip_account(String ytx_voip_account) {
		this.ytx_voip_account = ytx_voip_account;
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

	private ShareEntity share_weixin = null;
	private ShareEntity share_weibo = null;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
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

	public int getFocus_me() {
		return focus_me;
	}

	public void setFocus_me(int focus_me) {
		this.focus_me = focus_me;
	}

	public int getFocus_ta() {
		return focus_ta;
	}

	public void setFocus_ta(int focus_ta) {
		this.focus_ta = focus_ta;
	}

	public ArrayList<WTaInfoUserSameFocusEntity> getSame_focus() {
		return same_focus;
	}

	/**
	 * Keeps the caller's list by reference, and the list may be null. Nothing here updates
	 * same_focus_count to match the list's size.
	 */
	public void setSame_focus(
			ArrayList<WTaInfoUserSameFocusEntity> same_focus) {
		this.same_focus = same_focus;
	}

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}


	private String name = "";

	private String country = "";

	private String province = "";

	private String city = "";

	private String head_photo = "";

	private int verified_type = 0;

	private String user_desc = "";

	// 是否关注了我
	private int focus_me = 0;
	// 是否关注ta
	private int focus_ta = 0;

	// 跟ta共同关注
	private ArrayList<WTaInfoUserSameFocusEntity> same_focus = null;

	/**
	 * A single String rather than a list, so splitting it into separate entries is left to whoever
	 * reads it.
	 */
	private String fields = "";

}
