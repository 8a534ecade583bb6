/*
 * Sends a reminder for one invitation. executeLoad stores the invitation id and calls
 * execute(true); doInbackground passes the id to RequestDataImpl.getRemind and hands the result to
 * update.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.web.RequestDataImpl;

/**
 * 描述：催用户
 * 
 */
public class RemindUserAction extends BaseAction {
	private String invitation_id = "";

	public RemindUserAction(Context context) {
		super(context);
	}

	public void executeLoad(String invitation_id) {
		this.invitation_id = invitation_id;
		execute(true);
	}

	@Override
	public void doInbackground() {
		WRequestResultEntity requestResultEntity = RequestDataImpl
				.getInstance().getRemind(invitation_id);
		update(requestResultEntity);
	}

}
