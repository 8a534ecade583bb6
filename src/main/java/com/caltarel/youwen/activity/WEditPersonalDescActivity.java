/*
 * Lets the user edit a personal introduction of between 10 and 10000 characters and returns it to
 * the activity that launched it. The caller starts it for a result with the current text, and the
 * confirm button in the title bar validates the text, then sends it back under "callValue" with
 * result code 200. Errors are shown in an alert view instead of toasts.
 */
package com.caltarel.youwen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.chinainternetthings.view.UIAlertView;
import com.caltarel.youwen.R;
import com.caltarel.youwen.help.KeyboardManager;
import com.caltarel.youwen.inter.comm.EditChangedListener;

/**
 * 填写基本介绍界面
 */
public class WEditPersonalDescActivity extends BaseActivity {
	private EditText etSuggess;
	private String introContent="";
	private KeyboardManager softKeyboardManager;
	private UIAlertView alertView;
	private TextView tvshownumber=null;
	private String tips="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_personaldesc_activity);
		showAllButton("基本介绍", R.drawable.white_back_click,R.drawable.list_item_unline_titletrnas_click);
		initWidget();
		btnRight.setText("确定");
		etSuggess.setHint("简单介绍一下你自己吧...");
		// This overwrites the text initWidget set from the "name" extra, so the introContent extra
		// is what the user sees.
		introContent=getIntent().getStringExtra("introContent");
		etSuggess.setText(introContent);
		// Puts the cursor after the existing text so the user continues typing at the end.
		etSuggess.setSelection(etSuggess.getText().length());
	}
	
	
    /**
     * Context must be an Activity, because it is cast to one to start for a result; the caller
     * receives the edited text in onActivityResult under the given request code.
     */
    public static void launcher(Context context,String introContent,int Request_Code){
    	Intent intent=new Intent(context,WEditPersonalDescActivity.class);
    	intent.putExtra("introContent", introContent);
		((Activity)context).startActivityForResult(intent, Request_Code);
		((Activity)context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
    }
	
	
	public void initWidget() {
		tvshownumber=(TextView)findViewById(R.id.tvshownumber);
		alertView=(UIAlertView)findViewById(R.id.alertView);
		etSuggess=(EditText)findViewById(R.id.etSuggess);
		// Passes the same 10000-character upper bound that checkInput enforces, and gives the
		// listener tvshownumber as well as the field.
		etSuggess.addTextChangedListener(new EditChangedListener(etSuggess, tvshownumber, 10000));
		etSuggess.setText(getIntent().getStringExtra("name"));
		softKeyboardManager=KeyboardManager.getStance();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

    Handler handle=new Handler(){
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);
    		alertView.show(R.drawable.request_success, tips);
    	};
    };
    

	/**
	 * 检测输入内容
	 * @return
	 */
	public boolean checkInput(){
		boolean valid=false;
		if (TextUtils.isEmpty(etSuggess.getText().toString().trim())) {
			alertView.show(R.drawable.network_error, "简单介绍下自己吧");
		}else if (etSuggess.getText().length()<10||etSuggess.getText().length()>10000) {
			alertView.show(R.drawable.network_error, "输入范围10~10000");
		}else{
			valid=true;
		}
		return valid;
	}
	@Override
	public void onClickRight() {
		super.onClickRight();
		if (checkInput()) {
			Intent intent=new Intent();
			intent.putExtra("callValue", etSuggess.getText().toString());
			// The result code is the literal 200 rather than RESULT_OK, so the caller has to
			// compare against 200.
			setResult(200, intent);
			finishactivity(this);
		}
	}
}
