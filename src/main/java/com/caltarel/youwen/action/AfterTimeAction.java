/*
 * Sends an invitation id and a schedule in seconds to RequestDataImpl.setAfterTime and passes the
 * result entity to update. executeDetail stores both values in fields before calling
 * execute(true), and doInbackground reads them from there.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.web.RequestDataImpl;

/**
 * 设置提醒时间段
 *
 */
public class AfterTimeAction extends BaseAction {

	private String invitation_id = "";
	private int schedule_seconds = 0;

	public AfterTimeAction(Context context) {
		super(context);
	}

	public void executeDetail(String invitation_id, int schedule_seconds) {
		this.invitation_id = invitation_id;
		this.schedule_seconds = schedule_seconds;
		// Both fields must be assigned before this call, since doInbackground takes its arguments
		// from them.
		execute(true);
	}

	@Override
	public void doInbackground() {

		WRequestResultEntity wRequestResultEntity = RequestDataImpl
				.getInstance().setAfterTime(invitation_id, schedule_seconds);
		update(wRequestResultEntity);
	}

}
