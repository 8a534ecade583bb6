/*
 * Invites users to answer a question. executeIndex stores the users string and the question id,
 * then calls execute(true); doInbackground posts both to inviteUsers and passes the result to
 * update.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.web.RequestDataImpl;

/**
 * 邀请回答
 * 
 */
public class InviteUsersAction extends BaseAction {

	private String users = "";
	private int question_id = 0;

	public InviteUsersAction(Context context) {
		super(context);
	}

	public void executeIndex(String users, int question_id) {
		this.users = users;
		this.question_id = question_id;
		execute(true);
	}

	@Override
	public void doInbackground() {

		// The users string is inserted unchanged, with no encoding. For example, "u1" and question
		// 3 give "users=u1&question_id=3".
		String params = "users=" + users + "&" + "question_id=" + question_id;
		WRequestResultEntity custemDetailEntity = RequestDataImpl
				.getInstance().requestCommon(params,
						"rest/question/v1/inviteUsers");
		update(custemDetailEntity);
	}

}
