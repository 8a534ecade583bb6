/*
 * Holds a result with error_code and error_msg beside three int switches: invitation,
 * answer_reward and answer. Ints start at 0 and the message at "", so an unset instance reads as
 * error code 0 with every switch at 0.
 */
package com.caltarel.youwen.bean;

public class PushOnOffEntity {

	private int error_code = 0;
	private String error_msg = "";
	private int invitation = 0;
	private int answer_reward = 0;
	private int answer = 0;

	public int getAnswer_reward() {
		return answer_reward;
	}

	public void setAnswer_reward(int answer_reward) {
		this.answer_reward = answer_reward;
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

	public int getInvitation() {
		return invitation;
	}

	public void setInvitation(int invitation) {
		this.invitation = invitation;
	}

	public int getAnswer() {
		return answer;
	}

	public void setAnswer(int answer) {
		this.answer = answer;
	}
}
