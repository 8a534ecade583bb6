/*
 * Creates a reward on an answer. createReward stores the answer id, the amount as a string and the
 * pay type, then calls execute(true); doInbackground posts them to createAnswerReward and passes
 * the result to update.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.web.RequestDataImpl;

public class CreateAnswerRewardAction extends BaseAction {

    private String answer_id = "0";
    private String amount = "0";
    private int pay_type = 0;
    public CreateAnswerRewardAction(Context context) {
        super(context);
    }

    // 创建答案打赏
    public void createReward(String answer_id,String amount,int pay_type){
        this.answer_id = answer_id;
        this.amount = amount;
        this.pay_type = pay_type;
        execute(true);
    }
    @Override
    public void doInbackground() {
        // Values are concatenated as given, with no formatting. For example, "12", "5", 1 gives
        // "answer_id=12&amount=5&pay_type=1".
        String params = "answer_id="+answer_id+"&amount="+amount+"&pay_type="+pay_type;
        WRequestResultEntity resultEntity = RequestDataImpl.getInstance().requestCommon(
                params, "rest/answer/v1/createAnswerReward");
        update(resultEntity);
    }
}
