/*
 * Posts an answer. submitAnswer stores the question id, the text, the images, the anonymous flag
 * and the answer id, then calls execute(true). doInbackground forwards them to
 * RequestDataImpl.setSubmitAnswer and hands the result to update.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.web.RequestDataImpl;

public class SubmitAnswerAction extends BaseAction {
	
	private String question_id = "";
	private String content = "";
	private String images = "";
	private int anonymous = 0;
	private int answer_id = 0;

	public SubmitAnswerAction(Context context) {
		super(context);
	}

	public void submitAnswer(String question_id,String content,String images,int anonymous,int answer_id){
		this.question_id = question_id;
		this.content = content;
		this.images = images;
		this.anonymous = anonymous;
		this.answer_id = answer_id;
		execute(true);
	}
	
	@Override
	public void doInbackground() {
		// Leading and trailing whitespace is trimmed from the text before sending, so content must
		// not be null.
		WRequestResultEntity requestResultEntity = RequestDataImpl.getInstance().setSubmitAnswer(question_id,content.trim(),images,anonymous,answer_id);
		update(requestResultEntity);
	}
}
