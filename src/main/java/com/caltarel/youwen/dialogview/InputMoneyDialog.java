/*
 * Collects a reward amount in a dialog and passes it to IInPutMoneyListener once it passes every
 * check. The confirm handler trims the text and rejects empty, unparsable or non-positive input.
 * It then compares the amount with the minimum and maximum read from SharedPreferencesBase. Any
 * failed check shows a toast and leaves the dialog open. initView must run before show, which does
 * nothing while dialog is null.
 */
package com.caltarel.youwen.dialogview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.file.SharedPreferencesBase;
import com.caltarel.youwen.file.SharedPreferencesKey;
import com.caltarel.youwen.widget.ToastView;

/**
 * 输入打赏金额 dialog
 */
public class InputMoneyDialog {

	static InputMoneyDialog inputMoneyDialog = new InputMoneyDialog();
	static Context context = null;

	private EditText etInput = null;
	private TextView tvsure;
	private TextView tvcancle;
	public Dialog dialog = null;

	private IInPutMoneyListener putMoneyListener = null;

	public void setPutMoneyListener(IInPutMoneyListener putMoneyListener) {
		this.putMoneyListener = putMoneyListener;
	}

	/**
	 * Returns the shared instance and replaces the static context. show casts it to Activity.
	 */
	public static InputMoneyDialog getIns(Context mContext) {
		context = mContext;
		return inputMoneyDialog;
	}

	public void initView() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.input_money_dialog, null);
		etInput = (EditText) layout.findViewById(R.id.etInput);
		tvsure = (TextView) layout.findViewById(R.id.tvsure);
		tvcancle = (TextView) layout.findViewById(R.id.tvcancle);

		dialog = new Dialog(context, R.style.update_dialog_style);
		dialog.setContentView(layout);

		tvsure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String input = etInput.getText().toString().trim();
				if (TextUtils.isEmpty(input)) {
					ToastView.showToast("请输入打赏金额");
					return;
				}
				Float money;
				try {
					// Float.valueOf also accepts forms such as "1e2", which parses to 100.
					money = Float.valueOf(input);
				} catch (NumberFormatException e) {
					ToastView.showToast("请输入正确的金额");
					return;
				}
				if (money <= 0) {
					ToastView.showToast("请输入正确的金额");
					return;
				}
				// The limits StartPageActivity saved from the access answer; a maximum of 0 sets no upper bound.
				SharedPreferencesBase preferences = SharedPreferencesBase.getInstance(context);
				float min = preferences.getFloatParams(SharedPreferencesKey.ANSWER_REWARD_MIN_AMOUNT, 0f);
				float max = preferences.getFloatParams(SharedPreferencesKey.ANSWER_REWARD_MAX_AMOUNT, 0f);
				// With min 1 and max 200, 0.5 is rejected as below min, 250 is rejected as above
				// max, and 50 passes; with max 0 only the lower bound applies, so 250 passes.
				if (money < min || (max > 0 && money > max)) {
					// The message depends on whether a maximum exists, so it names only the bounds
					// that are actually enforced.
					ToastView.showToast(max > 0 ? "打赏金额应在" + min + "到" + max + "元之间" : "打赏金额不能少于" + min + "元");
					return;
				}
				// The dialog is dismissed before the callback and the field is cleared after it,
				// so a reopened dialog starts empty. Failed attempts keep the typed text because
				// every rejection returns earlier.
				dialog.dismiss();
				if (putMoneyListener != null) {
					putMoneyListener.updataCallBackMoney(money);
				}
				etInput.setText("");
			}
		});

		tvcancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	public void show() {
		if (dialog != null) {
			dialog.show();
			WindowManager m = ((Activity) context).getWindowManager();
			Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
			WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
			p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
			dialog.getWindow().setAttributes(p); // 设置生效
		}
	}

	public interface IInPutMoneyListener {
		void updataCallBackMoney(Float money);
	}
}
