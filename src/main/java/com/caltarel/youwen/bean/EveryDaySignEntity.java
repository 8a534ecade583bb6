/*
 * Holds a sign-in result as an error code and the score change it reported, both 0 by default.
 */
package com.caltarel.youwen.bean;

/**
 * 每日签到结果
 */
public class EveryDaySignEntity {

	private int error_code = 0;
	/**
	 * This may be any int, and nothing here limits its sign or size.
	 */
	private int changed_score = 0;

	public int getError_code() {
		return error_code;
	}

	public void setError_code(int error_code) {
		this.error_code = error_code;
	}

	public int getChanged_score() {
		return changed_score;
	}

	public void setChanged_score(int changed_score) {
		this.changed_score = changed_score;
	}
}
