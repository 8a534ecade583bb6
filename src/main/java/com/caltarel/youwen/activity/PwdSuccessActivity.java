/*
 * Final screen of the password-recovery flow. It shows the email address passed in by launcher in
 * a shortened form and closes when the button is tapped.
 */
package com.caltarel.youwen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chinainternetthings.view.UIAlertView;
import com.caltarel.youwen.R;
import com.caltarel.youwen.help.KeyboardManager;

public class PwdSuccessActivity extends BaseActivity implements View.OnClickListener {
	private KeyboardManager softKeyboardManager;
	private Button btnFinsh;
	// 邮箱找回密码
	private TextView etEmail;
	private String email;
	private UIAlertView alertView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.pwd_success_activity);
		super.onCreate(savedInstanceState);
		showLeftButton("找回密码", R.drawable.white_back_click);
		initWidget();
	}

	/**
	 * The cast means context must be an Activity; any other Context throws ClassCastException
	 * after the activity has been started.
	 */
	public static void launcher(Context context, String email) {
		Intent intent = new Intent(context, PwdSuccessActivity.class);
		intent.putExtra("email", email);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}

	public void initWidget() {
		// Throws if the activity was started without extras; launcher always adds the "email"
		// extra.
		email = this.getIntent().getExtras().getString("email");
		btnFinsh = (Button) findViewById(R.id.btnUpdate);
		btnFinsh.setOnClickListener(this);
		softKeyboardManager = KeyboardManager.getStance();
		alertView = (UIAlertView) findViewById(R.id.alertView);
		etEmail = (TextView) findViewById(R.id.tvEmail);
		if (email != null && !"".equals(email)) {
			int index = email.indexOf("@");
			if (email.length() > 2 && index > 3) {
				email = email.replace(email.substring(2, index - 1), "...");
			}
			// A null or empty email leaves the TextView's layout text unchanged.
			etEmail.setText(email);
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnUpdate:
			finish();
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
	protected void onPause() {
		super.onPause();
	}
}
