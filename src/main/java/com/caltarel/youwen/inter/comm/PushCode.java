/*
 * Integer push codes: 1 to 9 name distinct events such as invitations, likes, answers, adoption,
 * forced logout, verification results, follow-up questions and payment failure, and 100 is the IM
 * code. A received code can therefore be matched by name.
 */
package com.caltarel.youwen.inter.comm;

public interface PushCode {
    /**
     * 被邀请
     */
     int PUSH_INV      = 1;

    /**
     * 点赞
     */
     int QUES_ZAN      = 2;

    /**
     * 回答
     */
     int ANS_OPER      = 3;

    /**
     * 被采纳
     */
     int QUES_ANS      = 4;

    /**
     *账号被登陆挤退
     */
     int LOGIN_OUT     = 5;

    /**
     * 认证通过
     */
     int VERIFIED_SCUUESS = 6;

    /**
     * 认证失败
     */
     int VERIFIED_FAILD   = 7;

    /**
     * 有用户追问
     */
     int CHASE            = 8;

    /**
     * 支付失败
     */
     int PAY_ERROR        = 9;

    /**
     * IM Code
     */
     int CHAR            = 100;
}
