/*
 * Loads one page of a question's detail list. execLoad stores the question id, the refresh flag
 * and the exclusion string. doInbackground passes them, together with the base class's current
 * page, to getRequestDetail and hands the entity to update.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.WRequestDetailEntity;
import com.caltarel.youwen.web.RequestDataImpl;

/**
 * 描述：请求详情列表ACtion
 * 
 */
public class RequestDetailListAction extends BaseAction {

	String question_id = "";
	boolean isresresh = true;
	String exclusion = "";

	public RequestDetailListAction(Context context) {
		super(context);
	}

	public void execLoad(String question_id, boolean isresresh, String exclusion) {
		this.question_id = question_id;
		this.isresresh = isresresh;
		this.exclusion = exclusion;
		execute(true);
	}

	@Override
	public void doInbackground() {
		WRequestDetailEntity wRequestDetailEntity = RequestDataImpl
				.getInstance().getRequestDetail(question_id, getCurrentPage(),
						exclusion, isresresh);
		update(wRequestDetailEntity);
	}

}
