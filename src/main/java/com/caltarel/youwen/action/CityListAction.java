/*
 * Requests the city list through RequestDataImpl.getCityList with no arguments and passes the
 * WCityEntity to update.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.WCityEntity;
import com.caltarel.youwen.web.RequestDataImpl;

/**
 * 城市列表行业类型
 *
 */
public class CityListAction extends BaseAction {

	public CityListAction(Context context) {
		super(context);
	}

	@Override
	public void doInbackground() {
		WCityEntity wCityEntity = RequestDataImpl.getInstance().getCityList();
		update(wCityEntity);
	}
}
