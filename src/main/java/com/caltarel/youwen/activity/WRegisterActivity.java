/*
 * Drives one screen that either registers a phone account or resets its password, depending on the
 * captchaType extra read in onCreate. Tapping the code label requests an SMS code and starts a
 * sixty-second countdown thread, which posts each remaining second to the handler. Submitting
 * first runs checkInput, which validates the input and caches it into the phonenumber, code and
 * pwd fields, and then calls the action. The action's task listener shows progress and results in
 * the alert view. When the alert animation ends, its callback closes the screen if
 * get_code_success was set, and opens the profile page after a registration.
 */
package com.caltarel.youwen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinainternetthings.action.BaseAction;
import com.chinainternetthings.view.UIAlertView;
import com.caltarel.chat.model.RLChatModelUnits;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.WRegisterOrLoginAction;
import com.caltarel.youwen.bean.UserLoginEntity;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.file.SharedPreferencesBase;
import com.caltarel.youwen.file.SharedPreferencesDao;
import com.caltarel.youwen.help.KeyboardManager;
import com.caltarel.youwen.util.LoginPushUnits;
import com.caltarel.youwen.util.ValidateInputUtil;
import com.caltarel.youwen.util.YouAskLog;
import com.caltarel.youwen.widget.ToastView;

/**
 * 分类：注册（captchaType ＝1）；找回密码 （captchaType ＝2）
 * 
 * 
 */
public class WRegisterActivity extends BaseActivity implements View.OnClickListener
{

	/**
	 * Only 2 selects password reset; every other value takes the registration branches, though the
	 * profile page opens only for 1.
	 */
	private int captchaType = 1; // 请求验证码类型 1 ：注册 2 ：重置密码
	private KeyboardManager softKeyboardManager;
	private UIAlertView alertView;
	/**
	 * Set true only after a successful registration or password change; stopAnim reads it to
	 * decide whether to close the screen.
	 */
	private boolean get_code_success = false;
	private Button btnRegister;// 注册
	private EditText etPhoneNum, etCode, etUserPwd;
	private EditText  etinvited_code;
	private String registerCode = "";
	private TextView tvshowwarnText;// 说明文字
	private RelativeLayout rlinvitedLayout;
	private String registerText = "点击注册即同意有问的<font color='#c30013'>《用户许可协议》</font>";
	private String getPwd = "如遇到手机丢失,账号被盗等问题请及时与我们取得联系,客服电话";
	private TextView tvshowhastime;// 获取倒计时
	private boolean ishowpwd = false;
	private ImageView ivegeInput;// 显示密码开关
	private TimeThread timeThread = null;
	/**
	 * TimeThread checks this on each tick; clearing it makes the remaining iterations skip without
	 * posting, so the countdown label stops changing.
	 */
	private boolean threadStatus = false;
	String title="";
	
	private WRegisterOrLoginAction wRegisterOrLoginAction = null;
	/**
	 * These are filled as side effects of checkPhoneNumber and checkInput, and the submit branch
	 * relies on checkInput having just refreshed them.
	 */
	private String phonenumber ="",code="",pwd="";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wregister_activity);
		Bundle bundle = getIntent().getExtras();
		// launcher always supplies this extra.
		captchaType = bundle.getInt("captchaType");
		initWidget();
	}

	/**
	 * The context is cast to Activity to apply the slide-in transition, so the caller must be an
	 * Activity.
	 */
	public static void launcher(Context context, int captchaType)
	{
		Intent intent = new Intent(context, WRegisterActivity.class);
		intent.putExtra("captchaType", captchaType);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_out);
	}

	public void initWidget()
	{
		etinvited_code=(EditText) findViewById(R.id.etinvited_code);
		rlinvitedLayout=(RelativeLayout) findViewById(R.id.rlinvitedLayout);
		
		tvshowhastime = (TextView) findViewById(R.id.tvshowhastime);
		ivegeInput = (ImageView) findViewById(R.id.ivegeInput);
		ivegeInput.setOnClickListener(this);
		tvshowhastime.setOnClickListener(this);

		btnRegister = (Button) findViewById(R.id.btnRegister);
		btnRegister.setOnClickListener(this);
		etPhoneNum = (EditText) findViewById(R.id.etPhoneNum);
		etCode = (EditText) findViewById(R.id.etCode);
		etUserPwd = (EditText) findViewById(R.id.etUserPwd);

		tvshowwarnText = (TextView) findViewById(R.id.tvshowwarnText);
		// Password reset appends the stored service number to the notice and hides the
		// invitation-code row, which is only sent with a registration.
		if (captchaType == 2)
		{
			// 找回密码
			getPwd += ":"
					+ SharedPreferencesBase.getInstance(this).getStrParams(
							"service_number");
			tvshowwarnText.setText(getPwd);
			title="重设密码";
			btnRegister.setText("确定");
			rlinvitedLayout.setVisibility(View.GONE);
		} else
		{
			// 注册
			rlinvitedLayout.setVisibility(View.VISIBLE);
			title="注 册";
			tvshowwarnText.setText(Html.fromHtml(registerText));
			tvshowwarnText.setOnClickListener(this);
			btnRegister.setText("注册");
		}
		super.showLeftButton(title, R.drawable.white_back_click);
		
		softKeyboardManager = KeyboardManager.getStance();
		alertView = (UIAlertView) findViewById(R.id.alertView);
		// Runs when an alert animation finishes, and re-enables the button that onPreExecute
		// disabled.
		alertView.setAnimListener(new UIAlertView.IAnimListener()
		{
			@Override
			public void stopAnim()
			{
				btnRegister.setClickable(true);
				YouAskLog.printMsg("动画结束get_code_success："
						+ get_code_success);
				if (get_code_success)
				{
					YouAskLog.printMsg("动画结束wwwww");
					finish();
					if (captchaType == 1)
					{ // 注册成功，跳到填写个人资料页面
						InputPersonInfoActivity
								.launcher(WRegisterActivity.this);
					}

				}
			}
		});
		// This must run before any click, because onClick calls methods on wRegisterOrLoginAction.
		subData();
	}

	public void subData()
	{
		wRegisterOrLoginAction = new WRegisterOrLoginAction(this);
		wRegisterOrLoginAction.setTaskListener(new BaseAction.TaskListener()
		{
			@Override
			public void onPreExecute()
			{
				btnRegister.setClickable(false);
				// 0、2：获取验证码；1：注册；3：修改密码
				if (wRegisterOrLoginAction.getDoType() == 0
						|| wRegisterOrLoginAction.getDoType() == 2)
					alertView.showProgress("发送中...");
				else if (wRegisterOrLoginAction.getDoType() == 1
						|| wRegisterOrLoginAction.getDoType() == 3)
					alertView.showProgress("提交中...");
			}

			@Override
			public void onPostExecute()
			{
				try
				{

					if (wRegisterOrLoginAction.getDoType() == 0
							|| wRegisterOrLoginAction.getDoType() == 2)
					{
						WRequestResultEntity requestResultEntity = (WRequestResultEntity) wRegisterOrLoginAction
								.getData();
						if (requestResultEntity.getError_code() == 0)
						{
							alertView.show(R.drawable.request_success, "发送成功,请查看您的手机");
							// When the code is sent, the flag stays false so the screen stays open
							// for the user to type the code.
							get_code_success = false;
						} else
						{
							alertView.hiden();
							alertView.show(R.drawable.network_error,
									requestResultEntity.getError_msg());
							// On failure the countdown is stopped, and message 0 makes the handler
							// re-enable the label so the user can retry at once.
							threadStatus = false;
							get_code_success = false;
							handler.sendEmptyMessage(0);
						}

					}else if (wRegisterOrLoginAction.getDoType() == 1)
					{
						UserLoginEntity userLoginEntity = (UserLoginEntity) wRegisterOrLoginAction
								.getData();
						if (userLoginEntity.getError_code() == 0)
						{
							// After a successful registration, push is notified, chat login starts
							// and the login screen is finished through its static field; stopAnim
							// then closes this screen and opens the profile page.
							LoginPushUnits.notifity();
							get_code_success = true;
							alertView.hiden();
							alertView.show(R.drawable.request_success, "注册成功");
							RLChatModelUnits.getInsUnits(WRegisterActivity.this).login();
							LoginActivity.loginActivity.finish();
						} else
						{
							get_code_success = false;
							alertView
									.show(R.drawable.network_error, userLoginEntity
											.getError_msg());
						}
					}else if (wRegisterOrLoginAction.getDoType() == 3)
					{
						WRequestResultEntity requestResultEntity = (WRequestResultEntity) wRegisterOrLoginAction.getData();
						if (requestResultEntity.getError_code() == 0)
						{
							get_code_success = true;
							alertView.show(R.drawable.request_success, "修改密码成功");
						} else
						{
							get_code_success = false;
							alertView.show(R.drawable.network_error, requestResultEntity
									.getError_msg());
						}
					}

				} catch (Exception e)
				{
					// Any exception here, such as a failed cast of the result data, is shown as a
					// generic error and keeps the screen open.
					alertView.show(R.drawable.network_error, "异常错误");
					get_code_success = false;
				}
			}
		});
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.ivegeInput:
			if (!ishowpwd)
			{
				ivegeInput.setImageResource(R.drawable.eye_press);
				etUserPwd
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
			} else
			{
				ivegeInput.setImageResource(R.drawable.eye_normal);
				etUserPwd
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
			}
			// The flag flips after the swap, so the next tap takes the other branch; the selection
			// call puts the cursor back at the end of the text.
			ishowpwd = ishowpwd ? false : true;
			Selection.setSelection(etUserPwd.getText(), etUserPwd.getText()
					.length());
			break;
		case R.id.btnRegister:
			if (checkInput())
			{
				if (captchaType == 2)
				{
					wRegisterOrLoginAction.changePwd(phonenumber, code, pwd);
				}else
					wRegisterOrLoginAction.register(phonenumber, code, pwd,
						etinvited_code.getText().toString().trim());
			}
			break;
		case R.id.tvshowhastime:
			// The countdown starts before the request returns; if the server reports an error,
			// onPostExecute stops it.
			if (checkPhoneNumber())
			{
				etCode.requestFocus();
				// The label stays disabled until the handler receives 0, so a second countdown
				// thread cannot start meanwhile.
				tvshowhastime.setEnabled(false);
				timeThread = new TimeThread();
				threadStatus = true;
				timeThread.start();
				if (captchaType == 2)
				{
					// 找回密码
					wRegisterOrLoginAction.register_getcode_cp(etPhoneNum
							.getText().toString().trim());
				} else
				{
					// 注册
					wRegisterOrLoginAction.register_getcode(etPhoneNum
							.getText().toString().trim());
				}
			}
			break;
		case R.id.tvshowwarnText:
			WebViewActivity.wapLauncher(this, "用户许可协议",
					SharedPreferencesDao.getUser_registration_agreement(this), 0);
			break;
		}
	}

	// 拿到倒计时
	Handler handler = new Handler()
	{
		// msg.what carries the remaining seconds. This handler is created on the main thread, so
		// it updates the views on the UI thread. Zero re-enables the label and restores its text.
		@Override
		public void dispatchMessage(Message msg)
		{
			tvshowhastime.setText(msg.what + " s ");
			if (msg.what == 0)
			{
				tvshowhastime.setEnabled(true);
				try
				{
					timeThread.interrupt();
				} catch (Exception e)
				{
				}
				tvshowhastime.setText("发送验证码");
			}
		};
	};

	// 计时
	public class TimeThread extends Thread
	{
		@Override
		public void run()
		{
			// The loop counts from 60 down to 0 inclusive, so it sends 61 messages about a second
			// apart; the final 0 resets the label.
			int len = 60;
			// 开始计时，从60开始往0减
			for (int i = len; i >= 0; i--)
			{
				if (threadStatus)
				{
					try
					{
						handler.sendEmptyMessage(i);
						Thread.sleep(1000);
					} catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onDestroy()
	{
		threadStatus = false;
		if (timeThread != null)
			timeThread.interrupt();
		// Dropping queued countdown messages keeps them from touching the views after the activity
		// is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	public boolean checkPhoneNumber()
	{
		boolean boo = false;
		// The assignment inside the condition stores the trimmed number in phonenumber, for later
		// use by the code request.
		if (TextUtils.isEmpty(phonenumber = etPhoneNum.getText().toString()
				.trim()))
			ToastView.showToast("请输入手机号码");
		else if (!ValidateInputUtil.isMobileNO(phonenumber = etPhoneNum
				.getText().toString().trim()))
			ToastView.showToast("请输入正确的手机号码");
		else
		{
			boo = true;
		}
		return boo;
	}

	public boolean checkInput()
	{
		boolean boo = false;
		if (TextUtils.isEmpty(phonenumber = etPhoneNum.getText().toString()
				.trim()))
			ToastView.showToast("请输入手机号码");
		else if (!ValidateInputUtil.isMobileNO(phonenumber = etPhoneNum
				.getText().toString().trim()))
			ToastView.showToast("请输入正确的手机号码");
		else if (TextUtils.isEmpty(code = etCode.getText().toString()))
			ToastView.showToast("请输入验证码");
		else
		{
			pwd = etUserPwd.getText().toString().trim();
			if (TextUtils.isEmpty(pwd))
				ToastView.showToast(this.getString(R.string.input_pwd));
			else if (pwd.length() < 6 || pwd.length() > 18)
				ToastView.showToast(this.getString(R.string.pwd_len_error));
			else
			{
				boo = true;
			}
		}
		return boo;
	}
}
