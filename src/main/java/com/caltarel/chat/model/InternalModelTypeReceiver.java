/*
 * Reacts to two broadcasts from the chat SDK layer. A logout action uninitialises the SDK and
 * blanks the saved auto-login entry. A connect action, when the SDK reports CONNECT_SUCCESS with
 * reason 200, does four things in order: saveAccount registers the current user as the ClientUser
 * and seeds local contacts, handlePersionInfo pushes the display name to the server, and an
 * "update_connection" broadcast goes out with oper "success". Other connect results that carry an
 * "error" extra, except reasons 100 and 175004, send oper "error". Any exception thrown in
 * onReceive is swallowed.
 */
package com.caltarel.chat.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.UserChildEntity;
import com.caltarel.youwen.file.SharedPreferencesDao;
import com.yuntongxun.ecdemo.common.CCPAppManager;
import com.yuntongxun.ecdemo.common.utils.ECPreferenceSettings;
import com.yuntongxun.ecdemo.common.utils.ECPreferences;
import com.yuntongxun.ecdemo.common.utils.LogUtil;
import com.yuntongxun.ecdemo.common.utils.ToastUtil;
import com.yuntongxun.ecdemo.core.ClientUser;
import com.yuntongxun.ecdemo.storage.ContactSqlManager;
import com.yuntongxun.ecdemo.ui.SDKCoreHelper;
import com.yuntongxun.ecdemo.ui.chatting.IMChattingHelper;
import com.yuntongxun.ecdemo.ui.contact.ContactLogic;
import com.yuntongxun.ecdemo.ui.contact.ECContacts;
import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECInitParams;

import java.io.InvalidClassException;
import java.util.ArrayList;

/**
 * 接收云通讯连接状态及注销广播
 */
public class InternalModelTypeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			// A missing extra gives -1, which fails the 200 check; the error branch also requires
			// hasExtra, so such an intent sends no broadcast at all.
			int reason = intent.getIntExtra("error", -1);
			LogUtil.d("SettingPersionInfoActivity", "handleReceiver");
			if ("com.yuntongxun.ECDemo_logout".equals(intent.getAction())) {
				try {
					ECDevice.unInitial();
					// Overwrites the auto-login entry with an empty value, replacing the
					// serialized ClientUser that saveAccount and the set-person-info callback
					// store under the same key.
					ECPreferences.savePreference(ECPreferenceSettings.SETTINGS_REGIST_AUTO,"",true);
				} catch (InvalidClassException e) {
					e.printStackTrace();
				}
				// Returning here keeps a logout intent out of the connect handling below.
				return;
			}

			// 更新当前界面，连接失败、成功的提示；连接成功初始化个人信息
			if ("com.yuntongxun.Intent_Action_SDK_CONNECT".equals(intent
					.getAction())) {

				// Both conditions must hold. For example, CONNECT_SUCCESS with reason 100 falls
				// through to the else-branch, where 100 is excluded, so nothing is broadcast.
				if (SDKCoreHelper.getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS
						&& reason == 200) {
					// Must run before handlePersionInfo, because that method's callback reads
					// CCPAppManager.getClientUser, which saveAccount sets; with no client user the
					// callback updates nothing.
					saveAccount(context);
					// 初始化个人信息
					handlePersionInfo();
					Intent updateIntent = new Intent("update_connection");
					updateIntent.putExtra("oper", "success");
					context.sendBroadcast(updateIntent);
				} else if (intent.hasExtra("error")
						&& 100 != reason
						&& 175004 != reason) {
					// Reached only when an "error" extra exists and the reason is neither 100 nor
					// 175004; for example, reason 200 without CONNECT_SUCCESS lands here.
					Intent updateIntent = new Intent("update_connection");
					updateIntent.putExtra("oper", "error");
					context.sendBroadcast(updateIntent);
				}
			}
		} catch (Exception e) {
			// 忽略异常
		}
	}

	/**
	 * Builds a password-auth ClientUser from the logged-in user's voip account and password plus
	 * the stored app id and token. It registers the user globally, persists its toString under the
	 * auto-login key, then loads contacts through ContactLogic and inserts the converted list into
	 * the contact database. Without a user model it does nothing.
	 */
	private void saveAccount(Context context){
		UserChildEntity entity = MainApplication.getInstance().getUserModel();

		if(entity != null){

			ClientUser user = new ClientUser(entity.getYtx_voip_account());
			user.setAppKey(SharedPreferencesDao.getYtx_app_id(context));
			user.setAppToken(SharedPreferencesDao.getYtx_app_token(context));
			user.setLoginAuthType(ECInitParams.LoginAuthType.PASSWORD_AUTH);
			user.setPassword(entity.getYtx_voip_password());
			CCPAppManager.setClientUser(user);

			try {
				ECPreferences.savePreference(ECPreferenceSettings.SETTINGS_REGIST_AUTO,user.toString(),true);

			} catch (InvalidClassException e) {
				e.printStackTrace();
			}

			ArrayList<ECContacts> contactses = ContactLogic.initContacts();
            ContactSqlManager.insertContacts(ContactLogic.converContacts(contactses));
		}

	}
	/**
	 * 设置个人信息并保存到本地
	 */
	public void handlePersionInfo() {
		// Without a chat manager no request is made and no callback will run.
		if (SDKCoreHelper.getECChatManager() == null) {
			return;
		}

		final UserChildEntity userChildEntity = MainApplication.getInstance()
				.getUserModel();

		// Sends the name, sex 0 and an empty birthday; the result arrives later through the
		// listener.
		SDKCoreHelper.getECChatManager().setPersonInfo(
				userChildEntity.getName(), 0,
				"", new ECChatManager.OnSetPersonInfoListener() {
					// The returned version is stored in IMChattingHelper before the error code is
					// checked, so it is recorded even when the call fails.
					@Override
					public void onSetPersonInfoComplete(ECError error,
														int pVersion) {
						// 设置个人属性完成
						IMChattingHelper.getInstance().mServicePersonVersion = pVersion;
						if (200 == error.errorCode) {
							ClientUser clientUser;
							try {
								clientUser = CCPAppManager.getClientUser();
								if (clientUser != null) {
									clientUser.setUserName(userChildEntity.getName());
									// Sex 0 mirrors the value sent in setPersonInfo; the birth
									// value is a fixed constant.
									clientUser.setSex(0);
									clientUser.setBirth(10000L);
									clientUser.setpVersion(pVersion);
									CCPAppManager.setClientUser(clientUser);

									ECContacts contacts = new ECContacts();
									contacts.setClientUser(clientUser);

									// Persisting again replaces the entry written by saveAccount
									// with one that now includes the name and pVersion.
									ECPreferences
											.savePreference(
													ECPreferenceSettings.SETTINGS_REGIST_AUTO,
													clientUser.toString(), true);
								    ContactSqlManager.insertContact(contacts,clientUser.getSex());
								}
							} catch (InvalidClassException e1) {
								e1.printStackTrace();
							}
						} else {
							// Any code other than 200 shows a retry toast and leaves the stored
							// user unchanged.
							ToastUtil.showMessage("设置失败,请稍后重试");
						}

					}
				});
	}
}
