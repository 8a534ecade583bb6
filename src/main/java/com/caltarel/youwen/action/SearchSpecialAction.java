/*
 * Searches users by keyword. executeDetail stores the keyword, the maximum size and the exclusion
 * string; doInbackground passes all three unchanged to RequestDataImpl.searchUsers and hands the
 * RequestFriendsEntity to update.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.RequestFriendsEntity;
import com.caltarel.youwen.web.RequestDataImpl;

/**
 * 描述：专搜一搜
 * 
 */
public class SearchSpecialAction extends BaseAction {

	private String keyword = "";
	/**
	 * Stays 0 until executeDetail sets it.
	 */
	private int max_size = 0;
	private String exclusion = "";

	public SearchSpecialAction(Context context) {
		super(context);
	}

	public void executeDetail(String keyword, int max_size, String exclusion) {
		this.keyword = keyword;
		this.max_size = max_size;
		this.exclusion = exclusion;
		execute(true);
	}

	@Override
	public void doInbackground() {
		RequestFriendsEntity specialEntity = RequestDataImpl.getInstance()
				.searchUsers(keyword, max_size, exclusion);
		update(specialEntity);
	}

}
