/*
 * Serializable record for one invited user, holding identity, photo and description strings and a
 * voip account string, plus an int named selectPostion that appears in no other record here.
 * Strings default to empty and ints to 0.
 */
package com.caltarel.youwen.bean;

import java.io.Serializable;

/**
 * 被邀请的用户
 */
public class WInvitedToSucceedUserEntity implements Serializable {

	/**
	 * Fixed serialization version; changing it stops earlier serialized copies from reading back.
	 */
	private static final long serialVersionUID = 1L;
	private int id = 0;
	private String name = "";
	/**
	 * head_photo and figure_photo are kept separately, and neither falls back to the other when
	 * empty.
	 */
	private String head_photo = "";
	private String figure_photo = "";
	private int verified_type = 0;
	/**
	 * user_desc and personal_desc are independent strings, and setting one leaves the other
	 * unchanged.
	 */
	private String user_desc = "";
	private String personal_desc = "";
	private String ytx_voip_account = "";
	/**
	 * An int that defaults to 0, so a real value of 0 cannot be told apart from an unset one.
	 */
	private int selectPostion = 0;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHead_photo() {
		return head_photo;
	}

	public void setHead_photo(String head_photo) {
		this.head_photo = head_photo;
	}

	public String getFigure_photo() {
		return figure_photo;
	}

	public void setFigure_photo(String figure_photo) {
		this.figure_photo = figure_photo;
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

	public String getPersonal_desc() {
		return personal_desc;
	}

	public void setPersonal_desc(String personal_desc) {
		this.personal_desc = personal_desc;
	}

	public String getYtx_voip_account() {
		return ytx_voip_account;
	}

	public void setYtx_voip_account(String ytx_voip_account) {
		this.ytx_voip_account = ytx_voip_account;
	}

	public int getSelectPostion() {
		return selectPostion;
	}

	public void setSelectPostion(int selectPostion) {
		this.selectPostion = selectPostion;
	}
}
