/*
 * Int codes selecting the verification-code purpose: 1 for register, 2 for password recovery.
 */
package com.caltarel.youwen.inter.comm;

public interface UserOper {
    /**
     * 注册验证码
     * */
    int CODE_REGISTER=1;
    int CODE_FIND_PWD=2;

}
