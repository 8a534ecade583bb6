/*
 * Sends a profile update of nickname, head photo values and sex. executeLoad stores its arguments
 * in fields and calls execute(true). doInbackground builds a form string from those fields, sends
 * it through RequestDataImpl.setUserEntity and passes the UserLoginEntity reply to update.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.UserLoginEntity;
import com.caltarel.youwen.web.RequestDataImpl;

public class SetUserInfoAction extends BaseAction {

	private String nick_name = "";
	private String head_photo = "";
	private String head_photo_url = "";
	private int sex = 1;
	
	public SetUserInfoAction(Context context) {
		super(context);
	}

	public void executeLoad(String nick_name, String head_photo, String head_photo_url, int sex){
		this.nick_name = nick_name;
		this.sex = sex;
		this.head_photo = head_photo;
		this.head_photo_url = head_photo_url;
		execute(true);
	}
	
	@Override
	public void doInbackground() {
		
		// The three text values are URL-encoded so that a space or '&' cannot break the form
		// string, e.g. nick name "a b" is sent as "a+b"; sex is an int and goes in as is.
		String params = "nick_name="+encode(nick_name)+"&head_photo="+encode(head_photo)+"&head_photo_url="+encode(head_photo_url)+"&sex="+sex;
		UserLoginEntity requestResultEntity = RequestDataImpl.getInstance().setUserEntity(params);
		update(requestResultEntity);
	}

	/**
	 * A null value becomes the text "null" through String.valueOf; if UTF-8 is reported
	 * unsupported, the raw text is used.
	 */
	private static String encode(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return String.valueOf(value);
		}
	}
}
