/*
 * Hosts the home fragment with a title bar whose buttons open the user center, the ask screen and
 * the message center, each only when LoginHelper.login allows it. onCreate starts the daily
 * sign-in request; a successful sign-in shows the reward dialog and the version check runs when
 * that dialog is dismissed, otherwise the check runs at once, so the update prompt always follows
 * sign-in. The unread badge adds the local chat count from msgUnreadCounts to either the counts
 * the fragment reports or the server counts fetched after the message center returns.
 * dispatchTouchEvent watches long vertical swipes to animate the bottom bar in or out.
 */
package com.caltarel.youwen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinainternetthings.action.BaseAction;
import com.chinainternetthings.view.ExpandAnimation;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.EveryDaySignAction;
import com.caltarel.youwen.action.MsgNewCountAction;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.EveryDaySignEntity;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.dialogview.EveryDayRewardDialog;
import com.caltarel.youwen.fragment.WHomeFragment;
import com.caltarel.youwen.help.ExitAppEvent;
import com.caltarel.youwen.help.LoginHelper;
import com.caltarel.youwen.inter.comm.RequestCode;
import com.caltarel.youwen.update.UpdateApkVerUtil;
import com.caltarel.youwen.util.YouAskLog;
import com.yuntongxun.ecdemo.storage.IMessageSqlManager;

import net.caltarel.youwen.fragmentmanager.SkipToActivity;

/**
 * 主页
 * 
 */
public class MainHomeActivity extends FragmentActivity implements View.OnClickListener {
	private com.caltarel.youwen.update.UpdateApkVerUtil updateApkVerUtil;
	private FragmentManager manager;
	private WHomeFragment wHomeFragment;
	private TextView tvHomeTitle;
	private ImageView ivlocationicon=null;
	private ImageView ivAsk=null;
	/** 消息中心图标 */
	private ImageView ivmessagecenter;
	/** 显示未读消息条数 */
	private TextView tvnewmesgcount;
	/**
	 * Set when a swipe starts an animation and cleared right away after flipping mIsTitleHide.
	 */
	private boolean isAnim=false;
	private EveryDayRewardDialog dayRewardDialog=null;
	private EveryDaySignAction everyDaySignAction=null;
	private MsgNewCountAction msgNewCountAction=null;
	/**上次触摸点的Y坐标*/
	private float lastY=0;
	/**
	 * Becomes true after showOrhide(true) runs and false after showOrhide(false); it decides which
	 * swipe direction triggers the next animation.
	 */
	private boolean mIsTitleHide=false;
	private RelativeLayout rlbottommain=null;
	private RelativeLayout rlTitle=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_home);
		MainApplication.getInstance().setMainhomeActivity(this);
		MainApplication.application.setHasOpenApp(true);
		MainApplication.getInstance().setActivity(MainHomeActivity.this);
		manager = getSupportFragmentManager();
		initView();
		if (wHomeFragment == null) {
			wHomeFragment = new WHomeFragment();
			wHomeFragment.setMsessageListener(new WHomeFragment.IMsessageListener() {
					@Override
					public void returnmessage(int messagecount) {
						// Adds the local unread chat count to the fragment's count; for example 2
						// from the fragment and 3 local shows 5, and a total of 0 hides the badge.
						int allcount=messagecount+msgUnreadCounts();
						if (allcount>0) {//有新消息
							tvnewmesgcount.setVisibility(View.VISIBLE);
							tvnewmesgcount.setText(allcount+"");
						}else{
							tvnewmesgcount.setVisibility(View.GONE);
						}

					}
				});
		}
		manager.beginTransaction().replace(R.id.jiaodianFragment, wHomeFragment).commit();
		dayRewardDialog=EveryDayRewardDialog.getIns(this);
		// The version check waits for the reward dialog to close so the dialog and the update
		// prompt do not appear together.
		dayRewardDialog.setiOndissListener(new EveryDayRewardDialog.IOndissListener() {
			@Override
			public void onDilagDiss() {
				checkVersion();
			}
		});
		everyDaySignAction=new EveryDaySignAction(this);
		everyDaySignAction.setTaskListener(new BaseAction.TaskListener() {
			
			@Override
			public void onPreExecute() {
				
			}
			
			@Override
			public void onPostExecute() {
				Object objectentity=everyDaySignAction.getData();
				if (objectentity!=null) {
					EveryDaySignEntity daySignEntity=(EveryDaySignEntity)objectentity;
					if (daySignEntity.getError_code()==0) {
						dayRewardDialog.initView(daySignEntity);
						dayRewardDialog.show();
					}else{
						checkVersion();//版本更新
					}
				}else{
					checkVersion();//版本更新
				}
			}
		});
		everyDaySignAction.execute(true);
		// Only builds the action and its listener; the request itself is sent in onActivityResult
		// when the message center returns with MSG_COUNT.
		msgCountInit();
	}
	
	/**初始化未读消息和快速回答消息之和*/
	public void msgCountInit() {
		msgNewCountAction=new MsgNewCountAction(MainHomeActivity.this);
		msgNewCountAction.setTaskListener(new BaseAction.TaskListener() {
			
			@Override
			public void onPreExecute() {
				
			}
			
			@Override
			public void onPostExecute() {
				WRequestResultEntity requestResultEntity=(WRequestResultEntity)msgNewCountAction.getData();
				if (requestResultEntity!=null) {
					if (requestResultEntity.getError_code()==0) {
						int msgCount=requestResultEntity.getMessage();
						int invitationCount=requestResultEntity.getInvitation();
						int chase_commentCount=requestResultEntity.getChase_comment();
						int answer_rewardCount=requestResultEntity.getAnswer_reward();
						int system_notificationCount=requestResultEntity.getSystem_notification();
						// Sums the five server categories with the local unread count; for example
						// 1+0+2+0+1 with 3 local shows 7.
						int allcount=msgCount+invitationCount+chase_commentCount+answer_rewardCount+system_notificationCount+msgUnreadCounts();
						if (allcount>0) {
							tvnewmesgcount.setVisibility(View.VISIBLE);
							tvnewmesgcount.setText(allcount+"");
						}else{
							tvnewmesgcount.setVisibility(View.GONE);
						}
					}
				}
			}
		});
	}


	private void initView(){
		rlTitle=(RelativeLayout)findViewById(R.id.rlTitle);
		rlTitle.setOnClickListener(this);
		rlbottommain=(RelativeLayout)findViewById(R.id.rlbottommain);
		ivAsk=(ImageView)findViewById(R.id.ivAsk);
		ivAsk.setOnClickListener(this);
		tvHomeTitle=(TextView)findViewById(R.id.tvHomeTitle);
		tvHomeTitle.setOnClickListener(this);
		ivlocationicon=(ImageView)findViewById(R.id.ivlocationicon);
		ivlocationicon.setOnClickListener(this);
		ivmessagecenter=(ImageView)findViewById(R.id.ivmessagecenter);
		tvnewmesgcount=(TextView)findViewById(R.id.tvnewmesgcount);
		ivmessagecenter.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int checkid=v.getId();
		if (checkid==R.id.ivlocationicon) {
			/**call user center
			 * */
			if (LoginHelper.login(this, true)) {
				SkipToActivity.skipToByType("个人中心", 60007, this);
			}
		}else if (checkid==R.id.ivAsk) {
			if (LoginHelper.login(this, true)) {
				WGoRequestActivity.launcher(this);
			}
		}else if (checkid==R.id.ivmessagecenter) {
			if (LoginHelper.login(this, true))
				SkipToActivity.skipToByType("消息中心", 60013, this, null, RequestCode.MSG_COUNT);
		}else if (checkid==R.id.rlTitle) {
			// Any exception from scrolling the list to the top is ignored, so a title tap does not
			// crash the screen.
			try {
				wHomeFragment.getListView().setSelection(0);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// When ExitAppEvent.exit() returns false the back key is consumed and nothing else
			// happens; when it returns true the application's onTerminate runs, the activity
			// finishes and the event goes on to the default handler.
			if (ExitAppEvent.exit()) {
				MainApplication.application.onTerminate();
				finish();
			} else {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	public void checkVersion(){
		//检测是否有新版本
		updateApkVerUtil=new UpdateApkVerUtil();
		updateApkVerUtil.autoUpdateVerCheck(this);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode==RequestCode.MSG_COUNT) {//更新消息中心未读数
			msgNewCountAction.execute(true);
		}
	}
	
	/**
	 * Casts the context to Activity for the transition, so callers must pass an Activity.
	 */
	public static void launcher(Context context, int tag){
		Intent intent =new Intent(context,MainHomeActivity.class);
		intent.putExtra("tag", tag);
		context.startActivity(intent);
		((Activity)context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out); 
	}
	
	/**获取未读消息数目*/
	public int msgUnreadCounts(){
		// Counts only when logged in; subtracts the count from getUnNotifyUnreadCount unless that
		// would go below zero, in which case the full session count is kept. For example 7 and 2
		// give 5, while 1 and 4 give 1.
		int total=0;
		if (LoginHelper.login(this, false)) {
			int msgUnreadCount=IMessageSqlManager.qureyAllSessionUnreadCount();
			int well_notifyCount=IMessageSqlManager.getUnNotifyUnreadCount();
			total=msgUnreadCount;
			if (msgUnreadCount>=well_notifyCount) {
				total=msgUnreadCount-well_notifyCount;
			}
		}
		return total;
	}
	/**根据滑动方向显示或隐藏底部栏*/
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Children get every event first; the swipe check below only watches and then returns
		// false.
		super.dispatchTouchEvent(event);
		int action = event.getAction();
		float Y = event.getY();
		float deltaY;
		boolean deltaState = false;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			/*记录首次落下点击的位置*/
			lastY = Y;
			break;
		case MotionEvent.ACTION_UP:
			/*记录抬起的位置 计算 落下 与抬起之间的位置，大于0说明 下滑 小于0说明上滑 都大于 100 说明幅度很大*/
			deltaY = Math.abs(Y - lastY);
			deltaState = Y > lastY ? true : false;
			lastY = Y;
			YouAskLog.printLogMsg("操作:"+deltaY);
			if(deltaY >100&&!mIsTitleHide && !deltaState){
				showOrhide(true);
				isAnim=true;
			}else if(deltaY >100&&mIsTitleHide && deltaState){
				showOrhide(false);
				isAnim=true;
			
			}
			
			// Flips the state only when an animation actually started, so short swipes leave it
			// unchanged.
			if (isAnim) {
				mIsTitleHide=!mIsTitleHide;
				isAnim=false;
			}
			
			break;

		default:
			break;
		}
		return false;
	}
	/**播放底部栏的展开或收起动画*/
	public void showOrhide(boolean isShoworHide){
		if (isShoworHide) {
			animateView(rlbottommain, 1);
		}else{
			animateView(rlbottommain, 0);
		}
	}
	public void animateView(View target, int type) {
		// Each animation lasts 300 ms; showOrhide passes type 1 for true and 0 for false.
		ExpandAnimation anim = new ExpandAnimation(target,type);
		anim.setDuration(300);
		target.startAnimation(anim);
	}
}
