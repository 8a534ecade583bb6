/*
 * Result base with an error code and a protected message that subclasses can read.
 */
package com.caltarel.youwen.bean;

/**
 * 接口返回结果的基类:error_code 为 0 表示成功
 */
public class BaseResult {

	private int error_code = 0;

	protected String error_msg;

	public int getError_code() {
		return error_code;
	}

	public void setError_code(int error_code) {
		this.error_code = error_code;
	}

	/**
	 * The default code of 0 counts as success.
	 */
	public boolean isSucc() {
		return error_code == 0;
	}
}
