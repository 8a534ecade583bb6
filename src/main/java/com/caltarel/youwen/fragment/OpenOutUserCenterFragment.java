/*
 * Shows another user's public profile, identified by userId, with follow, report, chat and share
 * actions. onActivityCreated runs initView, which binds the views, wires the result listeners for
 * the report, follow and profile actions, and finally starts the profile fetch. When that fetch
 * succeeds, wTaInfoUserChildEntity is stored and buildViewByData fills the screen. Most click
 * handlers and the follow toggle read that shared entity, so they check it for null first. A
 * share-success broadcast receiver is registered on activity creation and unregistered in
 * onDestroy.
 */
package com.caltarel.youwen.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinainternetthings.action.BaseAction;
import com.chinainternetthings.help.ImageLoaderUtil;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.FocusUserAction;
import com.caltarel.youwen.action.ReportUserAction;
import com.caltarel.youwen.action.ShareSuccessAction;
import com.caltarel.youwen.action.TaInfoAction;
import com.caltarel.youwen.activity.UpdateShareReceiver;
import com.caltarel.youwen.adapter.OpenOutGridViewAdapter;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.FragmentParamEntity;
import com.caltarel.youwen.bean.GeneralChildListEntity;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.bean.WTaInfoUserChildEntity;
import com.caltarel.youwen.bean.WTaInfoUserEntity;
import com.caltarel.youwen.dialogview.GeneralViewDialog;
import com.caltarel.youwen.dialogview.InitViewDataUnits;
import com.caltarel.youwen.dialogview.DialogType;
import com.caltarel.youwen.help.LoginHelper;
import com.caltarel.youwen.help.UmengShareUtil;
import com.caltarel.youwen.main.view.GrapeGridview;
import com.caltarel.youwen.util.DensityUtil;
import com.caltarel.youwen.util.ListOrStringDoHandel;
import com.caltarel.youwen.util.TextDrawableLeftUnits;
import com.caltarel.youwen.widget.CircleImageView;
import com.caltarel.youwen.widget.ToastView;
import com.caltarel.youwen.widget.UILoadView;
import com.yuntongxun.ecdemo.ui.chatting.ChattingActivity;
import com.yuntongxun.ecdemo.ui.group.GroupInfoActivity;

import net.caltarel.youwen.fragmentmanager.FrameShowActivity;
import net.caltarel.youwen.fragmentmanager.SkipToActivity;

// 对外展示的用户中心
public class OpenOutUserCenterFragment extends Fragment implements View.OnClickListener{

	private RelativeLayout rluserheadlayout = null;
	
	private GeneralViewDialog generalViewDialog = null;
	
	private GrapeGridview gvcommfriends = null;
	
	private OpenOutGridViewAdapter openOutGridViewAdapter = null;
	
	// 发送消息
	private TextView tvsendMsg = null;
	
	private RelativeLayout rlfriendlist = null;
	
	/**
	 * Stays "0" when the no-argument constructor is used. It is passed to every action request and
	 * parsed with Integer.valueOf when chat is launched.
	 */
	private String userId = "0";
	
	private TaInfoAction taInfoAction = null;
	
	private CircleImageView vivheadview = null;
	private ImageView imgExperts = null;
	private TextView tvusername = null;
	private TextView tvAddress = null;
	private TextView tvPosition = null;
	private TextView tvmyattation = null;
	private TextView tvattationmy = null;
	private ImageView ivGuanzhu = null;//关注
	private TextView tvshowallcount = null;//共同关注个数
	private TextView tvLabel = null;
	
	private UILoadView  uiloadinglayout = null;
	
	private FocusUserAction focusUserAction = null;
	
	/**
	 * Null until a profile load succeeds with error_code 0. The follow toggle, the common-follows
	 * list, chat and share all check it before use.
	 */
	private WTaInfoUserChildEntity wTaInfoUserChildEntity = null;
	
	private ReportUserAction reportUserAction = null;
	
	private UpdateShareReceiver updateShareReceiver = null;
	
	private ImageView ivintroimg = null;
	private TextView tvintromsg = null;
	private LinearLayout llaboutlayout = null;
	
	public OpenOutUserCenterFragment(){

	}

	/**
	 * The id is kept only in this field, not in the fragment's arguments.
	 */
	public OpenOutUserCenterFragment(String userId){
		this.userId = userId;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.openout_user_center, null);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView looks views up through getView(), so it must run after onCreateView has
		// returned the layout.
		initView();
		// 注册分享获得广播
		registerBroadCastreceiver();
	}
	public void initView(){
		reportUserAction = new ReportUserAction(getActivity());
		reportUserAction.setTaskListener(new BaseAction.TaskListener() {
			
			@Override
			public void onPreExecute() {
				
				
			}
			
			@Override
			public void onPostExecute() {
				// A null result shows nothing. Error code 0 shows a success toast; any other code
				// shows the server's message.
				WRequestResultEntity wRequestResultEntity = (WRequestResultEntity)reportUserAction.getData();
				if(wRequestResultEntity != null){
					if(wRequestResultEntity.getError_code() == 0){
						ToastView.showToast("举报成功");
					}else{
						ToastView.showToast(wRequestResultEntity.getError_msg());
					}
				}
				
			}
		});
		// 关注
		focusUserAction = new FocusUserAction(getActivity());
		focusUserAction.setTaskListener(new BaseAction.TaskListener() {
			
			@Override
			public void onPreExecute() {
				
				
			}
			
			@Override
			public void onPostExecute() {
				WRequestResultEntity wRequestResultEntity = (WRequestResultEntity)focusUserAction.getData();
				if(wRequestResultEntity != null){
					if(wRequestResultEntity.getError_code() == 0){
						// getFocus_ta() holds the state that was just requested, so 0 means the
						// user was unfollowed. It is copied into the entity so the next tap
						// toggles the other way and the icon is redrawn to match.
						ToastView.showToast(focusUserAction.getFocus_ta()==0?"取消关注":"关注成功\t");
						wTaInfoUserChildEntity.setFocus_ta(focusUserAction.getFocus_ta());
						initUserFocusStatus();
					}else{
						ToastView.showToast(wRequestResultEntity.getError_msg());
					}
				}
				
				
			}
		});
		
		llaboutlayout = (LinearLayout)getView().findViewById(R.id.llaboutlayout);
		ivintroimg = (ImageView)getView().findViewById(R.id.ivintroimg);
		// 默认按宽高比5:3设置介绍图尺寸
		RelativeLayout.LayoutParams paramsLayoutParams = (RelativeLayout.LayoutParams) ivintroimg.getLayoutParams();
		// Sets the placeholder size before the real dimensions arrive: screen width minus 20dp,
		// with height at 3/5 of that. Example: a 1080px screen at density 3 gives 1080-60=1020, so
		// the height is (1020/5)*3=612. Dividing first truncates, so a width of 1022 also gives
		// 612.
		int with = MainApplication.getInstance().getScreenWidth() - DensityUtil.dip2px(getActivity(), 20);
		paramsLayoutParams.height = (with/5)*3;
		paramsLayoutParams.width = with;
		ivintroimg.setLayoutParams(paramsLayoutParams);
		tvintromsg = (TextView)getView().findViewById(R.id.tvintromsg);
		
		
		uiloadinglayout = (UILoadView)getView().findViewById(R.id.uiloadinglayout);
		
		rlfriendlist = (RelativeLayout)getView().findViewById(R.id.rlfriendlist);
		rlfriendlist.setOnClickListener(this);
		tvsendMsg = (TextView)getView().findViewById(R.id.tvsendMsg);
		tvsendMsg.setOnClickListener(this);
		openOutGridViewAdapter = new OpenOutGridViewAdapter(getActivity());
		gvcommfriends = (GrapeGridview)getView().findViewById(R.id.gvcommfriends);
		gvcommfriends.setAdapter(openOutGridViewAdapter);
		gvcommfriends.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Every grid item opens the same list for this userId, whatever the position, and
				// only after the login check passes.
				if(LoginHelper.login(getActivity(), true)){
					// 共同关注
					FragmentParamEntity sameCommentList = new FragmentParamEntity();
					sameCommentList.setTitle("共同关注");
					sameCommentList.setType(60024);
					sameCommentList.setId(userId);
					SkipToActivity.skipToByType(sameCommentList, getActivity());
				}
			}
		});
		
		generalViewDialog = GeneralViewDialog.getIns(getActivity());
		generalViewDialog.initView();
		// Runs a two-step menu. Picking an item from the first menu refills the same dialog with
		// report reasons and shows it again. Picking a reason then sends the report, using the
		// reason's title as its text.
		generalViewDialog.setGeneralBackListener(new GeneralViewDialog.IGeneralBackListener() {
			@Override
			public void backoper(int position, int type,
					GeneralChildListEntity generalEntity) {
				if(type == DialogType.DIALOG_OPENOUT_USERCENTER){// 举报
					
					// hide() rather than dismiss(), because the same dialog instance is shown
					// again straight after with new data.
					generalViewDialog.dialog.hide();
					generalViewDialog.buildData(InitViewDataUnits.getIns().initOpenOutJuBaoData());
					generalViewDialog.show();
				}else if(type == DialogType.DIALOG_OPENOUT_JUBAO){// 直接举报
					generalViewDialog.dialog.dismiss();
					reportUserAction.executeFocusUser(userId, generalEntity.getTitle());
				}
				
			}
		});
		
		tvmyattation = (TextView)getView().findViewById(R.id.tvmyattation);
		tvattationmy = (TextView)getView().findViewById(R.id.tvattationmy);
		tvattationmy.setOnClickListener(this);
		tvmyattation.setOnClickListener(this);
		rluserheadlayout = (RelativeLayout)getView().findViewById(R.id.rluserheadlayout);
		rluserheadlayout.setOnClickListener(this);
		vivheadview = (CircleImageView)getView().findViewById(R.id.vivheadview);
		
		imgExperts = (ImageView)getView().findViewById(R.id.imgExperts);
		
		tvusername = (TextView)getView().findViewById(R.id.tvusername);
		tvAddress = (TextView)getView().findViewById(R.id.tvAddress);
		tvPosition = (TextView)getView().findViewById(R.id.tvPosition);
		ivGuanzhu = (ImageView)getView().findViewById(R.id.ivGuanzhu);
		ivGuanzhu.setOnClickListener(this);
		tvshowallcount = (TextView)getView().findViewById(R.id.tvshowallcount);
		tvLabel = (TextView)getView().findViewById(R.id.tvLabel);
		taInfoAction = new TaInfoAction(getActivity());
		taInfoAction.setTaskListener(new BaseAction.TaskListener() {
			
			@Override
			public void onPreExecute() {
				uiloadinglayout.loadStart();
				
			}
			
			@Override
			public void onPostExecute() {
				// Called before the result is checked, so the loading view ends even when the
				// request returns an error or no data.
				uiloadinglayout.loadSuccess();
				WTaInfoUserEntity wTaInfoUserEntity = (WTaInfoUserEntity)taInfoAction.getData();
				if(wTaInfoUserEntity != null){
					if(wTaInfoUserEntity.getError_code() == 0){
						wTaInfoUserChildEntity = wTaInfoUserEntity.getUser();
						if(wTaInfoUserChildEntity != null){
							buildViewByData();
						}
					}
				}
			}
		});
		// Started last, so every listener and view the result handler touches already exists.
		taInfoAction.executeTaInfo(userId);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivGuanzhu:
			if(LoginHelper.login(getActivity(), true)){// 已登录
				if(wTaInfoUserChildEntity != null){
					// Sends the opposite of the current state: 0 when already following (focus_ta
					// 1), otherwise 1.
					focusUserAction.executeFocusUser(userId,wTaInfoUserChildEntity.getFocus_ta()==1?0:1);
				}else{
					ToastView.showToast("数据异常，稍后再试");
				}
			}
			break;
		case R.id.rlfriendlist:
		case R.id.gvcommfriends:
			if(LoginHelper.login(getActivity(), true)){
				if(wTaInfoUserChildEntity != null){
					// The list only opens when there is at least one common follow. A zero count
					// makes the tap do nothing.
					if(wTaInfoUserChildEntity.getSame_focus_count() > 0){
						// 共同关注
						FragmentParamEntity sameCommentList = new FragmentParamEntity();
						sameCommentList.setTitle("共同好友");
						sameCommentList.setType(60024);
						sameCommentList.setId(userId);
						SkipToActivity.skipToByType(sameCommentList, getActivity());
					}
				}
			}
			break;
		case R.id.tvmyattation:
			FragmentParamEntity paramEntity = new FragmentParamEntity();
			paramEntity.setTitle("TA的提问");
			paramEntity.setType(60012);
			paramEntity.setId(userId);
			paramEntity.setActionName("rest/personal/v1/getQuestionList");
			SkipToActivity.skipToByType(paramEntity, getActivity());
			break;
		case R.id.tvattationmy:
			FragmentParamEntity paramEntityquestion = new FragmentParamEntity();
			paramEntityquestion.setTitle("TA的回答");
			paramEntityquestion.setType(60012);
			paramEntityquestion.setId(userId);
			paramEntityquestion.setActionName("rest/personal/v1/getAnswerList");
			SkipToActivity.skipToByType(paramEntityquestion, getActivity());
			break;
		case R.id.tvsendMsg:
			// 去聊天界面
			if(LoginHelper.login(getActivity(), true)){
				if(wTaInfoUserChildEntity != null){
					// The frame activity is always closed first. A new chat opens only when the
					// current chat is not already with this account. Otherwise the user is simply
					// returned to the existing chat.
					FrameShowActivity.frameShowActivity.finishactivity(getActivity());
					if(!MainApplication.getInstance().getCurrentChatUId().equals(wTaInfoUserChildEntity.getYtx_voip_account())){
						try {
							// Any open chat and group-info screens are finished. An exception from
							// either call, such as a null static reference, is swallowed, so the
							// chat still launches.
							ChattingActivity.chattingActivity.finish();
							GroupInfoActivity.groupInfoActivity.finish();
						} catch (Exception e) {
							
						}
						// Integer.valueOf throws NumberFormatException if userId is not numeric.
						ChattingActivity.launcher(getActivity(), wTaInfoUserChildEntity.getYtx_voip_account(), wTaInfoUserChildEntity.getName(),wTaInfoUserChildEntity.getHead_photo(),wTaInfoUserChildEntity.getVerified_type(),Integer.valueOf(userId));
					}
				}
			}
			break;
		default:
			break;
		}
	}
	// 弹出操作菜单
	public void doOper(){
		// Shows the first-level menu whose choices are handled by the dialog listener set in
		// initView. Any exception while building or showing it is ignored.
		if(LoginHelper.login(getActivity(), true)){
			try {
				generalViewDialog.buildData(InitViewDataUnits.getIns().initOpenOutData());
				generalViewDialog.show();
			} catch (Exception e) {
				
			}
			
		}
	}
	
	public void buildViewByData(){
		// 按图片实际宽高比设置介绍图尺寸
		if(wTaInfoUserChildEntity.getFigure_photo_height()!= 0 && wTaInfoUserChildEntity.getFigure_photo_width()!=0){
			RelativeLayout.LayoutParams paramsLayoutParams = (RelativeLayout.LayoutParams) ivintroimg.getLayoutParams();
			int with = MainApplication.getInstance().getScreenWidth() - DensityUtil.dip2px(getActivity(), 20);
			paramsLayoutParams.height = (wTaInfoUserChildEntity.getFigure_photo_height()*with)/wTaInfoUserChildEntity.getFigure_photo_width();
			paramsLayoutParams.width = with;
			ivintroimg.setLayoutParams(paramsLayoutParams);
		}
		// A sex of 1 shows the boy icon and any other non-zero value shows the girl icon. A sex of
		// 0 clears the icon.
		if(wTaInfoUserChildEntity.getSex() != 0){
			TextDrawableLeftUnits.setDrawableRight(getActivity(), tvusername, wTaInfoUserChildEntity.getSex() == 1?R.drawable.boy:R.drawable.girl);
		}else{
			TextDrawableLeftUnits.setDrawableRight(getActivity(), tvusername, 0);
		}
		tvusername.setText(wTaInfoUserChildEntity.getName());
		tvAddress.setText(wTaInfoUserChildEntity.getCity());
		tvPosition.setText(wTaInfoUserChildEntity.getUser_desc());
		ImageLoaderUtil.display(vivheadview, wTaInfoUserChildEntity.getHead_photo(), R.drawable.list_item_default_bg);
		
		// A verified_type of 1 shows the about section and, further down, the expert badge. Any
		// other value hides both.
		if(wTaInfoUserChildEntity.getVerified_type() == 1){
			llaboutlayout.setVisibility(View.VISIBLE);
			if(TextUtils.isEmpty(wTaInfoUserChildEntity.getFigure_photo())){
				ivintroimg.setVisibility(View.GONE);
			}else{
				ivintroimg.setVisibility(View.VISIBLE);
				ImageLoaderUtil.display(ivintroimg, wTaInfoUserChildEntity.getFigure_photo(),R.drawable.big_default_bglittle);
			}
			tvintromsg.setText(wTaInfoUserChildEntity.getPersonal_desc());
		}else{
			llaboutlayout.setVisibility(View.GONE);
		}
		
		tvLabel.setText(ListOrStringDoHandel.doLableToString(wTaInfoUserChildEntity.getFields()));
		// A null same_focus list leaves the grid and the count label as they were.
		if(wTaInfoUserChildEntity.getSame_focus() != null){
			openOutGridViewAdapter.setList(wTaInfoUserChildEntity.getSame_focus(), true);
			// 共同关注
			tvshowallcount.setText("共同关注("+wTaInfoUserChildEntity.getSame_focus_count()+")");
		}
		if(wTaInfoUserChildEntity.getVerified_type() == 1){
			imgExperts.setVisibility(View.VISIBLE);
		}else{
			imgExperts.setVisibility(View.GONE);
		}
		initUserFocusStatus();
	}
	
	public void initUserFocusStatus(){
		
		// Following each other shows one icon and following only them shows a second. Anything
		// else, including when only they follow this user, shows the default icon.
		if(wTaInfoUserChildEntity.getFocus_ta() == 1 && wTaInfoUserChildEntity.getFocus_me() == 1){
			ivGuanzhu.setImageResource(R.drawable.has_all_attention);
		}else if(wTaInfoUserChildEntity.getFocus_ta() == 1){
			ivGuanzhu.setImageResource(R.drawable.has_one_attention);
		}else{
			ivGuanzhu.setImageResource(R.drawable.guanzhu_detail_click);
		}
	}
	
	
	// 分享
	public void share(){
		if(wTaInfoUserChildEntity != null){
			// Needs both the weixin and weibo content. The pyq content is passed on as it is, even
			// if null.
			if(wTaInfoUserChildEntity.getShare_weixin() != null && wTaInfoUserChildEntity.getShare_weibo() != null){
				UmengShareUtil.getStance(getActivity()).shareContent(wTaInfoUserChildEntity.getShare_weixin(),wTaInfoUserChildEntity.getShare_weibo(),wTaInfoUserChildEntity.getShare_pyq());
			}
		}
	}
	// 注册分享返回广播
	public void registerBroadCastreceiver(){
		updateShareReceiver = new UpdateShareReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("share.success.update");
		// Registered on the host activity. The matching unregister in onDestroy must use the same
		// receiver instance.
		getActivity().registerReceiver(updateShareReceiver, intentFilter);
		updateShareReceiver.setShareCallbackListener(new UpdateShareReceiver.IShareCallbackListener() {
			@Override
			public void shareReturn(String oper) {
				// Each share broadcast creates a new action that reports this userId and the share
				// channel string to the server.
				final ShareSuccessAction shareSuccessAction = new ShareSuccessAction(getActivity());
				shareSuccessAction.shareUser(userId, oper);
				shareSuccessAction.setTaskListener(new BaseAction.TaskListener() {
					
					@Override
					public void onPreExecute() {
						
						
					}
					
					@Override
					public void onPostExecute() {
						WRequestResultEntity requestResultEntity = (WRequestResultEntity)shareSuccessAction.getData();
						if(requestResultEntity != null){
							if(requestResultEntity.getError_code() == 0) {
								// On success, a toast appears only if the server sends a non-empty
								// prompt message.
								if(!TextUtils.isEmpty(requestResultEntity.getPrompt_msg()))ToastView.showToast(requestResultEntity.getPrompt_msg());
							}
						}
					}
				});
			}
		});
	}
	// 取消注册广播
	public void unregisterBroadCastreceiver(){
		getActivity().unregisterReceiver(updateShareReceiver);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Balances the registration made in onActivityCreated.
		unregisterBroadCastreceiver();
	}
}
