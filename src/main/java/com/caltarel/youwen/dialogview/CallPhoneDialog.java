/*
 * Shows a prompt dialog filled from a WRequestResultEntity: the message, the score with a "分"
 * suffix, and either the tvIKnow button or the rlconnection layout, chosen by prompt mode. One
 * static instance serves all callers: getIns replaces its static context, initView inflates the
 * layout and creates a new Dialog, and showDialogByValues fills and shows it, so initView must run
 * first. tvsure dismisses the dialog and then calls the registered listener, if there is one.
 */
package com.caltarel.youwen.dialogview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.WRequestResultEntity;

public class CallPhoneDialog {
	/**
	 * Every getIns call returns this same object and overwrites the static context, so later
	 * initView and show calls use the context of the most recent caller.
	 */
	static CallPhoneDialog detailUpDialog = new CallPhoneDialog();
	static Context context = null;
	public Dialog dialog = null;
	private TextView tvsure = null;
	private TextView tvcancle = null;
	private TextView tvshowMsg = null;
	private TextView tvIKnow = null;// 我知道了
	private TextView tvMyScoreNumber = null; // 我的积分
	private RelativeLayout rlconnection = null;
	private IConnectionCallPhoneListener phoneListener = null;

	public IConnectionCallPhoneListener getPhoneListener() {
		return phoneListener;
	}

	public void setPhoneListener(IConnectionCallPhoneListener phoneListener) {
		this.phoneListener = phoneListener;
	}

	public static CallPhoneDialog getIns(Context mContext) {
		context = mContext;
		return detailUpDialog;
	}

	public void initView() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.callphoto_dialog, null);
		tvsure = (TextView) v.findViewById(R.id.tvsure);
		tvcancle = (TextView) v.findViewById(R.id.tvcancle);
		tvshowMsg = (TextView) v.findViewById(R.id.tvshowMsg);
		tvIKnow = (TextView) v.findViewById(R.id.tvIKnow);
		tvMyScoreNumber = (TextView) v.findViewById(R.id.tvMyScoreNumber);
		rlconnection = (RelativeLayout) v.findViewById(R.id.rlconnection);
		dialog = new Dialog(context, R.style.update_dialog_style);
		dialog.setContentView(v);

		tvsure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the callback runs, so any screen the listener
				// opens appears with this dialog already gone.
				dialog.dismiss();
				if (phoneListener != null) {
					phoneListener.connectionCallPhone();
				}
			}
		});
		tvcancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		tvIKnow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}

	public void show() {
		if (dialog != null) {
			dialog.show();
			// The context must be an Activity, or this cast throws ClassCastException.
			WindowManager m = ((Activity) context).getWindowManager();
			Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
			WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
			// Width is applied after show, at 95% of display width with the fraction dropped, e.g.
			// 1080 px gives 1026.
			p.width = (int) (d.getWidth() * 0.95);
			dialog.getWindow().setAttributes(p);
		}
	}

	public void showDialogByValues(WRequestResultEntity wRequestResultEntity) {
		tvshowMsg.setText(wRequestResultEntity.getPrompt_msg());
		// 提示模式为0时只显示“我知道了”按钮
		if (wRequestResultEntity.getPrompt_mode() == 0) {
			tvIKnow.setVisibility(View.VISIBLE);
			rlconnection.setVisibility(View.GONE);
		} else {
			// Any non-zero mode, including a negative one, shows rlconnection and hides tvIKnow.
			rlconnection.setVisibility(View.VISIBLE);
			tvIKnow.setVisibility(View.GONE);
		}
		tvMyScoreNumber.setText(wRequestResultEntity.getMy_score() + "分");
		show();
	}

	public interface IConnectionCallPhoneListener {
		void connectionCallPhone();
	}
}
