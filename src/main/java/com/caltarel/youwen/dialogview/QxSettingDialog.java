/*
 * Builds and shows a modal list of three comment-permission options, marking the current one with
 * a check icon and reporting the user's pick through a listener. getIns stores the caller's
 * Context in a static field and returns one shared instance, so every caller reuses the same
 * listener and views. initView must run before show, because show does nothing while no dialog has
 * been built. Each initView inflates fresh views and a new Dialog, replacing the earlier ones.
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
import com.caltarel.youwen.util.TextDrawableLeftUnits;

public class QxSettingDialog
{
	/**
	 * One instance shared by every caller; its listener field stays set between uses.
	 */
	static QxSettingDialog detailUpDialog = new QxSettingDialog();
	static Context context = null;
	//回调类型 说明是那一种
	public interface ICallBackQxListener{
		public void backData(int type,String content);
	}
	
	private TextView tvmyattion = null;
	private TextView tvallperson = null;//所有人可评论
	private TextView tvcloseComm = null;//关闭评论
	//回调事件
	private ICallBackQxListener backQxListener = null;
	
	
	public ICallBackQxListener getBackQxListener() {
		return backQxListener;
	}

	public void setBackQxListener(ICallBackQxListener backQxListener) {
		this.backQxListener = backQxListener;
	}

	public Dialog dialog = null;
	/**
	 * Overwrites the shared static context on each call; inflation and show both use whichever
	 * context was stored last.
	 */
	public static QxSettingDialog getIns(Context mContext){
		context = mContext;
		return detailUpDialog;
	}
	
	
	/**
	 * comment_permission picks which option gets the check drawable: 0 marks all-users, 1 marks
	 * followed-users, 2 marks closed. Any other value leaves all three unmarked.
	 */
	public void initView(int comment_permission){
		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.qxsetting_dialog, null);
		tvallperson = (TextView)view.findViewById(R.id.tvallperson);
		tvmyattion = (TextView)view.findViewById(R.id.tvmyattion);
		tvcloseComm = (TextView)view.findViewById(R.id.tvcloseComm);
		if(comment_permission == 0){
			TextDrawableLeftUnits.setDrawableLeft(context, tvallperson, R.drawable.img_check);
		}else if(comment_permission == 1){
			TextDrawableLeftUnits.setDrawableLeft(context, tvmyattion, R.drawable.img_check);
		}else if(comment_permission == 2){
			TextDrawableLeftUnits.setDrawableLeft(context, tvcloseComm, R.drawable.img_check);
		}
		dialog = new Dialog(context,R.style.update_dialog_style);
		dialog.setContentView(view);
		// Unlike the confirm-style dialogs in this package, a tap outside closes this one without
		// notifying the listener.
		dialog.setCanceledOnTouchOutside(true);
		
		//我关注的 1
		tvmyattion.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Dismisses first, then reports code 1 with the option's current label text; the
				// other two options do the same with codes 0 and 2.
				dialog.dismiss();
				if(null != backQxListener){
					backQxListener.backData(1, tvmyattion.getText().toString());
				}
			}
		});
		//所有人评论 0
		tvallperson.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(null != backQxListener){
					backQxListener.backData(0, tvallperson.getText().toString());
				}
			}
		});
		//关闭评论  2
		tvcloseComm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(null != backQxListener){
					backQxListener.backData(2, tvcloseComm.getText().toString());
				}
			}
		});

	}
	//进行显示
	public void show() {
		// Width can be set only after initView has built the dialog; the window is shown first and
		// then resized.
		if(null != dialog){
			dialog.show();
			WindowManager wm = ((Activity) context).getWindowManager();  
             Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用  
             WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();  
             // Width is 80% of the display, truncated to int: a 1080-pixel-wide screen gives 864.
             lp.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕  
             dialog.getWindow().setAttributes(lp);  
		}
	}
}
