/*
 * Runs the start-up request. startApp reads the saved user id and password from
 * SharedPreferencesDao, then calls execute(true). doInbackground sends them to
 * RequestDataImpl.getAccess. Only when the reply is non-null with error_code 0 does it store the
 * returned settings and the user profile, and then it passes the reply to update.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.UserChildEntity;
import com.caltarel.youwen.bean.WStartAppEntity;
import com.caltarel.youwen.file.SharedPreferencesDao;
import com.caltarel.youwen.web.RequestDataImpl;

public class StartAppAction extends BaseAction {

	private String userId = "";
	private String pwd = "";
	
	public StartAppAction(Context context) {
		super(context);
	}

	public void startApp(){
		
		userId = SharedPreferencesDao.getUserId(context);
		pwd  = SharedPreferencesDao.getPwd(context);
		
		execute(true);
	}
	
	@Override
	protected void doInbackground() {
		
		WStartAppEntity wStartAppEntity = RequestDataImpl.getInstance().getAccess(userId,pwd);
		// On a null reply or a non-zero error code nothing is saved, yet update still receives the
		// reply, which may be null.
		if(wStartAppEntity != null && wStartAppEntity.getError_code() == 0){
			//保存信息:云通讯Appid Apptoken
			SharedPreferencesDao.saveYtx_app_token(context, wStartAppEntity.getYtx_app_token());
			SharedPreferencesDao.saveYtx_app_id(context, wStartAppEntity.getYtx_app_id());	
			
			SharedPreferencesDao.saveplay_voice_record_url(context, wStartAppEntity.getPlay_voice_record_url());
			SharedPreferencesDao.savehow_to_gain_score_url(context, wStartAppEntity.getHow_to_gain_score_url());
			SharedPreferencesDao.saveMax_question_field_count(context, wStartAppEntity.getMax_question_field_count());
			SharedPreferencesDao.saveMax_user_skill_field_count(context, wStartAppEntity.getMax_user_skill_field_count());
			//保存个人信息
			if(wStartAppEntity.getUser() != null){
				saveUserInfo(wStartAppEntity.getUser());
			}
			
		}
		update(wStartAppEntity);
	}
	
	/**
	 * 保存个人最基本信息
	 * @param userModel
	 */
	public void saveUserInfo(UserChildEntity userModel){
		// Puts the user on MainApplication and saves the id, the phone and the whole entity as
		// fastjson JSON. The id becomes a string by concatenation with an empty string. No
		// password is saved here.
		if(userModel != null){
			MainApplication.application.setUserModel(userModel);
			SharedPreferencesDao.saveUserId(context, ""+userModel.getId());
			SharedPreferencesDao.saveUserPhone(context, userModel.getPhone());
			SharedPreferencesDao.saveUserDetail(context, JSON.toJSONString(userModel));
		}
	}

}
