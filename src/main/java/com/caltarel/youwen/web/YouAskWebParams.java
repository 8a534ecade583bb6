/*
 * Holds the constants the networking code shares: a server base address, relative REST paths that
 * WebRequest appends to it, broadcast action names and two numbers. Interface fields are
 * implicitly public, static and final, so each value is a constant read without an instance.
 * USER_ERROR_OPER is the action RequestHttpDataUnits broadcasts, with an error_code extra, when a
 * parsed reply has a nonzero error code; receivers must register for that exact string.
 */
package com.caltarel.youwen.web;

public interface YouAskWebParams {

    /**
     * Ends in a slash, so the paths below are written without a leading one; WebRequest joins them
     * by plain concatenation, and a leading slash would put a double slash in the address.
     */
    String SERVER_NAME = "http://app.qaservice.example/";
    /**
     * Each path is relative and follows the form rest/<area>/v1/<action>, with the area segment
     * grouping related calls such as login, home or answer.
     */
    String CHECKJOIN = "rest/home/v1/checkHotspotGroup";
    String DOWNLOAD_URL = "";
    // 版本升级
    String W_APP_UPDATE = "rest/common/v1/checkAppUpdate";
    // 主界面请求数据
    String W_MAIN_INDEX_METHOD = "rest/home/v1/info";
    /**
     * The same path as W_MAIN_INDEX_METHOD with more in place of info, a pairing that
     * W_FIELD_TABLE and W_FILED_TANLE_MORE repeat.
     */
    String W_MAIN_INDEX_METHOD_MORE = "rest/home/v1/more";
    // 签到接口
    String W_MAIN_INDEX_SIGN = "rest/home/v1/sign";
    // 登录接口 ok
    String W_LOGIN = "rest/login/v1/goLogin";
    // 注册接口 ok
    String W_REGISTER = "rest/login/v1/register";
    // 首页动态消息 ok
    String W_AFTER_ANS = "rest/home/v1/schedule";
    // 获取城市列表
    String W_CITYLIST = "rest/common/v1/getCityList";
    // 注册使用获取验证码 ok
    String W_REGISTER_PHONE_GETNUMBER = "rest/login/v1/getCodeReg";

    // 获取验证码
    String W_GETCODE_CP = "rest/login/v1/getCodeCp";

    // 修改密码
    String W_CHANGE_PWD = "rest/login/v1/changePwd";

    // 提交用户头像以及信息接口 ok
    String W_SETINFO = "rest/personal/v1/setInfo";

    // 发现界面
    String W_FIND_LIST = "rest/find/v1/info";
    // 用户详情 ok
    String W_MYINFO = "rest/personal/v1/myInfo";
    // 他的资料 ok
    String W_TAINFO = "rest/personal/v1/taInfo";
    // 我关注的，关注我的 ok
    String W_MYFOCUSINFO = "rest/personal/v1/myFocusInfo";
    // 回答的提问 ok
    String W_HAS_ANSWERLIST = "rest/personal/v1/getAnswerList";
    // 我提出的 ok
    String W_HAS_QUESTION = "rest/personal/v1/getQuestionList";
    // 关注他人 ok
    String W_FOCUSUSER = "rest/common/v1/focusUser";
    // 上传图片接口
    String W_UPLOAD_IMG = "rest/common/v1/fileUpload";
    // 推荐领域ok
    String W_RECOMMENDEDFIELDS = "rest/ask/v1/getRecommendedFields";
    // 模糊搜索领域ok
    String W_SEARCHFIELDS = "rest/ask/v1/searchFields";
    // 搜索用户ok
    String W_SEATCH_USER = "rest/common/v1/searchUsers";
    // 提交提问ok
    String W_SUBMIT_QUESTION = "rest/ask/v1/submit";
    // 问题关注（收藏）ok
    String W_STARQUESTION = "rest/question/v1/starQuestion";
    // 提交答案ok
    String W_SUBMIT_ANSWER = "rest/question/v1/submitAnswer";
    // 建议反馈ok
    String W_SUGGEST = "rest/setup/v1/feedback";
    // 领域信息ok
    String W_FIELD_LIST = "rest/common/v1/getFieldInfo";
    // 问题日程ok
    String W_SCHEDULELIST = "rest/question/v1/getScheduleList";
    // 问题邀请ok
    String W_INVITEUSERS = "rest/question/v1/inviteUsers";
    // 问题设置 积分
    String W_SETSCORE = "rest/question/v1/setScore";
    // 收藏列表ok
    String W_COLLECTION = "rest/personal/v1/getStarList";
    // 收藏回答 ok
    String W_COLLECTION_ANSWER = "rest/answer/v1/starAnswer";
    // 获取积分列表 ok
    String W_GETSCORE = "rest/common/v1/getScoreList";
    // 新消息数量ok
    String W_MSG_NEWCOUNT = "rest/message/v1/getNewCount";
    // 邀请回答列表ok
    String W_MASSAGE_LIST = "rest/message/v1/getInvitationList";

    // 追问消息列表ok
    String W_ZUIWEN_LIST = "rest/message/v1/getChaseNotificationList";
    // 关注用户详情ok
    String W_FOCUSLIST = "rest/common/v1/getFocusList";
    // 领域详情列表ok
    String W_FIELD_TABLE = "rest/field/v1/info";
    // 详情更多列表
    String W_FILED_TANLE_MORE = "rest/field/v1/more";
    // 报告评论、回答、用户
    String W_REPORTCOMMENT = "rest/common/v1/report";
    // 提交评论
    String W_SUBMITCOMMENT = "rest/answer/v1/submitComment";
    // 问题详情请求
    String W_REQUESTION_DETAIL = "rest/question/v1/info";
    // 答案详情
    String W_ANSWER_DETAIL = "rest/answer/v1/info";
    // 设置答案评论权限
    String W_ANSWER_SETTINGQX = "rest/answer/v1/setCommentPermission";
    // 赞回答
    String W_ZANANSWER = "rest/answer/v1/zanAnswer";
    // 赞评论
    String W_ZAN_PRESS = "rest/answer/v1/zanComment";
    // 删除评论
    String W_DELETE_COMMENT = "rest/answer/v1/deleteComment";
    // 删除回答
    String W_DELETE_ANSWER = "rest/answer/v1/delete";
    // 设置用户信息
    String W_SETUSERINFO = "rest/login/v1/setUserInfo";
    // 获取推送开关
    String W_PUSHSETTING = "rest/setup/v1/getPushOnOff";
    // 上报推送ID
    String W_PUSHID = "rest/common/v1/notifyGtId";
    // 问题详情更多回答
    String W_REQUESTION_MORE_DETAIL = "rest/question/v1/getAnswerList";
    // 获取邀请页面信息
    String W_GETGETINVITATIONINFO = "rest/home/v1/getInvitationInfo";
    // 收藏的问题列表
    String W_GETCOMMREQUESTLIST = "rest/personal/v1/getStarQuestionList";
    // 采纳回复
    String W_ADOPT = "rest/answer/v1/adopt";
    // 获取聊天用户列表
    String W_GETRLYTX_USERIST = "rest/chat/v1/getUserList";
    // 发起语音呼叫
    String W_CALL = "rest/chat/v1/call";
    // 电话本列表
    String W_PHONELIST = "rest/chat/v1/getVoiceCallList";
    // 准备呼叫
    String W_PREPARETOCALL = "rest/chat/v1/prepareToCall";
    // 获取评论列表
    String W_COMMENT_LIST = "rest/answer/v1/getCommentList";
    // 获取可共同关注的好友列表
    String W_GETCOMMENTFRIENDS_LIST = "rest/personal/v1/sameFocusUser";
    // 扫一扫
    String W_SCAN = "rest/common/v1/scan";
    // 获取其他登录接口状态
    String W_BUILD_OTHRTSTAUS = "rest/setup/v1/getOtherAccountInfo";
    // 绑定其他登录账号
    String W_BUILD_OTHERCONTENT = "rest/setup/v1/bindOtherAccount";
    /**
     * A path under the common area with no comment of its own; as with every path here, whether it
     * is sent as POST or GET is chosen by the caller's RequestMethodEntity, not by the path.
     */
    String W_ACCESS = "rest/common/v1/access";

    // 举报用户
    String W_REPORTUSER= "rest/personal/v1/reportUser";
    // 设置推送接口
    String W_SETPUSH = "rest/setup/v1/setPushOnOff";
    // 退出登录接口
    String W_LOGINOUT = "rest/setup/v1/logout";
    // 创建问题详情 的红包接口
    String W_CREATE_R = "rest/answer/v1/createAnswerReward";
    // 问题详情 的分享 统计接口
    String W_QUESTION_SHARE = "rest/question/v1/notifyShare";
    // 答案详情 的分享 统计接口
    String W_ANSWER_SHARE = "rest/answer/v1/notifyShare";
    // 个人中心 的分享 统计接口
    String W_PERSON = "rest/personal/v1/notifyShare";
    // 推送消息请求列表自定义
    String Z_NOTIFICATION = "rest/message/v1/getNotificationList";
    /**
     * A constant int, so the compiler copies its value into each class that reads it; changing it
     * needs those classes rebuilt.
     */
    int MAX_CLICKCOUNT = 5;
    // 管理发送的广播系列
    // 分享发送的刷新广播
    String SHARE_SUCCESS_OPER = "share.success.update";
    // 用户错误码广播
    String USER_ERROR_OPER = "user.error.oper";
    /**
     * The explicit public static adds nothing: as an interface field it is still final and cannot
     * be reassigned despite lacking the keyword, and like MAX_CLICKCOUNT it is copied into its
     * readers.
     */
    public static int PAGE_SIEZ = 10;
}
