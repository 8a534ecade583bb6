/*
 * Fetches a WTaInfoUserEntity for a user id. executeTaInfo records the id and calls execute(true),
 * and doInbackground requests it through RequestDataImpl.getTaInfo and passes it to update.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.WTaInfoUserEntity;
import com.caltarel.youwen.web.RequestDataImpl;

public class TaInfoAction extends BaseAction {

	private String user_id = "0";

	public TaInfoAction(Context context) {
		super(context);
	}

	public void executeTaInfo(String userid) {
		this.user_id = userid;
		execute(true);
	}

	@Override
	protected void doInbackground() {
		WTaInfoUserEntity wTaInfoUserEntity = RequestDataImpl.getInstance()
				.getTaInfo(user_id);
		update(wTaInfoUserEntity);
	}
}
