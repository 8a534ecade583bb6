/*
 * Sends the common parameter string from RequestDataImpl.methodParamsaddTo to notifyGtId and
 * passes the result to update. It takes no input of its own.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.web.RequestDataImpl;

/**
 * 描述：推送信息发送至服务器
 * 
 */
public class PushSubmitAction extends BaseAction {

	public PushSubmitAction(Context context) {
		super(context);
	}

	@Override
	public void doInbackground() {
		String params = RequestDataImpl.getInstance().methodParamsaddTo();
		// Drops the first character. An empty string throws here, because beginIndex 1 exceeds
		// length 0.
		params = params.substring(1, params.length());
		WRequestResultEntity wRequestResultEntity = RequestDataImpl
				.getInstance().requestCommon(params,
						"rest/common/v1/notifyGtId");
		update(wRequestResultEntity);
	}
}
