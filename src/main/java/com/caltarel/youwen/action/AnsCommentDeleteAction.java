/*
 * Deletes or likes an answer comment through RequestDataImpl.requestCommon. executeDelete and
 * executePress store comment_id (plus zan_flag for a like), set doType to ANS_DELETE or ANS_PRESS,
 * then call execute(true). doInbackground picks the endpoint and parameter string from doType and
 * passes the WRequestResultEntity to update. zan_flag, doType and deleteposition stay readable
 * afterwards; deleteposition is only stored and never sent.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.web.RequestDataImpl;

/**
 * 答案评论删除
 *
 */
public class AnsCommentDeleteAction extends BaseAction {
    public final static int ANS_DELETE = 1;//删除评论
    public final static int ANS_PRESS = 2;// 点赞


    private int comment_id;//评论id

    private int zan_flag = 0;

    /**
     * 0 matches neither constant, so doInbackground does nothing until an execute method sets a
     * type.
     */
    private int doType = 0;

    /**
     * Held only for callers through its getter and setter; it is not part of any request.
     */
    private int deleteposition = 0;

    public int getZan_flag() {
        return zan_flag;
    }

    public void setZan_flag(int zan_flag) {
        this.zan_flag = zan_flag;
    }

    public int getDeleteposition() {
        return deleteposition;
    }

    public void setDeleteposition(int deleteposition) {
        this.deleteposition = deleteposition;
    }

    public int getDoType() {
        return doType;
    }

    public void setDoType(int doType) {
        this.doType = doType;
    }

    public AnsCommentDeleteAction(Context context) {
        super(context);
    }

    /**
     * 执行点赞评论
     * @param comment_id
     */
    public void executePress(int comment_id , int zan_flag){
        this.comment_id = comment_id;
        this.zan_flag = zan_flag;
        doType = ANS_PRESS;
        execute(true);
    }

    /**
     * 执行删除回答评论
     * @param comment_id 评论id
     */
    public void executeDelete(int comment_id){
        // zan_flag keeps any earlier value, but the delete request does not send it.
        this.comment_id = comment_id;
        doType = ANS_DELETE;
        execute(true);
    }
    @Override
    public void doInbackground() {

        if(doType == ANS_DELETE){
            // For example, comment_id 42 gives "comment_id=42".
            String params = "comment_id="+comment_id;
            WRequestResultEntity wRequestResultEntity = RequestDataImpl.getInstance().requestCommon(params, "rest/answer/v1/deleteComment");
            update(wRequestResultEntity);
        }else if(doType == ANS_PRESS){
            // For example, comment 42 with zan_flag 1 gives "comment_id=42&zan_flag=1".
            String params = "comment_id="+comment_id +"&zan_flag="+zan_flag;
            WRequestResultEntity wRequestResultEntity = RequestDataImpl.getInstance().requestCommon(params, "rest/answer/v1/zanComment");
            update(wRequestResultEntity);

        }

    }


}
