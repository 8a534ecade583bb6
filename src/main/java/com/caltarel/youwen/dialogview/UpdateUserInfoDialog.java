/*
 * Shows an edit box pre-filled with a value and, on confirm, returns the edited text together with
 * a type code through a listener. getIns stores the Context statically and returns one shared
 * instance. Callers run initView, then showByType, which fills the box, remembers the type and
 * shows the dialog. The stored type is read back when confirm is pressed.
 */
package com.caltarel.youwen.dialogview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.util.StringDoHandelUnits;

public class UpdateUserInfoDialog {
	
	/**
	 * Type codes for showByType; the dialog only stores the code and hands it back in the
	 * callback, without checking it.
	 */
	public static final int NAME_EDIT = 1;
	public static final int COMPANY = 2;
	public static final int IDENTITY = 3;
	
	static UpdateUserInfoDialog detailUpDialog = new UpdateUserInfoDialog();
	static Context context = null;
	
	private TextView tvsure = null;
	//成员变量
	private int doType = 0;
	private TextView tvcancle = null;
	private EditText etInput = null;
	
	public Dialog dialog = null;
	//回调事件
	private IUpdateValuesListener updateValuesListener = null;
	
	public static UpdateUserInfoDialog getIns(Context mContext){
		context = mContext;
		return detailUpDialog;
	}
	
	
	/**
	 * Builds the views that showByType writes into, so it must run before showByType or show.
	 */
	public void initView(){
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.updateuserinfo_dialog, null);
		etInput = (EditText)view.findViewById(R.id.etInput);
		tvsure = (TextView)view.findViewById(R.id.tvsure);
		tvcancle = (TextView)view.findViewById(R.id.tvcancle);
		
		dialog = new Dialog(context,R.style.update_dialog_style);
		dialog.setContentView(view);
		
		tvsure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(null != updateValuesListener){
					// Returns the box's text as edited, plus the type from the latest showByType
					// or setDoType call.
					updateValuesListener.updataCallBack(etInput.getText().toString(), getDoType());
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
	//显示
	public void show(){
		if(null != dialog){
			dialog.show();
			WindowManager wm = ((Activity) context).getWindowManager();  
             Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用  
             WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();  
             lp.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕  
             dialog.getWindow().setAttributes(lp);  
		}
	}
	//将显示内容显示在控件上
	public void showByType(String values,int type){
		//内容
		String s = StringDoHandelUnits.doString(values);
		// doType lives on the shared instance, so it stays in place until the next showByType or
		// setDoType.
		doType = type;
		//设置值
		etInput.setText(s);
		// Puts the cursor after the last character: for "abc" the selection is placed at index 3.
		etInput.setSelection(s.length());
		show();
	}
	
	public int getDoType() {
		return doType;
	}
	public void setDoType(int doType) {
		this.doType = doType;
	}
	public IUpdateValuesListener getUpdateValuesListener() {
		return updateValuesListener;
	}
	public void setUpdateValuesListener(
			IUpdateValuesListener updateValuesListener) {
		this.updateValuesListener = updateValuesListener;
	}




	public interface IChooseScoreListener{
		public void chooseScore(int score);
	}
	
	public interface IUpdateValuesListener{
		public void updataCallBack(String values,int type);
	}
	
}
