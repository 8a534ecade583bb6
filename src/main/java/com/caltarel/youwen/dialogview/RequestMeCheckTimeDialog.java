/*
 * Shows a wheel picker for a day and an hour, and on confirm sends the chosen day position and
 * hour to a listener. getIns stores the Context statically and returns one shared instance.
 * initView must build the dialog before show has any effect.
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
import com.caltarel.youwen.wheel.UIDatePicker;

public class RequestMeCheckTimeDialog {
	
	public interface IUIDatePickerCheckDataListener{
		
		/**
		 * daydata is the wheel's day position; hourdata is the picker's hour converted to an int.
		 */
		public void returnCalcTime(int daydata,int hourdata);
	}
	
	static RequestMeCheckTimeDialog detailUpDialog = new RequestMeCheckTimeDialog();
	static Context context = null;
	
	//成员变量
	private TextView tvsure = null;
	private TextView tvcancle = null;
	
	public Dialog dialog = null;
	
	private UIDatePicker uiDatePicker = null;
	
	private IUIDatePickerCheckDataListener pickerCheckDataListener = null;

	public IUIDatePickerCheckDataListener getPickerCheckDataListener() {
		return pickerCheckDataListener;
	}
	public void setPickerCheckDataListener(
			IUIDatePickerCheckDataListener pickerCheckDataListener) {
		this.pickerCheckDataListener = pickerCheckDataListener;
	}
	
	public static RequestMeCheckTimeDialog getIns(Context mContext){
		context = mContext;
		return detailUpDialog;
	}
	
	/**
	 * Each call inflates a new picker, so the wheels start again from whatever initData sets.
	 */
	public void initView(){
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.request_mecheck_time_dialog, null);
		tvsure = (TextView)view.findViewById(R.id.tvsure);
		uiDatePicker = (UIDatePicker)view.findViewById(R.id.uiDatePicker);
		// The change listener attached below does nothing; the values are read only when confirm
		// is pressed.
		uiDatePicker.initData();
		uiDatePicker.setOnDateWheelChangeListener(new UIDatePicker.DataWheelChange() {
			
			@Override
			public void onChange(int currDay,int currHour) {
			}
		});
		tvcancle = (TextView)view.findViewById(R.id.tvcancle);
		
		dialog = new Dialog(context,R.style.update_dialog_style);
		dialog.setContentView(view);
		
		tvsure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An exception from reading the picker, parsing the hour or running the listener
				// is caught and dropped, so the listener gets no call in that case.
				try {
					if(null != pickerCheckDataListener){
						pickerCheckDataListener.returnCalcTime(uiDatePicker.getDayPosition(),Integer.valueOf(uiDatePicker.getHour()));
					}
				} catch (Exception e) {
				}
				// Runs after the try block, so the dialog closes whether or not the callback
				// succeeded.
				dialog.dismiss();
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
             // Width is 95% of the display: a 1080-pixel screen gives 1026.
             lp.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕  
             dialog.getWindow().setAttributes(lp);  
		}
	}
}
