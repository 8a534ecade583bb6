/*
 * Shows the score change from an EveryDaySignEntity. initView writes the changed score into the
 * title and the message and builds a new Dialog, and show sizes it to 70% of screen width. Any
 * dismissal fires the dismiss listener, which calls the registered IOndissListener if one is set.
 * As with the other dialogs, the instance and context are static, and initView must run before
 * show.
 */
package com.caltarel.youwen.dialogview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.EveryDaySignEntity;

public class EveryDayRewardDialog {
	static EveryDayRewardDialog detailUpDialog = new EveryDayRewardDialog();
	static Context context = null;
	public Dialog dialog = null;
	private TextView btnget = null;
	private TextView tvTitle = null;
	private TextView tvgetjifen = null;
	private IOndissListener iOndissListener = null;

	public IOndissListener getiOndissListener() {
		return iOndissListener;
	}

	public void setiOndissListener(IOndissListener iOndissListener) {
		this.iOndissListener = iOndissListener;
	}

	public static EveryDayRewardDialog getIns(Context mContext) {
		context = mContext;
		return detailUpDialog;
	}

	public void initView(EveryDaySignEntity daySignEntity) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.everydayreward_dialog, null);
		tvTitle = (TextView) v.findViewById(R.id.tvTitle);
		tvgetjifen = (TextView) v.findViewById(R.id.tvgetjifen);
		// The score is written twice, once as "<n>分" and once inside the sentence, e.g. 5 gives
		// "5分" and "今天得到5积分,可以去提问了".
		tvTitle.setText(daySignEntity.getChanged_score() + "分");
		tvgetjifen.setText("今天得到" + daySignEntity.getChanged_score() + "积分,可以去提问了");

		btnget = (TextView) v.findViewById(R.id.btnget);
		btnget.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog = new Dialog(context, R.style.update_dialog_style);
		// The listener is set on the dialog rather than on the button, so the callback also runs
		// for dismissals that do not come from btnget.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				if (iOndissListener != null) {
					iOndissListener.onDilagDiss();
				}
			}
		});
		dialog.setContentView(v);

	}

	public void show() {
		if (dialog != null) {
			dialog.show();
			WindowManager m = ((Activity) context).getWindowManager();
			Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
			WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
			// For example, a display 1080 px wide gives a width of 756.
			p.width = (int) (d.getWidth() * 0.7);
			dialog.getWindow().setAttributes(p);
		}
	}

	public interface IOndissListener {
		void onDilagDiss();
	}
}
