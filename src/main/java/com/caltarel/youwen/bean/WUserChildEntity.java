/*
 * A serializable value object for one entry with an id, name, photo string, description, text and
 * several integer status flags, read and written through plain getters and setters. Each field
 * starts at 0 or the empty string, so a String getter returns null only after its setter was given
 * null. Setters store values as given with no checks, so flag fields can hold numbers other than
 * the 0 and 1 their comments list.
 */
package com.caltarel.youwen.bean;

import java.io.Serializable;

public class WUserChildEntity implements Serializable {

	/**
	 * Fixed at 1, so Java serialization still reads older streams after compatible changes such as
	 * added fields; changing a field's type still breaks reading older data.
	 */
	private static final long serialVersionUID = 1L;
	private int ui_type = 0;
	private String text = "";
	private int new_focus_me = 0;
	private String ytx_voip_account = "";
	private int id = 0;
	private String name = "";
	private String head_photo = "";
	private int verified_type = 0;
	private String user_desc = "";
	private int checkstatus = 0;
	private String sortLetters = "";// 拼音
	private String fields ="";
	private int focus_me =0;//0 没有关注 1已关注
    private int focus_ta = 0;//0   没有被关注 1	 已被关注
    private int  invite_code =0;//0 没有点击 1已点击  点击不亮图标
    

	public String getYtx_voip_account() {
		return ytx_voip_account;
	}

	public void setYtx_voip_account(String ytx_voip_account) {
		this.ytx_voip_account = ytx_voip_account;
	}

	public int getNew_focus_me() {
		return new_focus_me;
	}

	public void setNew_focus_me(int new_focus_me) {
		this.new_focus_me = new_focus_me;
	}
	
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getUi_type() {
		return ui_type;
	}

	public void setUi_type(int ui_type) {
		this.ui_type = ui_type;
	}
	
	

	public int getInvite_code() {
		return invite_code;
	}

	public void setInvite_code(int invite_code) {
		this.invite_code = invite_code;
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

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public int getCheckstatus() {
		return checkstatus;
	}

	public void setCheckstatus(int checkstatus) {
		this.checkstatus = checkstatus;
	}

	public String getUser_desc() {
		return user_desc;
	}

	public void setUser_desc(String user_desc) {
		this.user_desc = user_desc;
	}

	/**
	 * id defaults to 0, so an entry whose id was never set reads as 0 rather than failing.
	 */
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

	public int getVerified_type() {
		return verified_type;
	}

	public void setVerified_type(int verified_type) {
		this.verified_type = verified_type;
	}

}
