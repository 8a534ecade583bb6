/*
 * Fetches the comment list for an answer. executeCommentList stores the answer id, max_size and
 * exclusion, sets doType to ANS_COMMENT_LIST and calls execute(true). doInbackground then requests
 * the list with those fields and hands the WCommentListEntity to update. doType has a public
 * getter and setter, so a caller can change it between calls.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.WCommentListEntity;
import com.caltarel.youwen.web.RequestDataImpl;

/**
 * 评论动作
 * 获取答案评论列表
 */
public class AnsCommentAction extends BaseAction {
    public final static int ANS_COMMENT_LIST = 0;//讨论

    private String answer_id ;
    private String max_size;
    private String exclusion;

    /**
     * Starts at 0, which equals ANS_COMMENT_LIST, so the list request is the default.
     */
    private int doType = 0;

    public AnsCommentAction(Context context) {
        super(context);
    }

    public int getDoType() {
        return doType;
    }

    public void setDoType(int doType) {
        this.doType = doType;
    }

    /**
     * 执行获取评论列表
     * @param answer_id 答案id
     * @param max_size 请求id
     * @param exclusion 去除id
     */
    public void executeCommentList(String answer_id, String max_size , String exclusion){
        this.answer_id = answer_id;
        this.max_size = max_size;
        this.exclusion = exclusion;
        doType = ANS_COMMENT_LIST;
        execute(true);
    }

    @Override
    public void doInbackground() {

        // Any other doType, for example 1 set through setDoType, skips both the request and the
        // update call.
        if(doType == ANS_COMMENT_LIST){
            WCommentListEntity commentListEntity = RequestDataImpl.getInstance().getCommentList(
                    answer_id, max_size, exclusion);
            update(commentListEntity);
        }
    }
}
