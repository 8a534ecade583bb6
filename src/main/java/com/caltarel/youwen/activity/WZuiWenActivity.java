/*
 * One text-entry screen used for three kinds of post, chosen by the "type" extra. The launcher
 * overloads put different subsets of the title, type and id extras, and onCreate reads any missing
 * int extra as 0. onClickRight validates the text, checks the network, disables the button and
 * sends through SendContentAction according to type. The action's listener either re-enables the
 * button with an error or posts a message one second later. That message sets submitSuccess and
 * shows the success alert, and when the alert's animation stops, the screen finishes.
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
import android.widget.EditText;
import android.widget.TextView;

import com.chinainternetthings.action.BaseAction;
import com.chinainternetthings.view.UIAlertView;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.SendContentAction;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.help.KeyboardManager;
import com.caltarel.youwen.inter.comm.EditChangedListener;

/**
 * 类的作用:追问界面
 */
public class WZuiWenActivity extends BaseActivity implements View.OnClickListener {
	private EditText etSuggess;
	private UIAlertView alertView;
	private KeyboardManager softKeyboardManager;
	/**
	 * Set only by the success handler. The alert's stopAnim finishes the activity only when it is
	 * true, so error alerts leave the screen open.
	 */
	private boolean submitSuccess = false;
	private boolean checkStatus = false;
	private String title = "";
	private int type = 0;// 1 追问 2 举报 3 回复
	private int answer_id = 0;
	private int question_id = 0;
	private String chase_flag = "0";//0普通评论，1追问
	private SendContentAction sendContentAction = null;
	private int comment_id = 0;
	private TextView tvshownumber = null;
	/**
	 * Filled by the send callback before the delayed message, which displays it.
	 */
	private String tips = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_zuiwen_activity);
		title = getIntent().getStringExtra("title");
		type = getIntent().getIntExtra("type", 0);
		chase_flag = getIntent().getStringExtra("chase_flag");
		answer_id = getIntent().getIntExtra("answer_id", 0);
		question_id = getIntent().getIntExtra("question_id", 0);
		comment_id = getIntent().getIntExtra("comment_id", 0);
		showAllButton(title, R.drawable.white_back_click, R.drawable.list_item_unline_titletrnas_click);
		initWidget();
		initshowContent();
	}

	public static void launcher(Context context, String title, int type, int comment_id, int answer_id, int question_id) {
		Intent intent = new Intent(context, WZuiWenActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("comment_id", comment_id);
		intent.putExtra("answer_id", answer_id);
		intent.putExtra("question_id", question_id);
		intent.putExtra("type", type);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}

	public static void launcher(Context context, String title, int type, int comment_id) {
		Intent intent = new Intent(context, WZuiWenActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("comment_id", comment_id);
		intent.putExtra("type", type);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}

	public static void launcher(Context context, String title, int type) {
		Intent intent = new Intent(context, WZuiWenActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("type", type);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}

	/**
	 * answer_id arrives as a string and is parsed here, so a non-numeric value throws
	 * NumberFormatException before the screen starts.
	 */
	public static void launcher(Context context, String title, int type, String answer_id, int comment_id, String chase_flag) {
		Intent intent = new Intent(context, WZuiWenActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("type", type);
		intent.putExtra("answer_id", Integer.parseInt(answer_id));
		intent.putExtra("comment_id", comment_id);
		intent.putExtra("chase_flag", chase_flag);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}

	public void initWidget() {
		tvshownumber = (TextView) findViewById(R.id.tvshownumber);
		alertView = (UIAlertView) findViewById(R.id.alertView);
		alertView.setAnimListener(new UIAlertView.IAnimListener() {

			@Override
			public void stopAnim() {
				if (submitSuccess) {
					finishactivity(WZuiWenActivity.this);
				}
			}

		});
		etSuggess = (EditText) findViewById(R.id.etSuggess);
		// The listener gets the counter view and the value 200 along with the field.
		etSuggess.addTextChangedListener(new EditChangedListener(etSuggess, tvshownumber, 200));
		etSuggess.setText(getIntent().getStringExtra("name"));
		softKeyboardManager = KeyboardManager.getStance();
		sendContentAction = new SendContentAction(WZuiWenActivity.this);
		sendContentAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				Object object = sendContentAction.getData();
				if (object != null) {
					WRequestResultEntity submit = (WRequestResultEntity) object;
					// Type 2 shows a fixed message, while types 1 and 3 show the server's
					// prompt_msg. The success alert comes one second later through the handler.
					if (submit.getError_code() == 0) {
						if (type == 1) {// 追问
							tips = submit.getPrompt_msg();
						} else if (type == 2) {// 举报
							tips = "举报成功";
						} else if (type == 3) {// 普通评论
							tips = submit.getPrompt_msg();
						}
						handle.sendEmptyMessageDelayed(0, 1000);
					} else {
						// Every failure path re-enables the button that onClickRight disabled, so
						// the user can retry.
						btnRight.setClickable(true);
						alertView.show(R.drawable.network_error, submit.getError_msg());
					}
				} else {
					// A null result hides the progress alert without showing any message.
					alertView.hiden();
					btnRight.setClickable(true);
				}
			}
		});
	}

	public void initshowContent() {
		// Types other than 1, 2 and 3 keep the default button text and hint.
		if (type == 1) {
			btnRight.setText("提交");
			etSuggess.setHint("输入你的追问内容...");
		} else if (type == 2) {
			btnRight.setText("提交");
			etSuggess.setHint("输入你的举报内容...");
		}else if (type == 3) {
			btnRight.setText("发送");
			etSuggess.setHint("写回复...");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	// 如果给内部View设置事件监听器的话，在些处理
	@Override
	public void onClick(View v) {
	}

	public void showLogin() {
		etSuggess.setEnabled(false);
	}

	public void goneLogin() {
		etSuggess.setEnabled(true);
	}

	/*
	 * 检查输入
	 */
	public boolean checkInput() {
		boolean bool = true;
		// The text is trimmed, so input made only of spaces counts as empty.
		if (TextUtils.isEmpty(etSuggess.getText().toString().trim())) {
			alertView.show(R.drawable.network_error, R.string.suggess_null);
			bool = false;
		}
		return bool;
	}

	/**
	 * 提交
	 */
	@Override
	public void onClickRight() {
		super.onClickRight();
		if (checkInput()) {
			// The button is disabled before sending to block a second submit while the request is
			// in flight.
			btnRight.setClickable(false);
			if (MainApplication.application.isHasNetWork()) {
				softKeyboardManager.hidenSoftKeyboard(WZuiWenActivity.this, etSuggess.getWindowToken());
				alertView.showProgress(R.string.status_sending);
				if (type == 1) {// 追问
					// Follow-up questions (type 1) and replies (type 3) use the same call,
					// differing only in the last argument, "1" or "0".
					sendContentAction.executeAskagain(answer_id + "", etSuggess.getText().toString(), comment_id + "", "1");
				} else if (type == 2) {// 举报
					// Reports send the comment id first and also pass the answer and question ids.
					sendContentAction.executeReportComment(comment_id + "", etSuggess.getText().toString(), answer_id + "", question_id + "");
				}else if (type == 3) {// 评论
					sendContentAction.executeAskagain(answer_id + "", etSuggess.getText().toString(), comment_id + "", "0");
				}
			} else {
				btnRight.setClickable(true);
				alertView.show(R.drawable.network_error, R.string.network_check);
			}
		}
	}

	Handler handle = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Set before the alert is shown, so the stopAnim callback that follows closes the
			// screen.
			submitSuccess = true;
			alertView.show(R.drawable.request_success, tips);

		}

	};
}
