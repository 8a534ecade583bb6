/*
 * Holds a version-check response: an error code and message, the newest version string, its
 * download URL, an update mode string and change notes. Fields start as empty strings or zero, and
 * modification starts as a generic new-version message, so a field that is never filled reads as
 * empty rather than null.
 */
package com.caltarel.youwen.update;

/***
 * 更新应用返回的实体
 * @ClassName: UpdateApkVerinfo 
 *
 */
public class UpdateApkVerinfo {

	private int error_code=0;
	
	private String error_msg="";
	
	private String lastest_app_version="";
	
	/**
	 * UpdateApkVerUtil parses this as an integer: 0 means no update, 1 an optional update and 2 a
	 * forced update.
	 */
	private String app_update_mode="";
	
	private String lastest_app_url="";
	
	private String modification="有新的版本";

	public String getModification() {
		return modification;
	}

	public void setModification(String modification) {
		this.modification = modification;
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

	public String getLastest_app_version() {
		return lastest_app_version;
	}

	public void setLastest_app_version(String lastest_app_version) {
		this.lastest_app_version = lastest_app_version;
	}

	public String getApp_update_mode() {
		return app_update_mode;
	}

	public void setApp_update_mode(String app_update_mode) {
		this.app_update_mode = app_update_mode;
	}

	public String getLastest_app_url() {
		return lastest_app_url;
	}

	public void setLastest_app_url(String lastest_app_url) {
		this.lastest_app_url = lastest_app_url;
	}
	
}
