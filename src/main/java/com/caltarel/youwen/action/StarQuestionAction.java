/*
 * Sends a star setting for a question. executeDetail records question_id and star_flag, then calls
 * execute(true). doInbackground passes both to RequestDataImpl.setStarQuestion and hands the
 * result to update.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.web.RequestDataImpl;

public class StarQuestionAction extends BaseAction {
	
	public int getStar_flag() {
		return star_flag;
	}
	public void setStar_flag(int star_flag) {
		this.star_flag = star_flag;
	}



	private String question_id = "";

	
	/**
	 * Forwarded unchanged to setStarQuestion; it stays 0 until executeDetail or setStar_flag sets
	 * it.
	 */
	private int star_flag = 0;
	
	public StarQuestionAction(Context context) {
		super(context);
	}

	public void executeDetail(String question_id,int star_flag){
		this.question_id = question_id;
		this.star_flag = star_flag;
		execute(true);
	}
	
	@Override
	public void doInbackground() {
		WRequestResultEntity wAnswerDetailEntity = RequestDataImpl.getInstance().setStarQuestion(question_id,star_flag);
		update(wAnswerDetailEntity);
	}
	
}
