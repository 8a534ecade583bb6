/*
 * Searches fields by keyword. executeSearch stores the keyword and calls execute(true);
 * doInbackground URL-encodes it, posts it to searchFields and passes the result to update.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.util.UrlEnCoderUnits;
import com.caltarel.youwen.web.RequestDataImpl;

/**
 * 描述：按关键字搜索领域
 * 
 */
public class SearchFieldsAction extends BaseAction {

	private String keyword = "";

	public SearchFieldsAction(Context context) {
		super(context);
	}

	public void executeSearch(String keyword) {
		this.keyword = keyword;
		execute(true);
	}

	@Override
	public void doInbackground() {
		// Encoding keeps a keyword that contains spaces, & or = inside a single parameter.
		String param = "keyword=" + UrlEnCoderUnits.stringToEnCoder(keyword);
		WRequestResultEntity resultEntity = RequestDataImpl.getInstance()
				.requestCommon(param, "rest/ask/v1/searchFields");
		update(resultEntity);
	}
}
