/*
 * Lets the user pick a score from a grid of numbers, capped at the score they have, and returns
 * the pick through a listener. getIns stores the Context in a static field and returns one shared
 * instance. initView parses the result string into grid items, builds the dialog and resets the
 * pick. Grid taps update callbackScore and the title, and confirm passes that value to the
 * listener. show resizes the window to 95% of the screen width and does nothing before initView
 * has run.
 */
package com.caltarel.youwen.dialogview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.adapter.GridviewCommAdapter;
import com.caltarel.youwen.bean.RequestDetailDialogEnttiy;
import com.caltarel.youwen.main.view.GrapeGridview;
import com.caltarel.youwen.util.ListOrStringDoHandel;
import com.caltarel.youwen.widget.ToastView;

public class RequestDetailUpDialog
{
	/**
	 * Single shared instance, so the listener and the last pick survive between uses.
	 */
	static RequestDetailUpDialog detailUpDialog = new RequestDetailUpDialog();
	static Context context = null;
	
	
	private GrapeGridview gvview = null;
	private GridviewCommAdapter adapter = null;
	//确定和取消
	private TextView tvsure = null;
	private TextView tvcancle = null;
	private TextView tvTitle = null;
	public Dialog dialog = null;
	
	/**
	 * Holds the last accepted pick. A confirm with a listener set and initView reset it to 0.
	 * Cancel leaves it until the dialog is built again.
	 */
	private int callbackScore = 0;
	
	private IUpScoreListener upScoreListener = null;
	public static RequestDetailUpDialog getIns(Context mContext){
		context = mContext;
		return detailUpDialog;
	}
	
	public IUpScoreListener getUpScoreListener() {
		return upScoreListener;
	}
	public void setUpScoreListener(IUpScoreListener upScoreListener) {
		this.upScoreListener = upScoreListener;
	}
	public interface IUpScoreListener{
		public void callbackScore(int score);
	}
	
	/**
	 * result is turned into the grid's item list; score is the upper limit a pick may reach, and
	 * the click listener captures it.
	 */
	public void initView(String result,final int score){
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.request_detailview_dialog, null);
		tvsure = (TextView)view.findViewById(R.id.tvsure);
		tvcancle = (TextView)view.findViewById(R.id.tvcancle);
		tvTitle = (TextView)view.findViewById(R.id.tvTitle);
		// The title starts at zero picked out of the available score, for example "(0/50)".
		tvTitle.setText("选择积分 (0/"+score+")");
		callbackScore = 0;
		gvview = (GrapeGridview)view.findViewById(R.id.gvview);
		gvview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		//事件监听
		gvview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The adapter is created after this listener is attached; that works because the
				// field is read at click time, not here.
				RequestDetailDialogEnttiy requestDetailDialogEnttiy = (RequestDetailDialogEnttiy) adapter.getItem(position);
				if(null != requestDetailDialogEnttiy){
					String number = requestDetailDialogEnttiy.getNumber();
					// Items with an empty number are ignored: no pick, no title change, no
					// message.
					if(!TextUtils.isEmpty(number)){
						int checknumber = Integer.valueOf(number);
						// A pick at or under the limit is accepted. With score 50, picking "20"
						// sets callbackScore to 20, retitles to "(20/50)" and highlights that
						// cell. Picking "100" only shows a toast and keeps the previous pick.
						if(checknumber<=score){
							callbackScore = checknumber;
							tvTitle.setText("选择积分:("+checknumber+"/"+score+")");
							//更新事件
							adapter.updateOnitemClick(position);
						}else{
							ToastView.showToast("积分不足");
						}
					}
				}
			}
		});
		adapter = new GridviewCommAdapter(context);
		// The grid content comes entirely from parsing result; the adapter holds the resulting
		// list.
		adapter.setAlObjects(ListOrStringDoHandel.getStringTolist(result));
		//加人adapter
		gvview.setAdapter(adapter);
		
		dialog = new Dialog(context,R.style.update_dialog_style);
		dialog.setContentView(view);
		//确定按钮
		tvsure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(null != upScoreListener){
					// Reports 0 if confirm is pressed before any grid pick is accepted.
					upScoreListener.callbackScore(callbackScore);
					//置为0
					callbackScore = 0;
				}
			}
		});
		//取消按钮
		tvcancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses without calling the listener, so nothing is reported.
				dialog.dismiss();
			}
		});
	}

	public void show() {
		if(null != dialog){
			dialog.show();
			WindowManager wm = ((Activity) context).getWindowManager();  
             Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用  
             // Width is 95% of the display, truncated: a 720-pixel screen gives 684.
             WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();  
             //dialog的显示大小
             lp.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕  
             dialog.getWindow().setAttributes(lp);  
		}
	}
}
