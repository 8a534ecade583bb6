/*
 * Posts a new question built from a GoRequestContentEntity. submitQuestion keeps the entity and
 * calls execute(true). doInbackground unpacks its fields into RequestDataImpl.submitQuestion and
 * passes the WInvitedToSucceedEntity to update.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.GoRequestContentEntity;
import com.caltarel.youwen.bean.WInvitedToSucceedEntity;
import com.caltarel.youwen.web.RequestDataImpl;

public class SubmitQuestionAction extends BaseAction {

	private GoRequestContentEntity requestContentEntity = null;

	public SubmitQuestionAction(Context context) {
		super(context);
	}

	public void submitQuestion(GoRequestContentEntity oRequestContentEntity){
		requestContentEntity = oRequestContentEntity;
		execute(true);
	}
	
	@Override
	public void doInbackground() {
		// requestContentEntity is null until submitQuestion runs, so that call must come first;
		// the score number is turned into a string by concatenation.
		WInvitedToSucceedEntity wRequestResultEntit = RequestDataImpl.getInstance().submitQuestion(requestContentEntity.getQuestionContent(),  
				requestContentEntity.getQuestionDesc(), requestContentEntity.getImagePath(),  
				requestContentEntity.getRequestionPersonIds(), requestContentEntity.getScorenumber()+"",  
				requestContentEntity.getField());
		update(wRequestResultEntit);
	}
}
