/*
 * Loads one answer's detail, or adopts it, deletes it or sets its comment permission, all keyed by
 * answer_id. Each entry method stores its arguments, sets doType and calls execute(true).
 * doInbackground branches on doType: the detail branch uses getAnswerDetail, and the other three
 * use requestCommon with an answer endpoint. The detail branch passes a WAnswerDetailEntity to
 * update and the rest pass a WRequestResultEntity.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.WAnswerDetailEntity;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.web.RequestDataImpl;

/**
 * 描述：回答详情、采纳、删除、设置评论权限
 * 
 */
public class RequestAnsDetailAction extends BaseAction {

	private String answer_id = "";
	private int doType = 0;
	/**
	 * Kept after executeSetting, so callers can read the last requested permission through
	 * getComment_permission.
	 */
	private String comment_permission = "";

	/**
	 * Values of doType. A value outside 0 to 3 matches no branch, so nothing is requested.
	 */
	public final static int ANSWER_DETAIL = 0, ANSWER_ADOPT = 1,
			ANSWER_DELETE = 2, ANSWER_SETTINGQX = 3;

	public RequestAnsDetailAction(Context context) {
		super(context);

	}

	public String getComment_permission() {
		return comment_permission;
	}

	public int getDoType() {
		return doType;
	}

	public void setDoType(int doType) {
		this.doType = doType;
	}

	public void executeDetail(String answer_id) {
		this.answer_id = answer_id;
		doType = ANSWER_DETAIL;
		execute(true);
	}

	public void executeadopt(String answer_id) {
		this.answer_id = answer_id;
		doType = ANSWER_ADOPT;
		execute(true);
	}

	public void executeSetting(String answer_id, String comment_permission) {
		this.answer_id = answer_id;
		this.comment_permission = comment_permission;
		doType = ANSWER_SETTINGQX;
		execute(true);
	}

	public void executeDeleteAnswer(String answer_id) {
		this.answer_id = answer_id;
		doType = ANSWER_DELETE;
		execute(true);
	}

	@Override
	public void doInbackground() {
		if (doType == ANSWER_DETAIL) {
			WAnswerDetailEntity wAnswerDetailEntity = RequestDataImpl
					.getInstance().getAnswerDetail(answer_id);
			update(wAnswerDetailEntity);
		} else if (doType == ANSWER_ADOPT) {
			String params = "answer_id=" + answer_id;
			WRequestResultEntity wRequestResultEntity = RequestDataImpl
					.getInstance().requestCommon(params,
							"rest/answer/v1/adopt");
			update(wRequestResultEntity);
		} else if (doType == ANSWER_DELETE) {
			String params = "answer_id=" + answer_id;
			WRequestResultEntity wRequestResultEntity = RequestDataImpl
					.getInstance()
					.requestCommon(params, "rest/answer/v1/delete");
			update(wRequestResultEntity);
		} else if (doType == ANSWER_SETTINGQX) {
			// For example answer "12" with permission "1" gives answer_id=12&comment_permission=1.
			String params = "answer_id=" + answer_id + "&comment_permission="
					+ comment_permission;
			WRequestResultEntity wRequestResultEntity = RequestDataImpl
					.getInstance().requestCommon(params,
							"rest/answer/v1/setCommentPermission");
			update(wRequestResultEntity);
		}
	}
}
