/*
 * Loads the focus list through RequestDataImpl.getFocusList, which takes no arguments, and passes
 * the resulting RequestFriendsEntity unchanged to update.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.RequestFriendsEntity;
import com.caltarel.youwen.web.RequestDataImpl;

public class RequestFriendListAction extends BaseAction {

	public RequestFriendListAction(Context context) {
		super(context);
	}

	@Override
	public void doInbackground() {
		RequestFriendsEntity resultEntity = RequestDataImpl.getInstance()
				.getFocusList();
		update(resultEntity);
	}

}
