/*
 * Fetches invitation info. executeIndex sets the endpoint path and calls execute(true);
 * doInbackground passes that path with a fixed "10" and an empty third argument to
 * getInvitationInfo, then calls update.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.InvitationInfoEntity;
import com.caltarel.youwen.web.RequestDataImpl;

/**
 * 获取邀请信息
 *
 */
public class InvitationInfoAction extends BaseAction {

	public InvitationInfoAction(Context context) {
		super(context);
	}

	/**
	 * Only executeIndex assigns the endpoint, so it must be the entry point.
	 */
	private String actionName = "";

	public void executeIndex() {
		actionName = "rest/home/v1/getInvitationInfo";
		execute(true);
	}

	@Override
	public void doInbackground() {

		InvitationInfoEntity invitationInfoEntity = RequestDataImpl
				.getInstance().getInvitationInfo(actionName,
						"10", "");
		update(invitationInfoEntity);
	}

}
