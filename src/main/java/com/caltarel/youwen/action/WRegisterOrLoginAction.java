/*
 * Handles registration, password reset and login by phone number. Each public entry method stores
 * its arguments in fields, sets doType to one of five constants and calls execute(true).
 * doInbackground branches on doType to choose the RequestDataImpl call and passes the reply to
 * update. When a register or login reply has error_code 0, its user is saved through saveUserInfo,
 * which updates MainApplication and SharedPreferencesDao. getDoType reports which branch the
 * latest request took.
 */
package com.caltarel.youwen.action;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.UserChildEntity;
import com.caltarel.youwen.bean.UserLoginEntity;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.file.SharedPreferencesDao;
import com.caltarel.youwen.util.MD5;
import com.caltarel.youwen.web.RequestDataImpl;

public class WRegisterOrLoginAction extends BaseAction {
	
	/**
	 * Request kinds stored in doType: a code for registration, registration, a code for password
	 * reset, password change and login.
	 */
	public final static int REGISTER_CODE = 0;
	public final static int REGISTER = 1;
	public final static int REGISER_CDDE_CP = 2;
	public final static int REGISTER_CHANGE_PWD = 3;
	public final static int LOGIN = 4;
	
	private String phoneNumber = "";
	private String code = "";
	private String pwd = "";
	private String invited_code = "";
	
	/**
	 * Third-party login values, which only the LOGIN branch sends.
	 */
	private String weixin_open_id = "";
	private String weibo_open_id = "";
	private String access_token = "";
	
	
	/**
	 * Starts as REGISTER_CODE; every entry method sets it before calling execute(true).
	 */
	private int doType = 0;

	public WRegisterOrLoginAction(Context context) {
		super(context);
	}
	
	/**
	 * 注册前请求验证码
	 */
	public void register_getcode(String phone_number){
		phoneNumber = phone_number;
		doType = REGISTER_CODE;
		execute(true);
	}
	
	/**
	 * 重置密码前请求验证码
	 */
	public void register_getcode_cp(String phone_number){
		phoneNumber = phone_number;
		doType = REGISER_CDDE_CP;
		execute(true);
	}
	
	/**
	 * 注册信息
	 */
	public void register(String phonenumber,String scode,String password,String invitedcode){
		phoneNumber = phonenumber;
		code = scode;
		pwd = password;
		invited_code = invitedcode;
		doType = REGISTER;
		execute(true);
	}
	
	/**
	 * 重置密码
	 */
	public void changePwd(String phoneNumber ,String code ,String password){
		this.phoneNumber = phoneNumber;
		this.code = code;
		this.pwd = password;
		doType = REGISTER_CHANGE_PWD;
		execute(true);
	}
	
	/**
	 * 登录的方法
	 * @param password
	 */
	public void login(String phonenumber,String password,String weixin_open_id,String weibo_open_id,String access_token,String vcode){
		// The vcode given here is sent as the code parameter of getLogin.
		this.phoneNumber = phonenumber;
		this.pwd = password;
		this.access_token = access_token;
		this.weixin_open_id = weixin_open_id;
		this.weibo_open_id = weibo_open_id;
		this.code = vcode;
		doType = LOGIN;
		execute(true);
	}


	/**
	 * 登录的方法
	 * @param password
	 */
	public void login(String phonenumber,String password,String weixin_open_id,String weibo_open_id,String access_token){
		this.phoneNumber = phonenumber;
		this.pwd = password;
		this.access_token = access_token;
		this.weixin_open_id = weixin_open_id;
		this.weibo_open_id = weibo_open_id;
		doType = LOGIN;
		execute(true);
	}

	/**
	 * 使用已保存的手机号和密码自动登录
	 */
	public void autologin(){
		// Reads the saved phone and password. If either is empty, nothing is sent and update is
		// not called from here, though doType is already set to LOGIN.
		this.phoneNumber = SharedPreferencesDao.getUserPhone(context);
		this.pwd  = SharedPreferencesDao.getPwd(context);
		doType = LOGIN;
		if(!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(pwd)){
			execute(true);
		}
	}
	@Override
	public void doInbackground() {
		if(doType == REGISTER_CODE){
			// Both code requests use getRegisterGetCode and differ only in the endpoint path.
			WRequestResultEntity requestResultEntity = RequestDataImpl.getInstance().getRegisterGetCode(phoneNumber,"rest/login/v1/getCodeReg");
			update(requestResultEntity);
		}else if(doType == REGISTER){	
			// The plain password passes through MD5.getMD5Str before it is sent, as in the
			// change-password and login branches.
			UserLoginEntity reUserLoginEntity = RequestDataImpl.getInstance().getRegister(phoneNumber, code, MD5.getMD5Str(pwd),invited_code);
			if(reUserLoginEntity != null && reUserLoginEntity.getError_code() == 0){
				saveUserInfo(reUserLoginEntity.getUser());
			}
			update(reUserLoginEntity);
		}else if(doType == REGISER_CDDE_CP){			
			WRequestResultEntity requestResultEntity = RequestDataImpl.getInstance().getRegisterGetCode(phoneNumber,"rest/login/v1/getCodeCp");
			update(requestResultEntity);
		}else if(doType == REGISTER_CHANGE_PWD){
			// Builds the form string by hand and sends it through requestCommon to the changePwd
			// path; this branch saves no user data.
			String params = "phone="+phoneNumber+"&code="+code+"&password="+MD5.getMD5Str(pwd);
			WRequestResultEntity resultEntity = RequestDataImpl.getInstance().requestCommon(params,"rest/login/v1/changePwd");
			update(resultEntity);
		}else if(doType == LOGIN){	
			UserLoginEntity userLoginEntity = RequestDataImpl.getInstance().getLogin(phoneNumber, MD5.getMD5Str(pwd),weixin_open_id,weibo_open_id,access_token,code);
			// The user is saved only for a non-null reply with error_code 0; update receives the
			// reply in every case, even when it is null.
			if(userLoginEntity != null && userLoginEntity.getError_code() == 0){
				saveUserInfo(userLoginEntity.getUser());
			}
			update(userLoginEntity);
		}
	}

	public int getDoType() {
		return doType;
	}
	
	/**
	 * 保存个人最基本信息
	 * @param userModel
	 */
	public void saveUserInfo(UserChildEntity userModel){
		// Saves the same fields as the start-up action, plus the password and login_feature
		// returned by the server; a null user leaves the stored data unchanged.
		if(userModel != null){
			MainApplication.application.setUserModel(userModel);
			SharedPreferencesDao.saveUserId(context, ""+userModel.getId());			
			SharedPreferencesDao.saveUserPhone(context, userModel.getPhone());	
			SharedPreferencesDao.savePwd(context, userModel.getPassword());
			SharedPreferencesDao.saveUserDetail(context, JSON.toJSONString(userModel));
			SharedPreferencesDao.saveLogin_Feature(context, userModel.getLogin_feature());
		}
	}
}
