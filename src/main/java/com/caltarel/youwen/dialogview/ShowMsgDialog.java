/*
 * Shows a short message with confirm and cancel buttons, and notifies a listener only on confirm.
 * getIns stores the Context in a static field and returns one shared instance. initView must run
 * before either show method, because the message view and the dialog are created there.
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

public class ShowMsgDialog {
	
	static ShowMsgDialog detailUpDialog = new ShowMsgDialog();
	static Context context = null;
	
	//成员变量
	private TextView tvsure = null;
	private TextView tvcancle = null;
	private TextView tvshowmsgContent = null;
	
	public Dialog dialog = null;

	private IShowMsgListener showMsgListener = null;
	
	public IShowMsgListener getShowMsgListener() {
		return showMsgListener;
	}
	public void setShowMsgListener(IShowMsgListener showMsgListener) {
		this.showMsgListener = showMsgListener;
	}
	
	public static ShowMsgDialog getIns(Context mContext){
		context = mContext;
		return detailUpDialog;
	}
	
	
	/**
	 * Creates a new Dialog and new views on every call; the listener field is kept on the shared
	 * instance.
	 */
	public void initView(){
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.showmsg_dialog, null);
		tvshowmsgContent = (TextView)view.findViewById(R.id.tvshowmsgContent);
		tvsure = (TextView)view.findViewById(R.id.tvsure);
		tvcancle =(TextView)view.findViewById(R.id.tvcancle);
		dialog = new Dialog(context,R.style.update_dialog_style);
		dialog.setContentView(view);
		//确定事件
		tvsure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//关闭按钮
				dialog.dismiss();
				if(null != showMsgListener){
					// The listener gets an empty content string; the call itself is the signal
					// that confirm was pressed.
					showMsgListener.onclickListener("");
				}
			}
		});
		//取消事件
		tvcancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//关闭按钮
				dialog.dismiss();
			}
		});
	}
	
	/**显示提示信息*/
	public void show(){
		// Without a prior initView the dialog is null and nothing is shown.
		if(null != dialog){
			dialog.show();
			WindowManager wm = ((Activity) context).getWindowManager();  
             Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用  
             WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();  
             lp.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕  
             dialog.getWindow().setAttributes(lp);  
		}
	}
	
	/**
	 * Sets the text before showing. tvshowmsgContent exists only after initView, so this method
	 * also needs initView first.
	 */
	public void show(String msgcontent){
		//进行显示
		tvshowmsgContent.setText(msgcontent);
		show();
	}
	//消息回调接口
	public interface IShowMsgListener{
		public void onclickListener(String content);
	}
	public interface IChooseScoreListener
	{
		public void chooseScore(int score);
	}
}
