/*
 * Requests data from RequestDataImpl.getFieldInfo with no arguments and passes the resulting
 * EditMyLableParentListEntity to update.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.EditMyLableParentListEntity;
import com.caltarel.youwen.web.RequestDataImpl;

public class FieldInfoAction extends BaseAction {

	public FieldInfoAction(Context context) {
		super(context);
	}

	@Override
	public void doInbackground() {
		EditMyLableParentListEntity  parentListEntity= RequestDataImpl.getInstance().getFieldInfo();
		update(parentListEntity);
	}
}
