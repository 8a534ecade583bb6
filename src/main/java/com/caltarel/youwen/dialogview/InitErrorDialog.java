/*
 * Shows a reconnect-or-exit dialog that the user cannot close by other means. It is not cancelable
 * and neither button dismisses it, so the listener's reConnection or exit handling decides what
 * happens next, for instance by calling dismiss on the public dialog field. getIns stores the
 * shared static context, and initView must precede show.
 */
package com.caltarel.youwen.dialogview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.caltarel.youwen.R;

/**
 * 重连网络连接dialog
 */
public class InitErrorDialog {

	static InitErrorDialog initErrorDialog = new InitErrorDialog();
	static Context context = null;

	private TextView tvreconnection;
	private TextView tvexit;
	public Dialog dialog = null;

	/**
	 * dialog click 回调
	 */
	private IClickListener iClickListener = null;

	public IClickListener getiClickListener() {
		return iClickListener;
	}

	public void setiClickListener(IClickListener iClickListener) {
		this.iClickListener = iClickListener;
	}

	public static InitErrorDialog getIns(Context mContext) {
		context = mContext;
		return initErrorDialog;
	}

	/**
	 * 重连异常dialog初始化view
	 */
	public void initView() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.init_error_dialog, null);
		tvreconnection = (TextView) layout.findViewById(R.id.tvreconnection);
		tvexit = (TextView) layout.findViewById(R.id.tvexit);
		dialog = new Dialog(context, R.style.update_dialog_style);
		dialog.setContentView(layout);
		// With cancel turned off, neither the back key nor a touch outside closes the dialog,
		// which leaves the two buttons as the only way out.
		dialog.setCancelable(false);

		// 两个按钮都不关闭dialog
		tvreconnection.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no listener set, taps do nothing and the dialog stays on screen.
				if (iClickListener != null) {
					iClickListener.reConnection();
				}
			}
		});

		tvexit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (iClickListener != null) {
					iClickListener.exit();
				}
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
	public interface IClickListener {
		void reConnection();//重连回调

		void exit();//退出
	}
}
