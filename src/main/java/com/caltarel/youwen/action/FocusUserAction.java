/*
 * Follows or unfollows a user. executeFocusUser stores user_id and focus_ta, then calls
 * execute(true); doInbackground posts them to focusUser and passes the result to update. position
 * is kept only for callers and is never sent.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.web.RequestDataImpl;

/**
 * 关注，取消关注用户动作
 * 
 */
public class FocusUserAction extends BaseAction {

	private String user_id = "0";
	private int focus_ta = 0;
	private int position = 0;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getFocus_ta() {
		return focus_ta;
	}

	public void setFocus_ta(int focus_ta) {
		this.focus_ta = focus_ta;
	}

	public FocusUserAction(Context context) {
		super(context);
	}

	public void executeFocusUser(String user_id, int focus_ta) {
		this.user_id = user_id;
		this.focus_ta = focus_ta;
		execute(true);
	}

	@Override
	protected void doInbackground() {
		// For example, user "7" with focus_ta 1 gives "user_id=7&focus_ta=1".
		String param = "user_id=" + user_id + "&focus_ta=" + focus_ta;
		WRequestResultEntity wRequestResultEntity = RequestDataImpl
				.getInstance().requestCommon(param,
						"rest/common/v1/focusUser");
		update(wRequestResultEntity);
	}

}
