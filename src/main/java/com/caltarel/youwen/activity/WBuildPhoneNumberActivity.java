/*
 * Binds a phone number to a login that arrived with a weixin_id, sina_id and access_token, by
 * requesting an SMS code and then calling login with the phone, the code and those three extras. A
 * single WRegisterOrLoginAction serves both requests, and its listener tells them apart by
 * getDoType(): 0 for the code request and 4 for the login. Asking for a code starts a TimeThread
 * that posts one message per second to the handler, which shows the seconds left and re-enables
 * the code button at 0. A successful login is only acted on once the alert animation ends, when
 * both this screen and LoginActivity are finished.
 */
package com.caltarel.youwen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinainternetthings.action.BaseAction;
import com.chinainternetthings.view.UIAlertView;
import com.caltarel.chat.model.RLChatModelUnits;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.WRegisterOrLoginAction;
import com.caltarel.youwen.bean.UserLoginEntity;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.help.KeyboardManager;
import com.caltarel.youwen.util.LoginPushUnits;
import com.caltarel.youwen.util.ValidateInputUtil;
import com.caltarel.youwen.widget.ToastView;

/**
 * 绑定手机号
 */
public class WBuildPhoneNumberActivity extends BaseActivity implements View.OnClickListener{
    private Button btnRegister;
    private EditText etPhoneNum,etCode;
    private KeyboardManager softKeyboardManager;
    /**
     * Set only on a successful login; stopAnim reads it to decide whether to close the screens
     * once the result alert has finished animating.
     */
    private boolean get_code_success=false;
    private String registerCode="";
    private TimeThread timeThread=null;
    /**
     * Shared between the UI thread and TimeThread; while true the countdown keeps posting ticks,
     * and clearing it makes the thread skip its remaining iterations without sleeping.
     */
    private boolean threadStatus=false;
    private TextView tvshowhastime;
    String title="";
    private WRegisterOrLoginAction wRegisterOrLoginAction=null;
    private String phonenumber="",code="",pwd="";
    private RelativeLayout rlinvitedLayout=null;
    private EditText etinvited_code=null;
    private UIAlertView alertView;
	private String weixin_id="",sina_id="",access_token="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wbuildphonenumber_layout);
        weixin_id=getIntent().getStringExtra("weixin_id");
        sina_id=getIntent().getStringExtra("sina_id");
        access_token=getIntent().getStringExtra("access_token");
        initWidget();
    }
    
    /**
     * The context must be an Activity, because it is cast to one to apply the slide transition;
     * any other Context throws ClassCastException after the activity has already been started.
     */
    public static void launcher(Context context,String weixin_id,String sina_id,String access_token){
    	Intent intent = new Intent(context,WBuildPhoneNumberActivity.class);
    	intent.putExtra("weixin_id", weixin_id);
    	intent.putExtra("access_token", access_token);
    	intent.putExtra("sina_id", sina_id);
    	context.startActivity(intent);
    	((Activity)context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
    }
    
    public void initWidget() {
        etinvited_code=(EditText)findViewById(R.id.etinvited_code);
        rlinvitedLayout=(RelativeLayout)findViewById(R.id.rlinvitedLayout);
        tvshowhastime=(TextView)findViewById(R.id.tvshowhastime);
        tvshowhastime.setOnClickListener(this);
        btnRegister=(Button)findViewById(R.id.btnRegister);
        btnRegister.setOnClickListener(this);
        etPhoneNum=(EditText)findViewById(R.id.etPhoneNum);
        etCode=(EditText)findViewById(R.id.etCode);
        showLeftButton("手机绑定", R.drawable.white_back_click);
        softKeyboardManager=KeyboardManager.getStance();
        alertView=(UIAlertView)findViewById(R.id.alertView);
        alertView.setAnimListener(new UIAlertView.IAnimListener() {
			
			@Override
			public void stopAnim() {
				// Undoes the setClickable(false) from onPreExecute, so the bind button stays
				// locked until the result alert is gone.
				btnRegister.setClickable(true);
				if(get_code_success){
					// Closes the login screen through its static reference as well as this one, so
					// a successful bind does not return the user to login.
					LoginActivity.loginActivity.finish();
					finish();
				}
			}
		});
        subData();
    }

    public void subData(){
        wRegisterOrLoginAction=new WRegisterOrLoginAction(this);
        wRegisterOrLoginAction.setTaskListener(new BaseAction.TaskListener() {
            @Override
            public void onPreExecute() {
            	btnRegister.setClickable(false);
            	alertView.showProgress("请稍等...");
            }

            @Override
            public void onPostExecute() {
                try{
                    // Type 4 is the login started from the bind button; its data is a
                    // UserLoginEntity, and error_code 0 means success.
                    if(wRegisterOrLoginAction.getDoType()==4){
                        UserLoginEntity requestResultEntity=(UserLoginEntity)wRegisterOrLoginAction.getData();
                        if(requestResultEntity.getError_code()==0){//成功
                        	LoginPushUnits.notifity();
                        	get_code_success=true;
                        	alertView.show(R.drawable.request_success, R.string.login_success);
                        	 RLChatModelUnits.getInsUnits(WBuildPhoneNumberActivity.this).login();
                        }else{//验证失败
                        	alertView.show(R.drawable.network_error, requestResultEntity.getError_msg());
                        }
                    }else if(wRegisterOrLoginAction.getDoType()==0){
                        WRequestResultEntity requestResultEntity=(WRequestResultEntity)wRegisterOrLoginAction.getData();
                        if(requestResultEntity.getError_code()==0){
                        	alertView.show(R.drawable.request_success, "发送成功,请查看您的手机");
                        }else{
                        	alertView.hiden();
                        	alertView.show(R.drawable.network_error, requestResultEntity.getError_msg());
                            // On a failed code request the countdown stops early: clearing the
                            // flag halts further ticks, and posting 0 restores the button and its
                            // label at once so the user can retry.
                            threadStatus=false;
                            handler.sendEmptyMessage(0);
                        }
                    }
                }catch (Exception e){
                	alertView.show(R.drawable.network_error, "异常错误");
                }
            }
        });
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnRegister:
                if(checkInput()){
                    // The password argument is passed as an empty string; the third-party ids from
                    // the intent go with the phone and the code.
                    wRegisterOrLoginAction.login(etPhoneNum.getText().toString().trim(), "", weixin_id, sina_id, access_token, etCode.getText().toString().trim());
                }

                break;

            case R.id.tvshowhastime:
                if(checkPhoneNumber()){
                    etCode.requestFocus();
                    // The code text is disabled before the request is sent, and only a 0 message
                    // from the handler enables it again.
                    tvshowhastime.setEnabled(false);
                    timeThread=new TimeThread();
                    threadStatus=true;
                    timeThread.start();
                    wRegisterOrLoginAction.register_getcode(etPhoneNum.getText().toString().trim());
                }
                break;


            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The flag is cleared before the interrupt, so when the sleep is broken the loop finds it
        // false and ends instead of posting more ticks.
        threadStatus=false;
        if(timeThread!=null){
            timeThread.interrupt();
        }
        // Drops pending countdown ticks so the handler does not update views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    /**
     * 手机验证
     */
    public boolean checkPhoneNumber(){
    	boolean valid=false;
    	// Besides validating, this stores the trimmed input in the phonenumber field as a side
    	// effect.
    	if (TextUtils.isEmpty(phonenumber=etPhoneNum.getText().toString().trim())) {
    		ToastView.showToast("请输入手机号码");
    	}else if (!ValidateInputUtil.isMobileNO(phonenumber=etPhoneNum.getText().toString().trim())) {
    		ToastView.showToast("请输入正确的手机号码");
    	}else{
    		valid=true;
    	}
    	return valid;
    }
    /**
     * 输入信息验证
     * @return
     */
    public boolean checkInput() {
        boolean valid = false;
        if (TextUtils.isEmpty(phonenumber=etPhoneNum.getText().toString().trim())) {
            ToastView.showToast("请输入手机号码");
        }else if (!ValidateInputUtil.isMobileNO(phonenumber=etPhoneNum.getText().toString().trim())) {
            ToastView.showToast("请输入正确的手机号码");
        }else if(TextUtils.isEmpty(code=etCode.getText().toString().trim())){
            ToastView.showToast("请输入验证码");
        }else{
            valid=true;
        }
        return valid;
    }

    public class TimeThread extends Thread{

        @Override
        public void run() {
            // Runs 61 times, posting 60 down to 0 about one second apart, so the label reads "60 s
            // " through "0 s " before the handler resets it.
            for (int i=60;i>=0;i--){
                if(threadStatus){
                    try {
                        handler.sendEmptyMessage(i);
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    Handler handler=new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            // msg.what is the number of seconds left; for example a message of 42 shows "42 s ".
            tvshowhastime.setText(msg.what+" s ");
            if(msg.what==0){
                tvshowhastime.setEnabled(true);
                try {
                    // At 0 the thread is in its last sleep, so this interrupt just ends it early;
                    // the catch covers any exception the interrupt call throws.
                    timeThread.interrupt();
                }catch (Exception e){
                }

                tvshowhastime.setText("发送验证码");
            }
        }

    };
}
