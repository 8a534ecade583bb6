/*
 * Four string keys naming user info and the question, auto-reply and answer counts.
 */
package com.caltarel.interfaces;

public interface ClientPro {
    /**
     * 用户信息
     */
    String USER = "user";
    /**
     * 问题数量
     */
    String QUESTION = "question";
    /**
     * 自动回复数量
     */
    String AUTO = "auto";

    /**
     * 回答数量
     */
    String ANSWER = "answer";
}
