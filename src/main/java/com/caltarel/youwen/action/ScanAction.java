package com.caltarel.youwen.action;

import android.content.Context;
import android.net.Uri;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.web.RequestDataImpl;

public class ScanAction extends BaseAction {

	private String qr_code = "";

	public ScanAction(Context context) {
		super(context);
	}

	public void executeScan(String qr_code) {
		this.qr_code = qr_code;
		execute(true);
	}

	@Override
	public void doInbackground() {
		// The code is encoded before it is appended, like the free-text fields in other
		// actions.
		String params = "qr_code=" + Uri.encode(qr_code);
		WRequestResultEntity wRequestResultEntity = RequestDataImpl
				.getInstance().requestCommon(params, "rest/common/v1/scan");
		update(wRequestResultEntity);
	}
}
