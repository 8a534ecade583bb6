/*
 * Gives named, typed accessors for stored user, session and server-config values, each delegating
 * to SharedPreferencesBase with a key from SharedPreferencesKey. Every call passes its context to
 * getInstance, so the first context that reaches it opens the file. The remove methods never
 * delete a key; they overwrite it with an empty string, or with -1 for the level, so later reads
 * return that value and not the getter's default. Defaults differ by field: "0" for user ID and
 * status, "-1" for detail, 1 for first launch, and an empty string, 0 or false elsewhere.
 */
package com.caltarel.youwen.file;

import android.content.Context;

/**持久化的操作
 */
public class SharedPreferencesDao {
	
	/**保存用户id
	 * @param mContext
	 * @param userId
	 */
	public static void saveUserId(Context mContext, String userId){
        // Concatenating with "" turns a null userId into the text "null" instead of passing null
        // on.
        SharedPreferencesBase.getInstance(mContext).saveParams(SharedPreferencesKey.USER_ID, userId+"");
	}
	
	/**
	 * 获取用户ID
	 * @param mContext
	 * @return userID
	 */
	public static String getUserId(Context mContext) {
        String strUserId = "0";
        // Any exception from the read is swallowed and "0" is returned, for example when the
        // userId key holds a value that is not a String.
        try {
            strUserId = SharedPreferencesBase.getInstance(mContext).getStrParams(SharedPreferencesKey.USER_ID, "0");
        } catch (Exception e) {
        }
		return strUserId;
	}

	/**
	 * 清空userid
	 * @param context
	 */
	public static void removeUserId(Context context){
        // Stores "" instead of removing the key, so getUserId afterwards returns "" and not its
        // "0" default.
        SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.USER_ID,"");
	}

	/**
	 * 保存用户姓名
	 * @param mContext
	 */
	public static void saveUserName(Context mContext, String userName) {
        // A null name reaches putString, which SharedPreferences treats as removing the key, so
        // getUserName then returns the empty default.
        SharedPreferencesBase.getInstance(mContext).saveParams(SharedPreferencesKey.USER_NAME, userName);
	}

	/**
	 * 获取用户姓名
	 * @param mContext
	 * @return
	 */
	public static String getUserName(Context mContext){

		return SharedPreferencesBase.getInstance(mContext).getStrParams(SharedPreferencesKey.USER_NAME);
	}

    /**退出登陆后需要 将userName清空
     * @param context
     */
    public static void removeUserName(Context context){
        SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.USER_NAME,"");
    }
	/**保存用户电话
	 * @param mContext
	 */
	public static void saveUserPhone(Context mContext, String usePhone) {
        SharedPreferencesBase.getInstance(mContext).saveParams(SharedPreferencesKey.USER_PHONE, usePhone);
	}
	
	/**退出登陆后需要将userPhone清空
	 * @param context
	 */
	public static void removeUserPhone(Context context){
        SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.USER_PHONE,"");
	}
	
	/**
	 * 获取用户电话
	 * @param mContext
	 * @return
	 */
	public static String getUserPhone(Context mContext){

		return SharedPreferencesBase.getInstance(mContext).getStrParams(SharedPreferencesKey.USER_PHONE);
	}
	
	/**保存用户积分
	 * @param mContext
	 */
	public static void saveUserDetail(Context mContext, String userdetail) {
        SharedPreferencesBase.getInstance(mContext).saveParams(SharedPreferencesKey.USER_DETAIL, userdetail);
	}
	
	/**
	 * 获取用户积分
	 * @param mContext
	 * @return
	 */
	public static String getUserDetail(Context mContext){

		// Defaults to "-1", unlike most string getters here, which default to the empty string.
		return SharedPreferencesBase.getInstance(mContext).getStrParams(SharedPreferencesKey.USER_DETAIL, "-1");
	}
	
	
	/**保存用户身份
	 * @param mContext
	 */
	public static void saveUserStatus(Context mContext, String userstatus) {
        // The key is a literal not declared in SharedPreferencesKey; getUserStatus must keep the
        // same spelling to read it back.
        SharedPreferencesBase.getInstance(mContext).saveParams("userstatus", userstatus);
	}
	
	/**
	 * 获取用户身份
	 * @param mContext
	 * @return
	 */
	public static String getUserStatus(Context mContext){
        // Returns "0" when no status has been saved.
        return SharedPreferencesBase.getInstance(mContext).getStrParams("userstatus","0");
	}
	 
	/**退出登陆后需要将USER_LEVEL清空
	 * @param context
	 */
	public static void removeUserLevel(Context context){
        // Writes the int -1, so USER_LEVEL must be read with an int getter; a string getter would
        // throw ClassCastException.
        SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.USER_LEVEL,-1);
	}
	/**
	 * 保存用户密码
	 * @param mContext
	 * @param userEmail
	 */
	public static void savePwd(Context mContext, String userEmail) {
        SharedPreferencesBase.getInstance(mContext).saveParams(SharedPreferencesKey.USER_PWD, userEmail);
	}

	/**
	 * 获取用户密码
	 * @param mContext
	 * @return
	 */
	public static String getPwd(Context mContext){
		return SharedPreferencesBase.getInstance(mContext).getStrParams(SharedPreferencesKey.USER_PWD);
	}

    /**
     * 退出登陆后需要将userPwd清空
     * @param context
     */
    public static void removeUserPwd(Context context){
        SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.USER_PWD,"");
    }

	/**存储登陆状态
	 * @param context
	 */
	public static void saveColumnSatus(Context context){
        // Always stores true; no method here writes false to this key.
        SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.COLUMN_STATE,true);
	}
	public static boolean getColumnSatus(Context context){
		// Returns false until saveColumnSatus has run once.
		return  SharedPreferencesBase.getInstance(context).getBooleanParams(SharedPreferencesKey.COLUMN_STATE);
	}
	/**
	 * @Description:保存用户账号
	 * @param context
	 * @param account
	 * @return void
	 *
	 */
	public static void saveUserAccount(Context context,String account){
		// removeUserAccount later overwrites this with "", so after logout getUserAccount returns
		// "", the same as when nothing was saved.
		SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.USER_ACCOUNT, account);
	}
	/**
	 * @Description:获取用户账号
	 * @return String
	 *
	 */
	public static String getUserAccount(Context context){
		return SharedPreferencesBase.getInstance(context).getStrParams(SharedPreferencesKey.USER_ACCOUNT);
	}
	/**
	 * 退出登陆后需要将USER_ACCOUNT清空
	 * @param context
	 */
	public static void removeUserAccount(Context context){
        SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.USER_ACCOUNT,"");
	}
	/**保存用户昵称
	 * @param mContext
	 */
	public static void saveUserNickName(Context mContext, String userNickName) {
        SharedPreferencesBase.getInstance(mContext).saveParams(SharedPreferencesKey.USER_NICKNAME, userNickName);
	}
	
	/**
	 * 获取用户昵称
	 * @param mContext
	 * @return
	 */
	public static String getUserNickName(Context mContext){

		// Returns "" both when nothing was saved and after removeUserNickName.
		return SharedPreferencesBase.getInstance(mContext).getStrParams(SharedPreferencesKey.USER_NICKNAME);
	}
    /**退出登陆后需要 将userNickName清空
     * @param context
     */
    public static void removeUserNickName(Context context){
        SharedPreferencesBase.getInstance(context).saveParams(SharedPreferencesKey.USER_NICKNAME,"");
    }

	/**
	 * 存储字体的大小
	 * @param mContext
	 * @param size
	 */
	public static void saveFontSize(Context mContext, int size) {
        // Stored as an int.
        SharedPreferencesBase.getInstance(mContext).saveParams(SharedPreferencesKey.FONT_SIZE, size);
	}
	
	/**
	 * 获取字体大小
	 * @param mContext
     	 * @return
	 */
	public static int getFontSize(Context mContext){
		// An unset size and a saved 0 read the same.
		return SharedPreferencesBase.getInstance(mContext).getIntParams(SharedPreferencesKey.FONT_SIZE,0);
	}

	/**
	 * 新手指导的存和取
	 */
	public static boolean getNewHandLead(Context mContext){
		// Returns false until saveNewHandLead stores a value; getHomeLead follows the same rule.
		return  SharedPreferencesBase.getInstance(mContext).getBooleanParams(SharedPreferencesKey.NEW_HAND_LEAD);

	}
	public static void saveNewHandLead(Context mContext,boolean newHandLeadFlag){
        SharedPreferencesBase.getInstance(mContext).saveParams(SharedPreferencesKey.NEW_HAND_LEAD, newHandLeadFlag);
	}

	public static boolean getHomeLead(Context mContext){
		return  SharedPreferencesBase.getInstance(mContext).getBooleanParams(SharedPreferencesKey.HOME_LEAD);
	}
	public static void saveHomeLead(Context mContext,boolean homeleadflag){
		SharedPreferencesBase.getInstance(mContext).saveParams(SharedPreferencesKey.HOME_LEAD, homeleadflag);
	}

	public static void saveClickToken(Context mContext, String ClickToken) {
		SharedPreferencesBase.getInstance(mContext).saveParams(SharedPreferencesKey.CLICKTOKEN, ClickToken);
	}

	public static String getClickToken(Context mContext) {

		// Returns "" when no token was saved.
		return SharedPreferencesBase.getInstance(mContext).getStrParams(SharedPreferencesKey.CLICKTOKEN);
	}

	/**
	 * 获取用户头像的URL
	 *
	 * @param mContext
	 * @return
	 */
	public static String getHeadUser_Image_url(Context mContext) {
		// Returns "", not null, when no URL was saved.
		return SharedPreferencesBase.getInstance(mContext).getStrParams(SharedPreferencesKey.USER_HEAD_URL);
	}

	public static void saveHeadUser_Image_url(Context mContext, String head_url) {
		SharedPreferencesBase.getInstance(mContext).saveParams(SharedPreferencesKey.USER_HEAD_URL,head_url);
	}

	public static String getUSER_LOGIN_TYPE(Context mContext) {
			return SharedPreferencesBase.getInstance(mContext).getStrParams(SharedPreferencesKey.USER_LOGIN_TYPE);
	}

	public static void saveUSER_LOGIN_TYPE(Context mContext, String head_url) {
		SharedPreferencesBase.getInstance(mContext).saveParams(SharedPreferencesKey.USER_LOGIN_TYPE, head_url);
	}
	/**
	 * 保存关于页面
	 *
	 * @param mContext
	 */

	public static void saveAboutHtml(Context mContext, String abouthtml) {
		SharedPreferencesBase.getInstance(mContext).saveParams(SharedPreferencesKey.ABOUT_HTML, abouthtml);
	}
	public static String getAboutHtml(Context mContext) {
		return SharedPreferencesBase.getInstance(mContext).getStrParams(SharedPreferencesKey.ABOUT_HTML);
	}

	/**
	 *无图模式
	 * @param mContext
     * @return
     */
	public static int getPicModel(Context mContext) {
		// Returns 0 when no mode was saved, so an unset mode reads the same as mode 0.
		return SharedPreferencesBase.getInstance(mContext).getIntParams(SharedPreferencesKey.PIC_MODEL,0);
	}

	public static void savePicModel(Context mContext, int model) {
		SharedPreferencesBase.getInstance(mContext).saveParams(SharedPreferencesKey.PIC_MODEL,model);
	}

	public static void saveSessionId(Context mContext, String sessionid) {
		SharedPreferencesBase.getInstance(mContext).saveParams(SharedPreferencesKey.SESSIONID, sessionid);

	}

	public static String getSessionId(Context mContext){

		// Returns "" until saveSessionId has stored a value; no method here clears it.
		return SharedPreferencesBase.getInstance(mContext).getStrParams(SharedPreferencesKey.SESSIONID);
	}
	public static void saveUserverificationUrl(Context mContext, String user_verification_url) {
		SharedPreferencesBase.getInstance(mContext).saveParams(SharedPreferencesKey.USER_VERIFICATION_URL, user_verification_url);
	}
	public static String getUserverificationUrl(Context mContext) {
		return SharedPreferencesBase.getInstance(mContext).getStrParams(SharedPreferencesKey.USER_VERIFICATION_URL);

	}
	public static void saveLogin_Feature(Context mContext, String login_feature) {
		SharedPreferencesBase.getInstance(mContext).saveParams(SharedPreferencesKey.LOGIN_FEATURE, login_feature);
	}

	public static String getLogin_Feature(Context mContext) {
		// Returns "" when nothing was saved.
		return SharedPreferencesBase.getInstance(mContext).getStrParams(SharedPreferencesKey.LOGIN_FEATURE);
	}

	public static void savefirst_launcher(Context mContext, int flauncher) {
		// Stored as an int, so getfirst_launcher reads it with the int getter.
		SharedPreferencesBase.getInstance(mContext).saveParams(SharedPreferencesKey.FIRST_LAUNCHER, flauncher);
	}

	/**
	 *
	 * @param mContext
     * @return 1 标示 第一次 0 标示 不是第一次
     */
	public static int getfirst_launcher(Context mContext) {
		// A fresh install reads the default of 1, and any value that has been stored, such as 0,
		// replaces it.
		return SharedPreferencesBase.getInstance(mContext).getIntParams(SharedPreferencesKey.FIRST_LAUNCHER, 1);
	}

	public static void saveUser_registration_agreement(Context mContext, String user_registration_agreement) {
		SharedPreferencesBase.getInstance(mContext).saveParams(SharedPreferencesKey.USER_REGISTRATION_AGREEMENT, user_registration_agreement);
	}

	public static String getUser_registration_agreement(Context mContext) {
		return SharedPreferencesBase.getInstance(mContext).getStrParams(SharedPreferencesKey.USER_REGISTRATION_AGREEMENT);
	}

	//云通信服务器需要连接的App_toke
	public static void saveYtx_app_token(Context mContext, String ytx_app_token) {
		SharedPreferencesBase.getInstance(mContext).saveParams(SharedPreferencesKey.YTX_APP_TOKEN, ytx_app_token);
	}

	public static String getYtx_app_token(Context mContext) {
		// Both connection values read as "" until they are saved.
		return SharedPreferencesBase.getInstance(mContext).getStrParams(SharedPreferencesKey.YTX_APP_TOKEN);
	}

	public static void saveYtx_app_id(Context mContext, String ytx_app_id) {
		SharedPreferencesBase.getInstance(mContext).saveParams(SharedPreferencesKey.YTX_APP_ID, ytx_app_id);
	}

	public static String getYtx_app_id(Context mContext) {
		return SharedPreferencesBase.getInstance(mContext).getStrParams(SharedPreferencesKey.YTX_APP_ID);
	}

	//使用说明页面的URL
	public static void saveplay_voice_record_url(Context mContext, String play_voice_record_url) {
		SharedPreferencesBase.getInstance(mContext).saveParams(SharedPreferencesKey.PLAY_VOICE_RECORD_URL, play_voice_record_url);
	}
	public static String getplay_voice_record_url(Context mContext) {
		return SharedPreferencesBase.getInstance(mContext).getStrParams(SharedPreferencesKey.PLAY_VOICE_RECORD_URL);
	}
	//帮助页面的URL
	public static void savehow_to_gain_score_url(Context mContext, String play_voice_record_url) {
		SharedPreferencesBase.getInstance(mContext).saveParams(SharedPreferencesKey.HOW_TO_GAIN_SCORE_URL, play_voice_record_url);
	}
	public static String gethow_to_gain_score_url(Context mContext) {
		return SharedPreferencesBase.getInstance(mContext).getStrParams(SharedPreferencesKey.HOW_TO_GAIN_SCORE_URL);
	}
	//发布提问时候自定义的标签的最大数量
	public static void saveMax_question_field_count(Context mContext, int max_question_field_count) {
		SharedPreferencesBase.getInstance(mContext).saveParams(SharedPreferencesKey.MAX_QUESTION_FIELD_COUNT, max_question_field_count);
	}
	public static int getMax_question_field_count(Context mContext) {
		// Returns 0 when no limit was saved, so callers see a limit of zero.
		return SharedPreferencesBase.getInstance(mContext).getIntParams(SharedPreferencesKey.MAX_QUESTION_FIELD_COUNT,0);
	}

	//完善个人信息时候自定义的标签的最大数量
	public static void saveMax_user_skill_field_count(Context mContext, int max_user_skill_field_count) {
		SharedPreferencesBase.getInstance(mContext).saveParams(SharedPreferencesKey.MAX_USER_SKILL_FIELD_COUNT, max_user_skill_field_count);
	}
	public static int getMax_user_skill_field_count(Context mContext) {
		// Returns 0 when no limit was saved, as in getMax_question_field_count.
		return SharedPreferencesBase.getInstance(mContext).getIntParams(SharedPreferencesKey.MAX_USER_SKILL_FIELD_COUNT,0);
	}
}
