/*
 * Loads the score list for a question or sets a question's reward score. Both loadScore and
 * setScore store the question id, and setScore also stores the score; each then sets doType and
 * calls execute(true). doInbackground posts to getScoreList or setScore according to doType and
 * passes the result to update.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.web.RequestDataImpl;

/**
 * 描述：加载积分列表 、设置积分
 * 
 */
public class ScoreDoHandelAction extends BaseAction {

	public final static int GETSCORE_CODE = 0;
	public final static int SETSCORE_CODE = 1;

	/**
	 * Both default to "0". reward_score keeps its last value across calls, but only the SETSCORE
	 * branch sends it.
	 */
	private String question_id = "0";
	private String reward_score = "0";

	private int doType = 0;

	public ScoreDoHandelAction(Context context) {
		super(context);
	}

	public int getDoType() {
		return doType;
	}

	public void setDoType(int doType) {
		this.doType = doType;
	}

	public void loadScore(String question_id) {
		this.question_id = question_id;
		doType = GETSCORE_CODE;
		execute(true);
	}

	public void setScore(String question_id, String reward_score) {
		this.question_id = question_id;
		this.reward_score = reward_score;
		doType = SETSCORE_CODE;
		execute(true);
	}

	@Override
	public void doInbackground() {
		if (doType == GETSCORE_CODE) {
			String param = "question_id=" + question_id;
			WRequestResultEntity wRequestResultEntity = RequestDataImpl
					.getInstance().requestCommon(param,
							"rest/common/v1/getScoreList");
			update(wRequestResultEntity);
		} else if (doType == SETSCORE_CODE) {
			// For example question "5" with score "20" gives question_id=5&reward_score=20.
			String params = "question_id=" + question_id + "&reward_score="
					+ reward_score;
			WRequestResultEntity resultEntity = RequestDataImpl.getInstance()
					.requestCommon(params, "rest/question/v1/setScore");
			update(resultEntity);
		}
	}
}
