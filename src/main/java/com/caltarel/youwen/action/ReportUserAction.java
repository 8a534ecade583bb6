/*
 * Reports a user with a text reason. executeFocusUser stores the user id and content;
 * doInbackground posts them to reportUser, encoding only the content, and passes the result to
 * update.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.util.UrlEnCoderUnits;
import com.caltarel.youwen.web.RequestDataImpl;

public class ReportUserAction extends BaseAction {

	/**
	 * Stays "0" until executeFocusUser supplies an id.
	 */
	private String user_id = "0";
	private String content = "";

	public ReportUserAction(Context context) {
		super(context);
	}

	public void executeFocusUser(String user_id, String content) {
		this.user_id = user_id;
		this.content = content;
		execute(true);
	}

	@Override
	protected void doInbackground() {
		String param = "user_id=" + user_id + "&content="
				+ UrlEnCoderUnits.stringToEnCoder(content);
		WRequestResultEntity wRequestResultEntity = RequestDataImpl
				.getInstance().requestCommon(param,
						"rest/personal/v1/reportUser");
		update(wRequestResultEntity);
	}
}
