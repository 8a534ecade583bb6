/*
 * Plain string constants answer, user, auto and question, used as shared tag values.
 */
package com.caltarel.youwen.inter.comm;

public interface ClientPro {
    String ANSWER       = "answer";
    String USER         = "user";
    String AUTO         = "auto";
    String QUESTION     = "question";

}
