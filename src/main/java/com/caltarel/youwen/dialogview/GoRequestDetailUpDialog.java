/*
 * Lets the user pick a point value from a grid of options before confirming. initView reads the
 * user's current score and the reward-option string from the entity and fills the grid through
 * GridviewCommAdapter. A tap is accepted into callbackScore only when the option does not exceed
 * that score. Confirm dismisses and hands callbackScore to the listener, while cancel only
 * dismisses. getIns sets the shared static context, and initView must run before show.
 */
package com.caltarel.youwen.dialogview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.main.view.GrapeGridview;
import com.caltarel.youwen.util.ListOrStringDoHandel;
import com.caltarel.youwen.widget.ToastView;

/**
 * 问请求内容页面 领取内容弹出dialog
 * 请求领取帖子
 */
public class GoRequestDetailUpDialog {

	static GoRequestDetailUpDialog detailUpDialog = new GoRequestDetailUpDialog();
	static Context context = null;

	private TextView tvsure;
	private TextView tvcancle;
	private TextView tvTitle = null;
	private GrapeGridview gvview = null;
	private GridviewCommAdapter adapter = null;
	public Dialog dialog = null;

	/**
	 * 选择分值
	 */
	private int callbackScore = 0;

	private IChooseScoreListener chooseScoreListener = null;

	public IChooseScoreListener getChooseScoreListener() {
		return chooseScoreListener;
	}

	public void setChooseScoreListener(
			IChooseScoreListener chooseScoreListener) {
		this.chooseScoreListener = chooseScoreListener;
	}

	public static GoRequestDetailUpDialog getIns(Context mContext) {
		context = mContext;
		return detailUpDialog;
	}

	/**
	 * 初始化dialog view
	 */
	public void initView(WRequestResultEntity wRequestResultEntity) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.gorequest_detailview_dialog,
				null);
		tvsure = (TextView) layout.findViewById(R.id.tvsure);
		tvTitle = (TextView) layout.findViewById(R.id.tvTitle);

		// Captured by the click handler as the upper limit for a pick.
		final int myscore = wRequestResultEntity.getMy_score();
		callbackScore = 0;
		tvTitle.setText("选择积分(当前积分:" + myscore + ")");
		tvcancle = (TextView) layout.findViewById(R.id.tvcancle);

		gvview = (GrapeGridview) layout.findViewById(R.id.gvview);

		// A color of 0 is fully transparent, so the grid's default press highlight is not drawn.
		gvview.setSelector(new ColorDrawable(0));
		gvview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					final int position, long id) {
				// adapter is assigned below, before the grid can receive taps, so it is set when
				// this runs.
				RequestDetailDialogEnttiy requestDetailDialogEnttiy = (RequestDetailDialogEnttiy) adapter
						.getItem(position);
				if (requestDetailDialogEnttiy != null) {
					String number = requestDetailDialogEnttiy.getNumber();
					if (!TextUtils.isEmpty(number)) {
						int checknumber = Integer.valueOf(number);
						// With myscore 30, tapping option "20" sets callbackScore to 20 and marks
						// that cell through the adapter. Tapping "50" shows a toast and keeps the
						// earlier pick.
						if (checknumber <= myscore) {
							callbackScore = checknumber;
							adapter.updateOnitemClick(position);
						} else {
							ToastView.showToast("积分不足");
						}
					}
				}
			}
		});

		adapter = new GridviewCommAdapter(context);
		// The reward-option string from the entity becomes the grid's item list, and the click
		// handler above expects each item to be a RequestDetailDialogEnttiy.
		adapter.setAlObjects(ListOrStringDoHandel
				.getStringTolist(wRequestResultEntity.getReward_option()));
		gvview.setAdapter(adapter);

		dialog = new Dialog(context, R.style.update_dialog_style);
		dialog.setContentView(layout);

		tvsure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(chooseScoreListener!=null){
					// Sends the last accepted pick. callbackScore is reset in initView, so
					// with no tap it is 0.
					chooseScoreListener.chooseScore(callbackScore);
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
			WindowManager m = ((Activity) context).getWindowManager();
			Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
			android.view.WindowManager.LayoutParams p = dialog.getWindow()
					.getAttributes(); // 获取对话框当前的参数值
			// For a 1080 px wide display this gives 1026 px.
			p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95
			dialog.getWindow().setAttributes(p); // 设置生效
		}
	}

	/**
	 * 接口回调
	 */
	public interface IChooseScoreListener {
		void chooseScore(int score);//选择积分回调
	}
}
