/*
 * Sends a VoIP account id to one of two chat endpoints: doCallPhone targets prepareToCall and
 * doPhone targets call. Each entry method stores the account, sets doType and calls execute(true).
 * doInbackground builds the same ytx_voip_account parameter for both and passes the returned
 * entity to update.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.web.RequestDataImpl;

public class PhoneChatAction extends BaseAction {

	private String ytx_voip_account = "";

	private int doType = 0;

	/**
	 * Values of doType. Any other value matches neither branch, so nothing is requested and update
	 * is not called.
	 */
	public final static int REQUEST_CALL = 0 ,PHONEING = 1;

	public int getDoType() {
		return doType;
	}

	public void setDoType(int doType) {
		this.doType = doType;
	}

	public PhoneChatAction(Context context) {
		super(context);
	}

	public void doCallPhone(String ytx_voip_account) {
		doType = REQUEST_CALL;
		this.ytx_voip_account = ytx_voip_account;
		execute(true);
	}
	
	public void doPhone(String ytx_voip_account) {
		doType = PHONEING;
		this.ytx_voip_account = ytx_voip_account;
		execute(true);
	}

	@Override
	public void doInbackground() {

		if (doType == REQUEST_CALL) {
			String params = "ytx_voip_account=" + ytx_voip_account;
			WRequestResultEntity wRequestResultEntity = RequestDataImpl
					.getInstance().requestCommon(params,
							"rest/chat/v1/prepareToCall");
			update(wRequestResultEntity);
		}else if (doType == PHONEING) {
			String params = "ytx_voip_account=" + ytx_voip_account;
			WRequestResultEntity wRequestResultEntity = RequestDataImpl
					.getInstance().requestCommon(params, "rest/chat/v1/call");
			update(wRequestResultEntity);
		}
	}
}
