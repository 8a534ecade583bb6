/*
 * A two-button dialog. Its confirm button checks network status: when connected, it dismisses the
 * dialog and calls login on RLChatModelUnits, and when offline it only shows a toast and leaves
 * the dialog open. As with the other dialogs, one static instance has its context replaced by each
 * getIns call, and initView must run before show.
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

import com.caltarel.chat.model.RLChatModelUnits;
import com.caltarel.youwen.R;
import com.caltarel.youwen.network.NetWork;
import com.caltarel.youwen.widget.ToastView;

public class ChatHasErrorDialog {
	static ChatHasErrorDialog detailUpDialog = new ChatHasErrorDialog();
	static Context context = null;
	public Dialog dialog = null;
	private TextView tvsure = null;
	private TextView tvcancle = null;

	public static ChatHasErrorDialog getIns(Context mContext) {
		context = mContext;
		return detailUpDialog;
	}

	public void initView() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.chathas_error_dialog, null);
		tvsure = (TextView) v.findViewById(R.id.tvsure);
		tvcancle = (TextView) v.findViewById(R.id.tvcancle);
		dialog = new Dialog(context, R.style.update_dialog_style);
		dialog.setContentView(v);
		tvcancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		tvsure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				boolean isNetworkState = NetWork.getNetworkStatus();
				if (isNetworkState) {
					dialog.dismiss();
					// Login runs after dismiss and uses the static context current at click time,
					// not the one present when initView ran.
					RLChatModelUnits.getInsUnits(context).login();
				} else {
					ToastView.showToast("网络已断开连接");
				}

			}
		});

	}

	public void show() {
		if (dialog != null) {
			dialog.show();
			WindowManager m = ((Activity) context).getWindowManager();
			Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
			WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
			// 80% of display width, e.g. 1080 px becomes 864.
			p.width = (int) (d.getWidth() * 0.80);
			dialog.getWindow().setAttributes(p);
		}
	}

	public interface IGiveUpListener {
		void griveUpOper();
	}
}
