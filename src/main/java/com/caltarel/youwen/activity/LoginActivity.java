/*
 * Presents a phone-and-password login form plus WEIXIN and SINA OAuth login, and sends both kinds
 * of credentials through one shared WRegisterOrLoginAction. Password login passes checkInput and
 * then calls login with the phone and password. OAuth login stores the token, uid and platform in
 * fields before calling login with the uid in the slot for that platform. The action's task
 * listener locks the form while a request is pending and shows the result on alertView; a success
 * closes the screen once the alert animation ends. A static flag set in onCreate and cleared in
 * onDestroy stops launcher from stacking a second instance, and onActivityResult hands results to
 * the SSO handler so OAuth can finish.
 */
package com.caltarel.youwen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinainternetthings.action.BaseAction;
import com.chinainternetthings.view.UIAlertView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.UMSsoHandler;
import com.caltarel.chat.model.RLChatModelUnits;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.WRegisterOrLoginAction;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.ThirdloggingEntity;
import com.caltarel.youwen.bean.UserLoginEntity;
import com.caltarel.youwen.help.KeyboardManager;
import com.caltarel.youwen.util.LoginPushUnits;
import com.caltarel.youwen.util.ValidateInputUtil;
import com.caltarel.youwen.util.YouAskLog;
import com.caltarel.youwen.widget.ToastView;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Used both as the request code in launcher and as the result code in setResult on success, so
	 * callers can check it in onActivityResult.
	 */
	public final static int LOGIN_REQUESTCODE = 1;
	/**
	 * Assigned the newest instance in onCreate and not cleared in this class.
	 */
	public static LoginActivity loginActivity=null;
	/**
	 * True from onCreate until onDestroy; launcher checks it so a second login screen is not
	 * opened while one exists.
	 */
	public static boolean hasExitLogin=false;
	private EditText etAccount;
	private EditText etUserPwd;
	private ImageButton ibtnForgetPwd;
	private Button btnUserLogin;
	private Button btnRegister;
	private TextView tvAlertError;
	private KeyboardManager softKeyboardManager;
	private UIAlertView alertView;
	private WRegisterOrLoginAction wRegisterOrLoginAction;
	private TextView ivQQLogin;
	private TextView ivWeiBoLogin;
	private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	/**
	 * Set from the response's error code in onPostExecute and read by the alert's animation-stop
	 * callback to decide whether to close with a success result.
	 */
	private boolean get_code_success = false;
	private TextView tvregister=null;
	private RelativeLayout rlloging=null;
	private ThirdloggingEntity thirdloggingEntity=null;
	private TextView tvforgetpwd=null;
	String forgetpwdstr="<u><font color='#c30013'>重设密码</font></u>";
	String registerStr="<font color='#5a8fd4'>随便逛逛</font>";
	private ImageView ivegeInput=null;
	/**
	 * Whether the password is currently shown as plain text; flipped on each tap of ivegeInput.
	 */
	private boolean ishowpwd=false;
	private TextView tvphoneregister=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		hasExitLogin=true;
		loginActivity=LoginActivity.this;
		UMServiceFactory.getUMSocialService("", null);
		showLeftButton("登 录", R.drawable.white_back_click);
		initWidget();
	}

	/**
	 * Casts the context to Activity, so callers must pass an Activity; does nothing while
	 * hasExitLogin is true.
	 */
	public static void launcher(Context context) {
		if(!hasExitLogin){
	        Intent intent = new Intent(context, LoginActivity.class);
			((Activity) context).startActivityForResult(intent,LOGIN_REQUESTCODE);
			((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
		}
	}

	public void initWidget() {
		tvphoneregister=(TextView)findViewById(R.id.tvphoneregister);
		tvphoneregister.setOnClickListener(this);
		ivegeInput=(ImageView)findViewById(R.id.ivegeInput);
		ivegeInput.setOnClickListener(this);
		tvforgetpwd=(TextView)findViewById(R.id.tvforgetpwd);
		tvforgetpwd.setOnClickListener(this);
		tvforgetpwd.setText(Html.fromHtml(forgetpwdstr));
		rlloging=(RelativeLayout)findViewById(R.id.rlloging);
		rlloging.setOnClickListener(this);
		ivQQLogin=(TextView)findViewById(R.id.ivQQLogin);
		ivWeiBoLogin=(TextView)findViewById(R.id.ivWeiBoLogin);
		ivQQLogin.setOnClickListener(this);
		ivWeiBoLogin.setOnClickListener(this);
		tvregister=(TextView)findViewById(R.id.tvregister);
		tvregister.setText(Html.fromHtml(registerStr));
		tvregister.setOnClickListener(this);
		ibtnForgetPwd = (ImageButton) findViewById(R.id.ibtnForgetPwd);
		ibtnForgetPwd.setOnClickListener(this);

		btnUserLogin = (Button) findViewById(R.id.btnUserLogin);
		btnUserLogin.setOnClickListener(this);

		btnRegister = (Button) findViewById(R.id.btnRegister);
		btnRegister.setOnClickListener(this);

		etAccount = (EditText) findViewById(R.id.etPhoneNum);
		etUserPwd = (EditText) findViewById(R.id.etUserPwd);
		tvAlertError = (TextView) findViewById(R.id.tvAlertError);

		softKeyboardManager = KeyboardManager.getStance();

		alertView = (UIAlertView) findViewById(R.id.alertView);
		// Closing is deferred until the alert animation stops so the success message is seen
		// first; after a failure the screen stays open.
		alertView.setAnimListener(new UIAlertView.IAnimListener() {
			@Override
			public void stopAnim() {
				if(get_code_success){
					Intent intent=new Intent();
					intent.putExtra("login", "success");
					setResult(LOGIN_REQUESTCODE,intent);
				    finishactivity(LoginActivity.this);
				}
			}
		});
		
		//登录注册请求数据统一处理类
		wRegisterOrLoginAction = new WRegisterOrLoginAction(this);
		// One listener serves both password and OAuth login, because both go through the same
		// action.
		wRegisterOrLoginAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				btnUserLogin.setClickable(false);
				// disableView also locks the input fields and the back button, so no second
				// request can start while one is pending.
				disableView();
				rlloging.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPostExecute() {
				btnUserLogin.setClickable(true);
				rlloging.setVisibility(View.GONE);
				Object object = wRegisterOrLoginAction.getData();
				if (object != null) {
					UserLoginEntity userModelList = (UserLoginEntity) object;
					if (userModelList.getError_code() == 0) {
						LoginPushUnits.notifity();
						get_code_success=true;
						alertView.show(R.drawable.request_success, R.string.login_success);
						RLChatModelUnits.getInsUnits(LoginActivity.this).login();
					} else {
						get_code_success=false;
						alertView.show(R.drawable.network_error,userModelList.getError_msg());
						// For error code 8 the user goes to WBuildPhoneNumberActivity with the uid
						// and token from the latest OAuth callback; the uid goes in the second
						// argument when temp is WEIXIN and in the third otherwise, matching the
						// slot order of the login call.
						if (userModelList.getError_code() == 8) {
							if (temp == SHARE_MEDIA.WEIXIN) {
								WBuildPhoneNumberActivity.launcher(LoginActivity.this, uid, "", access_token);
							}else{
								WBuildPhoneNumberActivity.launcher(LoginActivity.this, "", uid, access_token);
							}
						}
					}
				} else
					alertView.show(R.drawable.network_error, R.string.login_error);
				// Runs after every outcome, including a null response, so the form is unlocked
				// once each request ends.
				enableView();
			}
		});
	}

	public void setErrorAlert(String txt) {
		tvAlertError.setText(txt);
		tvAlertError.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivegeInput://切换密码明文显示
			if (!ishowpwd) {
				ivegeInput.setImageResource(R.drawable.eye_press);
				etUserPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance ());
			}else{
				ivegeInput.setImageResource(R.drawable.eye_normal);
				etUserPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			ishowpwd=!ishowpwd;
			// Changing the transformation method resets the cursor, so it is moved back to the end
			// of the text.
			Selection.setSelection(etUserPwd.getText(), etUserPwd.getText().length());
			break;
		case R.id.btnUserLogin:
			// The keyboard is hidden and the network checked only after validation passes; with no
			// network a toast is shown and no request is sent.
			if (checkInput()) {
				softKeyboardManager.hidenSoftKeyboard(this,etAccount.getWindowToken());
				if (MainApplication.application.isHasNetWork()) {
					tvAlertError.setVisibility(View.INVISIBLE);
					alertView.showProgress(R.string.status_sending);
					// For password login the last three arguments are empty; the OAuth path fills
					// the third or fourth with the uid and the fifth with the token.
					wRegisterOrLoginAction.login(etAccount.getText().toString().trim(), etUserPwd.getText().toString().trim(),"","","");
				}else {
					ToastView.showToast(getResources().getString(R.string.network_check));
				}
			}
			break;
		case R.id.tvphoneregister:
			WRegisterActivity.launcher(this,1);
			break;
		case R.id.tvforgetpwd:
			WRegisterActivity.launcher(this,2);
			break;

		case R.id.ivQQLogin:
			thirdloggingEntity=new ThirdloggingEntity();
			thirdloggingEntity.setUsertype("3003");
			login(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.ivWeiBoLogin:
			thirdloggingEntity=new ThirdloggingEntity();
			thirdloggingEntity.setUsertype("3003");
			login(SHARE_MEDIA.SINA);
			break;
		case R.id.tvregister://随便逛逛
			finishactivity(this);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void disableView() {
		etAccount.setEnabled(false);
		etUserPwd.setEnabled(false);
		btnRegister.setClickable(false);
		btnUserLogin.setClickable(false);
		ibtnForgetPwd.setClickable(false);
		btnLeft.setClickable(false);
	}

	public void enableView() {
		etAccount.setEnabled(true);
		etUserPwd.setEnabled(true);
		btnRegister.setClickable(true);
		btnUserLogin.setClickable(true);
		ibtnForgetPwd.setClickable(true);
		btnLeft.setClickable(true);
	}

	/**
	 * Returns true only when the trimmed account is non-empty and passes isMobileNO and the
	 * trimmed password has 6 to 18 characters; for example "12345" fails with pwd_len_error and
	 * "123456" passes. Each failure shows a toast for the first problem found.
	 */
	public boolean checkInput() {
		if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
			ToastView.showToast("请输入手机号码");
		} else if (!ValidateInputUtil.isMobileNO(etAccount.getText().toString().trim())) {
			ToastView.showToast("请输入正确的手机号码");
		} else {
			String pwd = etUserPwd.getText().toString().trim();
			if (TextUtils.isEmpty(pwd)) {
				ToastView.showToast(getString(R.string.input_pwd));
				return false;
			} else if (pwd.length() < 6 || pwd.length() > 18) {
				ToastView.showToast(getString(R.string.pwd_len_error));
				return false;
			}
			return true;
		}
		// Reached for an empty or invalid phone number.
		return false;
	}

	/**
	 * Written by the OAuth onComplete callback and read later in onPostExecute for the
	 * error-code-8 redirect, so they hold the values of the most recent OAuth attempt.
	 */
	private SHARE_MEDIA temp = SHARE_MEDIA.WEIXIN;
	private String access_token = "";
	private String uid = "";
	/**
	 * 微信、新浪登录方法的实现调用
	 * */
	private void login(SHARE_MEDIA platform) {
		// onStart, onError and onCancel do nothing, so a failed or cancelled authorization leaves
		// the form as it is with no message.
		mController.doOauthVerify(LoginActivity.this, platform,
				new SocializeListeners.UMAuthListener() {
					@Override
					public void onStart(SHARE_MEDIA platform) {

					}

					@Override
					public void onError(SocializeException e, SHARE_MEDIA platform) {
					}

					@Override
					public void onComplete(Bundle value, SHARE_MEDIA platform) {
						YouAskLog.printLogMsg("platform:" + platform);
						access_token = value.getString("access_token");
						// Falls back to the "access_key" value when "access_token" is missing,
						// empty or the literal text "null".
						if (TextUtils.isEmpty(access_token) || "null".equals(access_token)) {
							access_token = value.getString("access_key");
						}
						uid = value.getString("uid");
						alertView.showProgress(R.string.status_sending);
						// A platform other than WEIXIN or SINA shows the progress alert but sends
						// no request.
						if (platform == SHARE_MEDIA.WEIXIN) {
							temp = SHARE_MEDIA.WEIXIN;
							wRegisterOrLoginAction.login("", "", uid, "", access_token);
						} else if (platform == SHARE_MEDIA.SINA) {
							temp = SHARE_MEDIA.SINA;
							wRegisterOrLoginAction.login("", "", "", uid, access_token);
						}
					}

					@Override
					public void onCancel(SHARE_MEDIA platform) {
					}
				});
	}
	/**
	 * 根据requestCode获取对应的SsoHandler
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		  // Passes the result of the platform's authorization screen to the SSO handler registered
		  // for this request code; results that no handler claims get no further handling here.
		  UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode) ;
		  if(ssoHandler != null){
			 ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		  }
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Lets launcher open the login screen again.
		hasExitLogin=false;
	}
}
