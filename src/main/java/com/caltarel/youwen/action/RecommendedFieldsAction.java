/*
 * Asks the server for recommended fields based on a question's content and description.
 * recommentfilds stores both texts and calls execute(true). doInbackground URL-encodes them with
 * UrlEnCoderUnits, posts them to getRecommendedFields and passes the result to update.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.util.UrlEnCoderUnits;
import com.caltarel.youwen.web.RequestDataImpl;

/**
 * 描述：领域推荐
 * 
 */
public class RecommendedFieldsAction extends BaseAction {
	private String content = "";
	private String description = "";

	public RecommendedFieldsAction(Context context) {
		super(context);
	}

	public void recommentfilds(String content, String description) {
		this.content = content;
		this.description = description;
		execute(true);
	}

	@Override
	public void doInbackground() {
		// Both values are free text and are encoded, so an & or = inside them cannot split the
		// parameter string.
		String params = "content=" + UrlEnCoderUnits.stringToEnCoder(content)
				+ "&description="
				+ UrlEnCoderUnits.stringToEnCoder(description);
		WRequestResultEntity parentListEntity = RequestDataImpl.getInstance()
				.requestCommon(params, "rest/ask/v1/getRecommendedFields");
		update(parentListEntity);
	}

}
