/*
 * Reply to a submitted question; question_id is the server-assigned id and stays 0 if never set.
 */
package com.caltarel.youwen.live.entity;

import com.caltarel.youwen.bean.BaseResult;

/**
 * 记者提交问题的结果
 */
public class QuestionAddResult extends BaseResult {

    private long question_id;

    public long getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(long question_id) {
        this.question_id = question_id;
    }
}
