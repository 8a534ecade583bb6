/*
 * Loads the user's focus list in one direction. executeFocusList stores the direction and calls
 * execute(true); doInbackground passes it to getmyFocusInfo and hands the RequestFriendsEntity to
 * update.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.RequestFriendsEntity;
import com.caltarel.youwen.web.RequestDataImpl;

public class RequestmyFocusInfoListAction extends BaseAction {
	/**
	 * Stays "0" until executeFocusList sets a direction.
	 */
	private String focus_direction = "0";

	public RequestmyFocusInfoListAction(Context context) {
		super(context);
	}

	public void executeFocusList(String focus_direction) {
		this.focus_direction = focus_direction;
		execute(true);
	}

	@Override
	public void doInbackground() {
		RequestFriendsEntity resultEntity = RequestDataImpl.getInstance()
				.getmyFocusInfo(focus_direction);
		update(resultEntity);
	}
}
