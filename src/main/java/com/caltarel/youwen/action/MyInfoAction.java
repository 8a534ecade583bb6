/*
 * Fetches the personal centre data through RequestDataImpl.getMyInfo and passes the
 * WMyCenterInfoEntity to update.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.WMyCenterInfoEntity;
import com.caltarel.youwen.web.RequestDataImpl;

/**
 * 我的中心信息
 * 
 */
public class MyInfoAction extends BaseAction {

	public MyInfoAction(Context context) {
		super(context);
	}

	@Override
	protected void doInbackground() {
		WMyCenterInfoEntity wMyCenterInfoEntity = RequestDataImpl
				.getInstance().getMyInfo();
		update(wMyCenterInfoEntity);
	}

}
