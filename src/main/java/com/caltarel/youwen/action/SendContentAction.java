/*
 * Sends four answer actions: a follow-up comment, a comment report, a like toggle and a favourite
 * toggle. Each entry method stores its arguments in shared fields, sets doType and calls
 * execute(true). doInbackground reads only the fields its branch needs, posts them to one endpoint
 * through requestCommon and passes the result to update. Fields are not reset between calls, so a
 * value stays until another entry method overwrites it.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.util.UrlEnCoderUnits;
import com.caltarel.youwen.web.RequestDataImpl;

/**
 * 描述：提交再问、举报、赞、收藏
 * 
 */
public class SendContentAction extends BaseAction {

	private String answer_id = "";
	private String question_id = "";
	private String content = "";
	private String target_user = "";
	private String comment_id = "0";
	private String chase_flag = "0";
	private int zan_flag = 0;
	private int star_flag = 0;
	private int doType = 0;

	/**
	 * Values of doType. Any other value matches no branch, so nothing is sent.
	 */
	public final static int ANSWER_ASKAGAIN = 0, REPORT_COMMENT = 1,
			CLICK_ANSZHAN = 2, ANSERT_COLLECTION = 3;

	public SendContentAction(Context context) {
		super(context);
	}

	public int getStar_flag() {
		return star_flag;
	}

	public void setStar_flag(int star_flag) {
		this.star_flag = star_flag;
	}

	/**
	 * These getters let the caller read back the last flag sent, such as the like state after
	 * executeClickAnsUp.
	 */
	public int getZan_flag() {
		return zan_flag;
	}

	public void setZan_flag(int zan_flag) {
		this.zan_flag = zan_flag;
	}

	public int getDoType() {
		return doType;
	}

	public void setDoType(int doType) {
		this.doType = doType;
	}

	public void executeAskagain(String answer_id, String content,
			String comment_id, String chase_flag) {
		this.answer_id = answer_id;
		this.content = content;
		this.chase_flag = chase_flag;
		this.comment_id = comment_id;
		doType = ANSWER_ASKAGAIN;
		execute(true);
	}

	public void executeReportComment(String comment_id, String content,
			String answer_id, String question_id) {
		this.comment_id = comment_id;
		this.content = content;
		this.answer_id = answer_id;
		this.question_id = question_id;
		doType = REPORT_COMMENT;
		execute(true);
	}

	public void executeClickAnsUp(String answer_id, int zan_flag) {
		this.answer_id = answer_id;
		this.zan_flag = zan_flag;
		doType = CLICK_ANSZHAN;
		execute(true);
	}

	 /**收藏*/
	public void executeCollection(String answer_id, int star_flag) {
		this.answer_id = answer_id;
		this.star_flag = star_flag;
		doType = ANSERT_COLLECTION;
		execute(true);
	}

	@Override
	public void doInbackground() {
		if (doType == ANSWER_ASKAGAIN) {
			// Only content is encoded. The ids and chase_flag are appended as given, so answer
			// "3", comment "0" and flag "1" appear as answer_id=3, comment_id=0 and chase_flag=1.
			String params = "answer_id=" + answer_id + "&content="
					+ UrlEnCoderUnits.stringToEnCoder(content) + "&comment_id="
					+ comment_id + "&chase_flag=" + chase_flag;
			WRequestResultEntity wRequestResultEntity = RequestDataImpl
					.getInstance().requestCommon(params,
							"rest/answer/v1/submitComment");
			update(wRequestResultEntity);
		} else if (doType == REPORT_COMMENT) {
			// A report carries the comment, question and answer ids together, which
			// executeReportComment sets in one call. The content goes through the same encoder.
			String params = "comment_id=" + comment_id + "&content="
					+ UrlEnCoderUnits.stringToEnCoder(content)
					+ "&question_id=" + question_id + "&answer_id=" + answer_id;
			WRequestResultEntity wRequestResultEntity = RequestDataImpl
					.getInstance().requestCommon(params,
							"rest/common/v1/report");
			update(wRequestResultEntity);
		} else if (doType == CLICK_ANSZHAN) {
			String params = "answer_id=" + answer_id + "&zan_flag=" + zan_flag;
			WRequestResultEntity wRequestResultEntity = RequestDataImpl
					.getInstance().requestCommon(params,
							"rest/answer/v1/zanAnswer");
			update(wRequestResultEntity);
		} else if (doType == ANSERT_COLLECTION) {
			String params = "answer_id=" + answer_id + "&star_flag="
					+ star_flag;
			WRequestResultEntity wRequestResultEntity = RequestDataImpl
					.getInstance().requestCommon(params,
							"rest/answer/v1/starAnswer");
			update(wRequestResultEntity);
		}
	}

}
