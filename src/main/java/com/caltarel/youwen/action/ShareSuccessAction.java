/*
 * Reports a completed share of a question, an answer or a user to the server. Each share method
 * records the target id and the channel name, sets doType to the matching constant and calls
 * execute(true). doInbackground picks the endpoint path and the parameter name from doType, sends
 * them through RequestDataImpl.requestCommon and passes the WRequestResultEntity to update.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.web.RequestDataImpl;

public class ShareSuccessAction extends BaseAction {


	/**
	 * Selects the branch in doInbackground and holds one of the three SHARE_ constants.
	 */
	private int doType = 0;
	
	public final static int SHARE_QUESTION = 0;//分享问题
	public final static int SHARE_ANSWER = 1;//分享回答
	public final static int SHARE_USER = 2;//分享用户
	
	/**
	 * Each id keeps the value from its last share call, but only the id that matches the current
	 * doType is sent.
	 */
	private String question_id = "0";
	private String answer_id = "0";
	private String user_id = "0";
	private String channel_name = "";
	
	public ShareSuccessAction(Context context) {
		super(context);
	}

	public void shareQuestion(String question_id,String channel_name){		
		this.question_id = question_id;
		this.channel_name = channel_name;
		doType = SHARE_QUESTION;
		execute(true);
	}
	
	public void shareAnswer(String answer_id,String channel_name){	
		this.answer_id = answer_id;
		this.channel_name = channel_name;
		doType = SHARE_ANSWER;
		execute(true);
	}
	
	public void shareUser(String user_id,String channel_name){	
		this.user_id = user_id;
		this.channel_name = channel_name;
		doType = SHARE_USER;
		execute(true);
	}
	
	@Override
	public void doInbackground() {
		
		String params = "";
		String methodName = "";
		if(doType == SHARE_QUESTION){
			params = "question_id="+question_id+"&channel_name="+channel_name;		
			methodName = "rest/question/v1/notifyShare";	
		}else if(doType == SHARE_ANSWER){
			params = "answer_id="+answer_id+"&channel_name="+channel_name;
			methodName = "rest/answer/v1/notifyShare";	
		}else if(doType == SHARE_USER){
			params = "user_id="+user_id+"&channel_name="+channel_name;
			methodName = "rest/personal/v1/notifyShare";	
		}
		WRequestResultEntity wRequestResultEntity = RequestDataImpl.getInstance().requestCommon(params,methodName);	
		update(wRequestResultEntity);
	}

}
