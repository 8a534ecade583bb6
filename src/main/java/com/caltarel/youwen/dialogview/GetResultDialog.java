/*
 * Builds and shows a confirm/cancel dialog through one shared instance. getIns stores the caller's
 * context in a static field, initView inflates the layout and creates the Dialog from that
 * context, and show displays it, so calls must come in that order; show does nothing before
 * initView has run. Confirm dismisses the dialog and then calls the adopt listener if one is set,
 * while cancel only dismisses.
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
 * 领取dialog
 * 请求领取内容弹出dialog
 * 请求领取帖子
 */
public class GetResultDialog {

	static GetResultDialog detailUpDialog = new GetResultDialog();
	/**
	 * Overwritten by every getIns call and used by both initView and show, so the shared instance
	 * always works with the latest caller's context.
	 */
	static Context context = null;

	private TextView tvsure;
	private TextView tvcancle;
	public Dialog dialog = null;

	/**
	 * 采纳答案回调 adoptListener
	 */
	private IAdoptListener adoptListener = null;

	public IAdoptListener getAdoptListener() {
		return adoptListener;
	}

	public void setAdoptListener(IAdoptListener adoptListener) {
		this.adoptListener = adoptListener;
	}

	public static GetResultDialog getIns(Context mContext) {
		context = mContext;
		return detailUpDialog;
	}

	/**
	 * 初始化dialog view
	 */
	public void initView() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.getresult_dialog, null);
		tvsure = (TextView) layout.findViewById(R.id.tvsure);
		tvcancle = (TextView) layout.findViewById(R.id.tvcancle);

		// Each initView call builds a new Dialog and replaces the previous reference.
		dialog = new Dialog(context, R.style.update_dialog_style);
		dialog.setContentView(layout);

		tvsure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(adoptListener!=null){
					adoptListener.adoptAnswer();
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
			// For a 1080 px wide display the dialog becomes 1026 px wide.
			p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95
			dialog.getWindow().setAttributes(p); // 设置生效
		}
	}

	/**
	 * 接口回调
	 */
	public interface IAdoptListener {
		void adoptAnswer();//adoptListener 采纳答案回调
	}
}
