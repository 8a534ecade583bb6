/*
 * Distinct int codes for activity requests and results. JavaScriptInterface passes
 * CHOOSE_CITY_REQUESTCODE when it starts the city picker, so each new code must avoid every
 * existing value.
 */
package com.caltarel.youwen.inter.comm;

public interface RequestCode {
    /**
     * 删除图像请求码
     * */
    int DELETE_PIC=1;
     /**
     * 跳转代码
     * */
    int REULT_CODE=200;

    /**
     * 好友申请
     */
    int REQUEST_FRIEND=2;

    /**
     * 选择城市
     */
    int CHOOSE_CITY_REQUESTCODE = 20010;

    /**
     * 添加领域
     */
    int ADD_LABLE = 300;

    /**
     * 编辑个人信息
     */
    int EDIT_USERINFO = 2101;

    /**
     * 搜索特定领域
     */
    int SEARCH_SPECIAL = 2301;

    int EDIT_LABLE = 2102;

    int EDIT_BUSY  = 2109;

    /**
     * 采纳后编辑
     */
    int EDIT_RESULTANSWER = 10012;

    /**
     * 未读消息数
     */
    int MSG_COUNT = 3696;
}
