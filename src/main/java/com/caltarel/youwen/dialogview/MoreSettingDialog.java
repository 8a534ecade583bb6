/*
 * Shows an action menu with delete, permission-setting and report buttons. Each button dismisses
 * the dialog first and then calls the matching listener method if one is set. showTypeByUserStatus
 * chooses which parts are visible before showing, so initView must run first or the view fields
 * are still null. getIns stores the shared static context used by initView and show.
 */
package com.caltarel.youwen.dialogview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltarel.youwen.R;

public class MoreSettingDialog {
	static MoreSettingDialog detailUpDialog = new MoreSettingDialog();
	static Context context = null;

	private TextView tvDelete;

	/**
	 * 举报按钮 tvJuBao
	 */
	private TextView tvJuBao;
	/**
	 * 权限设置按钮 tvsettingQx
	 */
	private TextView tvsettingQx;

	public Dialog dialog = null;
	/**
	 * Both layouts are toggled by showTypeByUserStatus, and viewlineTwo is hidden in either case.
	 */
	private LinearLayout viewlineTwo = null;
	private RelativeLayout rllayout = null;

	/**
	 * 权限 回调
	 */
	private ISettingQxListener settingQxListener = null;

	public ISettingQxListener getSettingQxListener() {
		return settingQxListener;
	}

	public void setSettingQxListener(ISettingQxListener settingQxListener) {
		this.settingQxListener = settingQxListener;
	}

	public static MoreSettingDialog getIns(Context mContext) {
		context = mContext;
		return detailUpDialog;
	}

	/**
	 * 初始化dialog view
	 */
	public void initView() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.more_setting_dialog, null);
		tvDelete = (TextView) layout.findViewById(R.id.tvDelete);
		viewlineTwo = (LinearLayout) layout.findViewById(R.id.viewlineTwo);
		tvJuBao = (TextView) layout.findViewById(R.id.tvJuBao);
		tvsettingQx = (TextView) layout.findViewById(R.id.tvsettingQx);
		rllayout = (RelativeLayout) layout.findViewById(R.id.rllayout);
		dialog = new Dialog(context, R.style.update_dialog_style);
		dialog.setContentView(layout);
		dialog.setCanceledOnTouchOutside(true);// 单击对话框以外的区域退出此对话框
		tvDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each of the three buttons closes the menu before notifying the listener.
				dialog.dismiss();
				if (settingQxListener != null) {
					settingQxListener.delete();
				}
			}
		});

		tvsettingQx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (settingQxListener != null) {
					settingQxListener.qxSetting();
				}
			}
		});

		tvJuBao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (settingQxListener != null) {
					settingQxListener.qxJuBao();
				}
			}
		});
	}

	/**
	 * 显示dialog,根据用户状态显示dialog
	 */
	public void showTypeByUserStatus(boolean ismine) {
		// When ismine is true the report button is hidden and the rllayout block shown. When it is
		// false the report button shows and rllayout is hidden.
		if (ismine) {
			viewlineTwo.setVisibility(View.GONE);
			tvJuBao.setVisibility(View.GONE);
			rllayout.setVisibility(View.VISIBLE);
		} else {
			viewlineTwo.setVisibility(View.GONE);
			tvJuBao.setVisibility(View.VISIBLE);
			rllayout.setVisibility(View.GONE);
		}
		// Visibility is set before show, so the dialog opens with the chosen buttons already in
		// place.
		show();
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
			p.width = (int) (d.getWidth() * 0.80); // 宽度设置为屏幕的0.8
			dialog.getWindow().setAttributes(p); // 设置生效
		}
	}

	/**
	 * 接口回调
	 */
	public interface ISettingQxListener {
		void delete();// 删除 回调

		void qxSetting();// 权限设置

		void qxJuBao();// 举报

	}
}
