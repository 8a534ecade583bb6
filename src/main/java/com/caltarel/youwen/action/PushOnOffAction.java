/*
 * Reads and changes the user's push notification switches. executeEntity loads the current
 * settings through getPushOnOff. Each of the other three entry methods sets one of invitation,
 * answer or answer_reward, clears the other two and sends all three to setPushOnOff. doType picks
 * the branch, and the result, a PushOnOffEntity or a WRequestResultEntity, goes to update.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.PushOnOffEntity;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.web.RequestDataImpl;

/**
 * 描述：推送开关*
 * 
 */
public class PushOnOffAction extends BaseAction {

	/**
	 * Values of doType. The three SET values share one request and differ only in which field the
	 * entry method fills.
	 */
	public static final int GET_DATA = 0, SET_INVITATIONPUTH = 1,
			SET_ANSWERPUTH = 2, SET_CHASE = 3;
	private int doType = 0;
	private String invitation = "", answer = "", answer_reward = "";

	public String getInvitation() {
		return invitation;
	}

	public void setInvitation(String invitation) {
		this.invitation = invitation;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public PushOnOffAction(Context context) {
		super(context);
	}

	public int getDoType() {
		return doType;
	}

	public void setDoType(int doType) {
		this.doType = doType;
	}

	public String getAnswer_reward() {
		return answer_reward;
	}

	public void setAnswer_reward(String answer_reward) {
		this.answer_reward = answer_reward;
	}

	public void executeEntity() {
		this.doType = GET_DATA;
		execute(true);
	}

	/**
	 * Clears answer and answer_reward so that a value left from an earlier call is not sent again
	 * with the invitation switch.
	 */
	public void executeSetinvitationPush(String invitation) {
		this.invitation = invitation;
		this.answer = "";
		this.answer_reward = "";
		this.doType = SET_INVITATIONPUTH;
		execute(true);
	}

	/**
	 * The other two fields are cleared so only the answer switch carries a value.
	 */
	public void executeAnswerPush(String answer) {
		this.answer = answer;
		this.invitation = "";
		this.answer_reward = "";
		this.doType = SET_ANSWERPUTH;
		execute(true);
	}

	public void executeChase(String answer_reward) {
		this.answer_reward = answer_reward;
		this.invitation = "";
		this.answer = "";
		this.doType = SET_CHASE;
		execute(true);
	}

	@Override
	protected void doInbackground() {
		if (doType == GET_DATA) {
			PushOnOffEntity pushOnOffEntity = RequestDataImpl.getInstance()
					.getPushOnOff();
			update(pushOnOffEntity);
		} else if (doType == SET_INVITATIONPUTH || doType == SET_ANSWERPUTH
				|| doType == SET_CHASE) {
			// All three fields are always sent, so the cleared ones go out empty. For example
			// executeSetinvitationPush("1") gives invitation=1&answer=&answer_reward=.
			String params = "invitation=" + invitation + "&answer=" + answer
					+ "&answer_reward=" + answer_reward;
			WRequestResultEntity wRequestResultEntity = RequestDataImpl
					.getInstance()
					.requestCommon(params, "rest/setup/v1/setPushOnOff");
			update(wRequestResultEntity);
		}
	}
}
