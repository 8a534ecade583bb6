/*
 * Shows a warning card whose icon and buttons depend on a type tag, and routes button presses to a
 * three-method listener. getIns stores the Context statically and returns one shared instance.
 * Callers run initView to build the views, setValues to choose the variant, and show to display
 * it. setValues writes into views that initView creates. The dialog cannot be cancelled, so it
 * closes only through its two buttons.
 */
package com.caltarel.youwen.dialogview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.activity.WebViewActivity;
import com.caltarel.youwen.file.SharedPreferencesDao;

public class WranDialog {
	
	/**
	 * These values match the tags setValues handles, from 0 to 5.
	 */
	public static final int NOSCORE = 0;
	public static final int VERIFIED_TYPE = 1;
	public static final int UPDATE = 2;
	public static final int NOANS = 3;
	public static final int NO_INS = 4;
	public static final int PC = 5;

	static WranDialog detailUpDialog = new WranDialog();
	static Context context = null;

	//成员变量
	private int doType = 0;
	public Dialog dialog = null;

	private ImageView ivicon = null;
	//确定按钮
	private TextView tviknow = null;
	//前往按钮
	private TextView tvgoRe = null;
	

	private IWranListener wranListener = null;
	
	/**获取积分的内容
	 * 前往了解*/
	private String getCodeString = "<u><font color='#5a8fd4'>去了解如何获取积分?</font></u>";
	
	/**
	 * Clickable link text; initView renders the HTML above into it.
	 */
	private TextView tvgetcode = null;
	private TextView tvshowcontent = null;
	
	public int getDoType() {
		return doType;
	}

	public void setDoType(int doType) {
		this.doType = doType;
	}

	public IWranListener getWranListener() {
		return wranListener;
	}

	public void setWranListener(IWranListener wranListener) {
		this.wranListener = wranListener;
	}

	public static WranDialog getIns(Context mContext){
		context = mContext;
		return detailUpDialog;
	}
	
	/**
	 * Creates a new Dialog and new views each call, so setValues must follow it for the new views
	 * to get an icon and visibility.
	 */
	public void initView(){
		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.wran_layout, null);
		
		ivicon = (ImageView)view.findViewById(R.id.ivicon);
		tviknow = (TextView)view.findViewById(R.id.tviknow);
		tvgoRe = (TextView)view.findViewById(R.id.tvgoRe);
		tvgetcode = (TextView)view.findViewById(R.id.tvgetcode);
		tvshowcontent = (TextView)view.findViewById(R.id.tvshowcontent);
		// Html.fromHtml turns the underline and font tags into styled text.
		tvgetcode.setText(Html.fromHtml(getCodeString));

		dialog = new Dialog(context,R.style.update_dialog_style);
		// The dialog is then made non-cancelable, so the back key and outside taps do not close
		// it, and only the two buttons below dismiss it.
		dialog.setContentView(view);
		//点中对话框之外的地方不消失
		dialog.setCancelable(false);
		
		tvgetcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The link opens the web page and then calls gainIntegral only when a listener is
				// set. It does not dismiss the dialog.
				if(null != wranListener){
					WebViewActivity.wapLauncher(context, "去了解如何获取积分?", SharedPreferencesDao.gethow_to_gain_score_url(context), 0);
					wranListener.gainIntegral();
				}
			}
		});
		//知道啦的事件
		tviknow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses, then reports closeDialog.
				dialog.dismiss();
				if(null != wranListener){
					wranListener.closeDialog();
				}
			}
		});
		
		tvgoRe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses, then reports goAuthentication.
				dialog.dismiss();
				if(null != wranListener){
					wranListener.goAuthentication();
				}
			}
		});
	}
	
	/**显示提示信息*/
	public void show(){
		if(null != dialog){
			dialog.show();
			WindowManager wm = ((Activity) context).getWindowManager();  
             Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用  
             WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();  
             // Width is 70% of the display: a 1080-pixel screen gives 756.
             lp.width = (int) (d.getWidth() * 0.7); // 宽度设置为屏幕  
             dialog.getWindow().setAttributes(lp);  
		}
	}
	/**根据类型设置图标和按钮
	 * 0代表无积分
	 * 1代表未认证
	 * 2更新软件*/
	public void setValues(int tag){
		// doType is stored even for tags outside 0 to 5; those tags change no view.
		doType = tag;
		// Tag 0 shows only the link; tags 1, 3 and 4 show only the go button; tags 2 and 5 show
		// neither. Each case sets its own icon and clears the content text.
		if(tag == 0){
			//无积分状态
			tvgoRe.setVisibility(View.GONE);
			tvgetcode.setVisibility(View.VISIBLE);
			ivicon.setImageResource(R.drawable.nomoney);
			tvshowcontent.setText("");
		}else if(tag == 1){
			//未认证状态
			tvgetcode.setVisibility(View.GONE);
			ivicon.setImageResource(R.drawable.nov);
			tvgoRe.setVisibility(View.VISIBLE);
			tvshowcontent.setText("");
		}else if(tag == 2){
			//有更新检测
			tvgoRe.setVisibility(View.GONE);
			tvgetcode.setVisibility(View.GONE);
			ivicon.setImageResource(R.drawable.update_success);
			tvshowcontent.setText("");
		}else if(tag == 3){
			tvgetcode.setVisibility(View.GONE);
			ivicon.setImageResource(R.drawable.no_ans);
			tvgoRe.setVisibility(View.VISIBLE);
			tvshowcontent.setText("");
		}else if(tag == 4){
			tvgetcode.setVisibility(View.GONE);
			ivicon.setImageResource(R.drawable.noins);
			tvgoRe.setVisibility(View.VISIBLE);
			tvshowcontent.setText("");
		}else if(tag == 5){
			tvgoRe.setVisibility(View.GONE);
			tvgetcode.setVisibility(View.GONE);
			ivicon.setImageResource(R.drawable.pc);
			tvshowcontent.setText("");
		}
	}
	
	
	
	/**消息回调*/
	public interface IWranListener{
		/**前往认证*/
		public void goAuthentication();
		/**去了解如何获取积分*/
		public void gainIntegral();
		/**直接关闭*/
		public void closeDialog();
		
		
	}
}
