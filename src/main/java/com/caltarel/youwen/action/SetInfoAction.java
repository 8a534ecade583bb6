/*
 * Saves the user's profile. executeUserInfo stores a WMyCenterInfoUserEntity and calls
 * execute(true). doInbackground reads ten of its values into one parameter string for setInfo and
 * passes the result to update.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.WMyCenterInfoUserEntity;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.util.UrlEnCoderUnits;
import com.caltarel.youwen.web.RequestDataImpl;

/**
 * 描述：设置个人信息方面的
 * 
 */
public class SetInfoAction extends BaseAction {

	/**
	 * Null until executeUserInfo runs. doInbackground dereferences it, so it must be set first.
	 */
	private WMyCenterInfoUserEntity wMyCenterInfoUserEntity = null;

	public SetInfoAction(Context context) {
		super(context);
	}

	public void executeUserInfo(
			WMyCenterInfoUserEntity wMyCenterInfoUserEntity) {
		this.wMyCenterInfoUserEntity = wMyCenterInfoUserEntity;
		execute(true);
	}

	@Override
	public void doInbackground() {
		// Name, company, identity and personal description are encoded as free text. Photo paths,
		// city, skill fields, busy state and sex are appended as the entity returns them.
		String params = "path="
				+ wMyCenterInfoUserEntity.getHead_photo_path() + "&city="
				+ wMyCenterInfoUserEntity.getCity() + "&skill_fields="
				+ wMyCenterInfoUserEntity.getSkill_fields() + "&busy="
				+ wMyCenterInfoUserEntity.getBusyString() + "&name="
				+ UrlEnCoderUnits.stringToEnCoder(wMyCenterInfoUserEntity.getName())
				+ "&company="
				+ UrlEnCoderUnits.stringToEnCoder(wMyCenterInfoUserEntity.getCompany())
				+ "&identity="
				+ UrlEnCoderUnits.stringToEnCoder(wMyCenterInfoUserEntity.getIdentity())
				+ "&sex=" + wMyCenterInfoUserEntity.getSex()
				+ "&figure_photo_path="
				+ wMyCenterInfoUserEntity.getFigure_photo_path()
				+ "&personal_desc="
				+ UrlEnCoderUnits.stringToEnCoder(wMyCenterInfoUserEntity.getPersonal_desc());
		WRequestResultEntity wRequestResultEntity = RequestDataImpl
				.getInstance().requestCommon(params, "rest/personal/v1/setInfo");
		update(wRequestResultEntity);
	}

}
