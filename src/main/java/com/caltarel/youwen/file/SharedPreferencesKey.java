/*
 * Declares the names under which the app's values are kept in the app_config preferences file; as
 * interface fields they are implicitly public static final. Each value must stay unique and
 * unchanged: two constants with the same text would share one slot, and a changed text would no
 * longer find data saved under the old one. The type a key is first written with decides which
 * getter can read it back.
 */
package com.caltarel.youwen.file;

/**保存在sharefpreferences中的key
 */
public interface SharedPreferencesKey {
	
	//关于
	public static final String ABOUT_HTML = "abouthtml";
	//帮助
	public static final String HOW_TO_GAIN_SCORE_URL = "how_to_gain_score_url";
	//使用教程
	public static final String PLAY_VOICE_RECORD_URL = "play_voice_record_url";
	public static final String SERVICE_NUMBER = "service_number";
	//用户
	public static final String USER_ID = "userId";
	public static final String USER_NAME = "userName";
	public static final String USER_PWD = "userPwd";
	public static final String USER_PHONE = "phone";
	/**
	 * SharedPreferencesDao.removeUserLevel writes the int -1 here, so this key must be read with
	 * an int getter.
	 */
	public static final String USER_LEVEL = "userLevel";
	public static final String USER_DETAIL = "userDetail";
	/**
	 * Holds a boolean; SharedPreferencesDao only ever writes true to it.
	 */
	public static final String COLUMN_STATE = "column_save_state";
	//用户account
	public static final String USER_ACCOUNT = "userAccount";
	public static final String USER_NICKNAME = "userNickName";
	//字体的大小
	public static final String FONT_SIZE = "font_size";
	public static final String FlowMode = "flowMode";
	public static final String WRAN_PC = "wran_pc";
	public static final String WRAN_INSTALL_APK = "wran_install_apk";
	public static final String APKFILELENGTH = "apkfilesize";
	public static final String NEW_HAND_LEAD = "new_hand_lead";
	public static final String HOME_LEAD = "home_lead";
	public static final String CLICKTOKEN = "clicktoken";
	public static final String LOAD_SUCCESS_STATUS = "LOAD_SUCCESS_STATUS";
	//用户登陆的头像
	public static final String USER_HEAD_URL = "login_user_head";
	//用户登陆的方式qq登陆 或者 客户端登陆
	public static final String USER_LOGIN_TYPE = "login_type";

	/**
	 * Holds an int, read with default 0 by getPicModel.
	 */
	public static final String PIC_MODEL = "pic_model";

	public static final String SESSIONID = "sessionId";

	public static final String MANAGER_PINDAO_NAME = "pindao";
	public static final String MANAGER_XINHUAXI_NAME = "xinhua";
	public static final String MANAGER_GEDI_NAME = "gedi";
	public static final String USER_VERIFICATION_URL="user_verification_url";
	public static final String LOGIN_FEATURE = "login_feature"; //登录功能正在维护
	/**
	 * Holds an int, read with default 1.
	 */
	public static final String FIRST_LAUNCHER = "first_launcher"; //是否第一次启动
	public static final String USER_REGISTRATION_AGREEMENT = "user_registration_agreement";//用户注册协议
	public static final String YTX_APP_TOKEN = "ytx_app_token"; //用来连接容联云服务器的token
	public static final String YTX_APP_ID = "ytx_app_id"; //用来连接容联云服务器的app id
	//奖励积分的最小数值
	public static final String ANSWER_REWARD_MIN_AMOUNT = "answer_reward_min_amount";
	public static final String ANSWER_REWARD_MAX_AMOUNT = "answer_reward_max_amount";
	public static final String ANSWER_REWARD_DESCRIPTION_URL = "answer_reward_description_url";
	public static final String ANSWER_REWARD_DESCRIPTION = "answer_reward_description";
	/**
	 * Both tag limits are ints, read with default 0.
	 */
	public static final String MAX_QUESTION_FIELD_COUNT = "max_question_field_count";//发布提问时自定义标签的最大数
	public static final String MAX_USER_SKILL_FIELD_COUNT = "max_user_skill_field_count";//用户能够自定义标签的最大数

	public static final String MAX_COMMENT_LENGTH = "max_comment_length";//用户评论的最大长度
	public static final String MAX_QUESTION_LENGTH = "max_question_length";//用户发布问题的最大长度
	public static final String MAX_ANSWER_LENGTH = "max_answer_length";//回答问题显示的最大长度
}
