/*
 * Collects an account name as either an email or a mobile number. On confirm the text is validated
 * according to whether it contains '@'. On failure a toast is shown and the dialog stays open. On
 * success the dialog is dismissed, the text goes to the listener and the field is cleared. getIns
 * stores the shared static context, and initView must precede show.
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
import com.caltarel.youwen.util.ValidateInputUtil;
import com.caltarel.youwen.widget.ToastView;

/**
 * 绑定支付宝账号输入dialog
 */
public class InputDialog {

	static InputDialog detailUpDialog = new InputDialog();
	static Context context = null;

	private EditText etInput = null;
	private TextView tvsure;
	private TextView tvcancle;
	public Dialog dialog = null;

	/**
	 * 参数回调
	 */
	private IInputValuesListener valuesListener = null;

	public IInputValuesListener getValuesListener() {
		return valuesListener;
	}

	public void setValuesListener(IInputValuesListener valuesListener) {
		this.valuesListener = valuesListener;
	}

	public static InputDialog getIns(Context mContext) {
		context = mContext;
		return detailUpDialog;
	}

	/**
	 * 初始化dialog view
	 */
	public void initView() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.updateuserinfo_dialog, null);
		etInput = (EditText) layout.findViewById(R.id.etInput);
		tvsure = (TextView) layout.findViewById(R.id.tvsure);
		TextView tvTitle = (TextView) layout.findViewById(R.id.tvTitle);
		tvTitle.setText("绑定支付宝账号");
		etInput.setHint("登录支付宝的手机号或邮箱");
		tvcancle = (TextView) layout.findViewById(R.id.tvcancle);

		dialog = new Dialog(context, R.style.update_dialog_style);
		dialog.setContentView(layout);

		tvsure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The text is not trimmed, so input made only of spaces counts as non-empty and
				// goes to validation.
				String input = etInput.getText().toString();
				if (!TextUtils.isEmpty(input)) {
					if (input.contains("@")) {
						if (!ValidateInputUtil.checkEmail(input)) {
							ToastView.showToast("请输入正确的邮箱");
							// Returning here leaves the dialog open with the typed text kept for
							// correction.
							return;
						}
					} else {
						if (!ValidateInputUtil.isMobileNO(input)) {
							ToastView.showToast("请输入正确的手机号码");
							return;
						}
					}
					dialog.dismiss();
					if (valuesListener != null) {
						valuesListener.updateCall(input);//回调
					}
					// Cleared only after a successful submit; cancel leaves the text in the field.
					etInput.setText("");
				} else {
					ToastView.showToast("请输入支付账号");
				}

			}
		});

		tvcancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * 显示dialog
	 */
	public void show() {
		if (dialog != null) {
			dialog.show();
			// The stored context must be an Activity, or this cast fails.
			WindowManager m = ((Activity) context).getWindowManager();
			Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
			android.view.WindowManager.LayoutParams p = dialog.getWindow()
					.getAttributes(); // 获取对话框当前的参数值
			// For a 1080 px wide display this gives 864 px.
			p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
			dialog.getWindow().setAttributes(p); // 设置生效
		}
	}

	/**
	 * 接口回调
	 */
	public interface IInputValuesListener {

		void updateCall(String value);//回调数据
	}
}
