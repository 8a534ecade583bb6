/*
 * Sends user feedback. submitSugesstion stores the content and contact text and calls
 * execute(true). doInbackground posts them, together with the current user id, to the
 * rest/setup/v1/feedback path through RequestDataImpl.requestCommon and passes the result to
 * update.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.util.UrlEnCoderUnits;
import com.caltarel.youwen.web.RequestDataImpl;

public class SuggestAction extends BaseAction {
	
	private String content;
	private String contact;
	
	public SuggestAction(Context context) {
		super(context);
	}

	public void submitSugesstion(String scontent,String scontack){
		content = scontent;
		contact = scontack;
		execute(true);
	}
	
	@Override
	public void doInbackground() {
		
		// Content and contact go through UrlEnCoderUnits.stringToEnCoder; the user id from
		// MainApplication is added as given.
		String params = "user_id="+MainApplication.getInstance().getUserId_2()+"&content="+UrlEnCoderUnits.stringToEnCoder(content)+"&contact="+UrlEnCoderUnits.stringToEnCoder(contact);
		WRequestResultEntity wRequestResultEntity = RequestDataImpl.getInstance().requestCommon(params,"rest/setup/v1/feedback");
		update(wRequestResultEntity);
	}

}
