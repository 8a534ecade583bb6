/*
 * Shows one question and its answers: a list header with the asker, the question text, a folding
 * description and image, topic tags and a follow counter, above a paged list of answers.
 * onActivityCreated binds the views and sets callbacks on three actions: detail loading, reward
 * score and follow toggling. It also registers a share broadcast receiver, which onDestroy
 * unregisters. onLoadData asks for either a fresh first page or the next page, and the detail
 * callback rebuilds the header on refresh and adds answers on both paths. The question entity from
 * the last refresh stays null until the first load returns, and click, share and header code all
 * read it.
 */
package com.caltarel.youwen.fragment;

import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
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
import com.chinainternetthings.view.ExpandAnimation;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.RequestDetailListAction;
import com.caltarel.youwen.action.ScoreDoHandelAction;
import com.caltarel.youwen.action.ShareSuccessAction;
import com.caltarel.youwen.action.StarQuestionAction;
import com.caltarel.youwen.activity.PhotoListActivity;
import com.caltarel.youwen.activity.RequestFriendsActivity;
import com.caltarel.youwen.activity.UpdateShareReceiver;
import com.caltarel.youwen.activity.WAddAnsActivity;
import com.caltarel.youwen.activity.WZuiWenActivity;
import com.caltarel.youwen.adapter.WRequestDetailAdapter;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.FragmentParamEntity;
import com.caltarel.youwen.bean.Photo;
import com.caltarel.youwen.bean.UserChildEntity;
import com.caltarel.youwen.bean.WAnswersEntity;
import com.caltarel.youwen.bean.WQuestionEntity;
import com.caltarel.youwen.bean.WRequestDetailEntity;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.dialogview.MoreSettingDialog;
import com.caltarel.youwen.dialogview.RequestDetailUpDialog;
import com.caltarel.youwen.help.LoginHelper;
import com.caltarel.youwen.help.UmengShareUtil;
import com.caltarel.youwen.inter.comm.IMainCommFirstListener;
import com.caltarel.youwen.util.ClipboardManagerUnits;
import com.caltarel.youwen.util.ListOrStringDoHandel;
import com.caltarel.youwen.util.TextDrawableLeftUnits;
import com.caltarel.youwen.widget.CircleImageView;
import com.caltarel.youwen.widget.ToastView;
import com.caltarel.youwen.widget.WordChooseWrapView;

import net.caltarel.youwen.fragmentmanager.SkipToActivity;

//问题详情
public class WRequestDetailFragment extends CommBaseFragment implements View.OnClickListener,WordChooseWrapView.IItemCallBackListener{
	/**
	 * Created in onActivityCreated after the detail listener that uses it. That listener only runs
	 * once a load has finished, by which time the adapter exists.
	 */
	private WRequestDetailAdapter itemAdapter = null;
    private RequestDetailListAction requestDetailListAction = null;
    /**
     * The last detail response. It stays null until a load succeeds, so the ftvans click does
     * nothing before then.
     */
    private WRequestDetailEntity mainEntity = null;

	private TextView ftvupinfo = null;
	private RequestDetailUpDialog updialog = null;
	private TextView ftvans = null;

	private LinearLayout rlbottom = null;
	private RelativeLayout rlcontent = null;

	/************************************headview begin*****************************************************************/
	private CircleImageView vivheadview;
	private TextView tvName;
	private ImageView imgExperts;
	private TextView tvTime;
	private TextView tvAddress;
	private TextView ftviewContent;
	private TextView anscontetinfo;						//描述
	private TextView ttguanzhu,ttvtongwen;				//关注，解答人数
	private ImageView ivimg,ivpostopen;

	/************************************headview end*****************************************************************/
	private View headView;
	/**
	 * Passed as a string to every request, but the invite and report paths parse it with
	 * Integer.valueOf, so it must hold a decimal integer.
	 */
	private String question_id = "0";
	/**
	 * Reward options taken from the question in buildHeadViewData. While it is empty, the
	 * raise-reward click only shows a retry toast and sends nothing.
	 */
	private String score_result = "";
	//是否展开或者合并
	private boolean hasOpen = false;

	private ScoreDoHandelAction scoreDoHandelAction = null;

	/***********************************登陆用户**************************************************/
	private LinearLayout llupxxlayout=null;
	private TextView ftJifen;  //积分
	private TextView tvansTo,tvyaoqing;
	/***********************************登陆用户**************************************************/
	public WRequestDetailFragment(){

	}

	public WRequestDetailFragment(String question_id){
		super();
		this.question_id = question_id;

	}
	@Override
	public void onResume() {
		super.onResume();
		// The flag is app-wide. A successful follow toggle sets it, and clearing it here means
		// only the first screen to resume after that reloads.
		if(MainApplication.getInstance().isRefreshUI()){
    		startRefresh();
    		MainApplication.getInstance().setRefreshUI(false);
    	}
	}




	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.request_detail_fragment, null);
        // Inflated on its own so it can be added as a list header, which happens in
        // onActivityCreated.
        headView = inflater.inflate(R.layout.request_detail_headview_layout, null);
        super.initXListView(view);
        super.initNotDataView(view);
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
		return view;
	}
	private WordChooseWrapView wordchooseview = null;

	private IShowIsMineListener isMineListener = null;
	private MoreSettingDialog moreSettingDialog = null;


	public IShowIsMineListener getIsMineListener() {
		return isMineListener;
	}
	public void setIsMineListener(IShowIsMineListener isMineListener) {
		this.isMineListener = isMineListener;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Only a positive score is sent to the server; zero or a negative choice from the dialog
		// is dropped.
		updialog= RequestDetailUpDialog.getIns(this.getActivity());
		updialog.setUpScoreListener(new RequestDetailUpDialog.IUpScoreListener() {
			@Override
			public void callbackScore(int score) {
				if(score>0){
					scoreDoHandelAction.setScore(question_id, score+"");
				}
			}
		});
		// The dialog callback above reads scoreDoHandelAction only when it fires, which is after
		// this assignment.
		scoreDoHandelAction = new ScoreDoHandelAction(getActivity());
		scoreDoHandelAction.setTaskListener(new BaseAction.TaskListener() {
    		@Override
    		public void onPreExecute() {}
			@Override
    		public void onPostExecute() {
    			// doType 0 is handled as the score lookup, which opens the dialog with the reward
    			// options and the user's own score. doType 1 is handled as the raise result: it
    			// shows a toast and reloads on success, or shows the server message on failure.
    			if(scoreDoHandelAction.getDoType() == 0){
    				WRequestResultEntity wRequestResultEntity = (WRequestResultEntity)scoreDoHandelAction.getData();
        			if(wRequestResultEntity!=null&&wRequestResultEntity.getError_code()==0){
    					updialog.initView(score_result,wRequestResultEntity.getMy_score());
    					updialog.show();
        			}
    			}else if(scoreDoHandelAction.getDoType() == 1){
    				WRequestResultEntity wRequestResultEntity = (WRequestResultEntity)scoreDoHandelAction.getData();
    				if(wRequestResultEntity!=null){
    					if(wRequestResultEntity.getError_code()==0){
    						ToastView.showToast("提高悬赏成功");
    						startRefresh();
    					}else{
    						ToastView.showToast(wRequestResultEntity.getError_msg());
    					}
    				}
    			}
    		}
    	});
		// Hidden until the first refresh result fills it, so an empty header never appears.
		headView.setVisibility(View.GONE);
		listView.addHeaderView(headView);
		wordchooseview = (WordChooseWrapView) headView.findViewById(R.id.wordchooseview);
		ftJifen = (TextView) headView.findViewById(R.id.ftJifen);
		wordchooseview.setItemCallBackListener(this);
		ivpostopen = (ImageView) getView().findViewById(R.id.ivpostopen);
		llupxxlayout=(LinearLayout) getView().findViewById(R.id.llupxxlayout);
		ftvans = (TextView) getView().findViewById(R.id.ftvans);
		ftvans.setOnClickListener(this);
		ftvupinfo = (TextView) getView().findViewById(R.id.ftvupinfo);
		tvansTo = (TextView) getView().findViewById(R.id.tvansTo);
		tvyaoqing = (TextView) getView().findViewById(R.id.tvyaoqing);
		tvansTo.setOnClickListener(this);
		tvyaoqing.setOnClickListener(this);
		ftvupinfo.setOnClickListener(this);
		listView.setDivider(null);
		rlbottom = (LinearLayout) getView().findViewById(R.id.rlbottom);
		vivheadview = (CircleImageView) getView().findViewById(R.id.vivheadview);
		imgExperts = (ImageView)getView().findViewById(R.id.imgExperts);
		tvName = (TextView) getView().findViewById(R.id.tvName);
		tvTime = (TextView) getView().findViewById(R.id.tvTime);
		tvAddress = (TextView) getView().findViewById(R.id.tvAddress);
		ftviewContent = (TextView) getView().findViewById(R.id.ftviewContent);
		ftviewContent.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// Copies the question text. Returning false leaves the long press unconsumed.
				ClipboardManagerUnits.clipboardManager(getActivity(), ftviewContent.getText().toString());
				 ToastView.showToast("已复制到粘贴板");
				return false;
			}
		});
		anscontetinfo = (TextView) getView().findViewById(R.id.anscontetinfo);
		ttguanzhu = (TextView) getView().findViewById(R.id.ttguanzhu);
		ttvtongwen = (TextView) getView().findViewById(R.id.ttvtongwen);
		rlcontent = (RelativeLayout) getView().findViewById(R.id.rlcontent);
		ivimg = (ImageView) getView().findViewById(R.id.ivimg);
		ivimg.setOnClickListener(this);
		RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) ivimg.getLayoutParams();
		// The image is full screen width and three fifths of it in height, with integer division
		// done first: a width of 1080 gives 1080/5=216, then 216*3=648.
		relParams.height = MainApplication.getInstance().getScreenWidth()/5*3;
		relParams.width = MainApplication.getInstance().getScreenWidth();
		ivimg.setLayoutParams(relParams);
		rlcontent.setOnClickListener(this);
		ttguanzhu.setOnClickListener(this);
		ttvtongwen.setOnClickListener(this);
        // Makes links inside the question content clickable.
        ftviewContent.setMovementMethod(LinkMovementMethod.getInstance());
		requestDetailListAction  = new RequestDetailListAction(getActivity());
		requestDetailListAction.setTaskListener(new BaseAction.TaskListener() {
    		@Override
    		public void onPreExecute() {}
    		@Override
    		public void onPostExecute() {
    			Object object  = requestDetailListAction.getData();
    			if(object != null){
    				 mainEntity = (WRequestDetailEntity)object;
    				 if(mainEntity!=null){
    					 // On a refresh the old answers are cleared and the header is rebuilt from
    					 // the new question. Load-more responses only add answers.
    					 if(isRefresh){
    						 itemAdapter.clear();
    						 headView.setVisibility(View.VISIBLE);
    						 wRequestDetailRequestionEntity = mainEntity.getQuestion();  //获取问题数据
    						 buildHeadViewData();
    					 }
    					 if(mainEntity.getAnswers()!=null){
    						 itemAdapter.setList(mainEntity.getAnswers(),isRefresh);
    					 }
    				 }
					 uiNotDataView.gone();
					// has_more of 0 turns off the load-more footer. Any other value keeps it on.
					if(mainEntity.getHas_more() == 0){
						showLoadMore(false);
					}else{
						showLoadMore(true);
					}
    				 stopRefresh();
    			}else{
    				// stopRefresh runs on both branches, so a null response still ends the loading
    				// state.
    				stopRefresh();
    				if(isRefresh&&hasData(itemAdapter)){
    					uiNotDataView.show();
    				}
    			}
    		}
    	});
		 itemAdapter = new WRequestDetailAdapter(getActivity());
		 itemAdapter.setMainCommFirstListener(new IMainCommFirstListener() {
				@Override
				public void headonclick(int userId,int anonymous) {
					// The row's anonymous flag is forwarded so the profile page can handle
					// anonymous answers.
					SkipToActivity.skipToUserMainPageByType("TA的主页", 60014, getActivity(), userId, anonymous);
				}
				@Override
				public void commfirst(int type, int position) {

				}
			});
		 setAdater(itemAdapter);
		 // The first load starts only after the adapter is attached.
		 startRefresh();
		 vivheadview.setOnClickListener(this);
		 starQuestionAction = new StarQuestionAction(getActivity());
		starQuestionAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
			}
			@Override
			public void onPostExecute() {
				//更新标记状态
				try{
					WRequestResultEntity resultEntity = (WRequestResultEntity)starQuestionAction.getData();
					 // Cleared before the result is checked, so a server error still lets the next
					 // follow click through. A null result throws at the next line and is
					 // swallowed by the catch.
					 hasCommentStatus = false;
					if(resultEntity.getError_code() == 0){  //请求成功
						int initQuest =  wRequestDetailRequestionEntity.getStar_question_count();
						if(starQuestionAction.getStar_flag() == 1){
							 wRequestDetailRequestionEntity.setStar_question_count(initQuest + 1);
						}
						else if(starQuestionAction.getStar_flag() == 0){
							// The count is clamped at zero. For example, unfollowing at a count of
							// 0 gives -1, which is stored as 0.
							int opernumber = initQuest - 1;
							wRequestDetailRequestionEntity.setStar_question_count(opernumber>=0?opernumber:0);
						}
						wRequestDetailRequestionEntity.setStar_flag(starQuestionAction.getStar_flag());
						showCommQuestion();
						// Makes the next screen that resumes reload, so other lists pick up the
						// new follow count.
						MainApplication.getInstance().setRefreshUI(true);
					}else{
						ToastView.showToast(resultEntity.getError_msg());
					}
				}catch(Exception e){
				}
			}
		});

		 /***************************************分享刷新******************************************/
		 registerBroadCastreceiver(); //注册分享广播
		 /***************************************************************************************/
	}

	@Override
	public void startRefresh() {
		super.startRefresh();
	}

	/**************************************************分享刷新广播注册********************************************/
	private UpdateShareReceiver updateShareReceiver = null;
	/**
	 * Any earlier receiver is unregistered first, so calling this twice does not leave two
	 * receivers registered.
	 */
	public void registerBroadCastreceiver(){
		if(updateShareReceiver != null){
			getActivity().unregisterReceiver(updateShareReceiver);
		}
		updateShareReceiver = new UpdateShareReceiver();
		// The broadcast action the receiver listens for; a sender must use the same string.
		String MAIN_UPDATE_INFO_BROACAST = "share.success.update";
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(MAIN_UPDATE_INFO_BROACAST);
		getActivity().registerReceiver(updateShareReceiver, intentFilter);
		updateShareReceiver.setShareCallbackListener(new UpdateShareReceiver.IShareCallbackListener() {
			
			@Override
			public void shareReturn(final String oper) {
				//上报分享成功
				final ShareSuccessAction shareSuccessAction = new ShareSuccessAction(getActivity());
				// Reports which share channel succeeded. The response only produces a toast, and
				// only when error_code is 0 and a prompt message is present.
				shareSuccessAction.shareQuestion(wRequestDetailRequestionEntity.getId()+"", oper);
				//回调
				shareSuccessAction.setTaskListener(new BaseAction.TaskListener() {
					
					@Override
					public void onPreExecute() {}
					
					@Override
					public void onPostExecute() {
						WRequestResultEntity requestResultEntity = (WRequestResultEntity)shareSuccessAction.getData();
						if(requestResultEntity!= null){
							if(requestResultEntity.getError_code() == 0&&!TextUtils.isEmpty(requestResultEntity.getPrompt_msg())){
								ToastView.showToast(requestResultEntity.getPrompt_msg());
							}
						}
					}
				});
			}
		});
	}
	/**
	 * Called from onDestroy to balance the registration made in onActivityCreated.
	 */
	public void unregisterBroadCastreceiver(){
		getActivity().unregisterReceiver(updateShareReceiver);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		super.onItemClick(parent, view, position, id);
		try {
			// Two list rows come before the first answer, so position 2 maps to answer 0. Any
			// exception from the lookup or cast is swallowed and nothing opens.
			WAnswersEntity detailDialogEnttiy = (WAnswersEntity) itemAdapter.getItem(position-2);
			if(detailDialogEnttiy != null){
				FragmentParamEntity fragmentParamEntity = new FragmentParamEntity();
				fragmentParamEntity.setType(60005);
				fragmentParamEntity.setId(detailDialogEnttiy.getId()+"");
				fragmentParamEntity.setTitle(detailDialogEnttiy.getUser_name()+"的回答");
				SkipToActivity.skipToByType(fragmentParamEntity, getActivity());
			}
		}catch (Exception e) {

		}
	}

	@Override
	public void onLoadData() {
		super.onLoadData();
		uiNotDataView.gone();
		//刷新或加载更多请求
		requestDetailListAction.execLoad(question_id, isRefresh, isRefresh?"":ListOrStringDoHandel.doDetailIdsToString(itemAdapter.getAlObjects()));
	}


	/**
	 * Counts follow clicks for the life of this fragment and is never reset. After five clicks,
	 * later clicks only show a warning.
	 */
	private int clickClickCount = 0;
	@Override
	public void onClick(View v) {
		int checkId = v.getId();
		// Requires login and reward options from a loaded header before the score lookup is sent.
		if (checkId == R.id.ftvupinfo) {  //提高分数
			if(LoginHelper.login(getActivity(), true)){
				if(TextUtils.isEmpty(score_result)){
					ToastView.showToast("稍后重试");
				}else{
					scoreDoHandelAction.loadScore(question_id);
				}
			}
		} else if (checkId == R.id.tvansTo) {  //回答
			if(LoginHelper.login(getActivity(), true)){
				WAddAnsActivity.launcher(getActivity(), question_id);
			}
		} else if (checkId == R.id.tvyaoqing) {
			if(LoginHelper.login(getActivity(), true)){   //邀请回答
				RequestFriendsActivity.launcher(getActivity(), 1, 0, Integer.valueOf(question_id), true);
			}
		} else if (checkId == R.id.ftvans) {
			if(mainEntity!= null){
				WQuestionEntity wQuestionEntity = mainEntity.getQuestion();
				FragmentParamEntity fragmentParamEntity = new FragmentParamEntity();
				fragmentParamEntity.setType(60001);
				fragmentParamEntity.setId(wQuestionEntity.getId()+"");
				fragmentParamEntity.setTitle("待回答");
				SkipToActivity.skipToByType(fragmentParamEntity, getActivity());
			}
		} else if (checkId == R.id.ttguanzhu) {
			if(LoginHelper.login(getActivity(), true)){   //关注
				if(clickClickCount<5){
					clickClickCount++;
					// Allows one follow request in flight at a time. The flag sent is the opposite
					// of the current one: star_flag 1 sends 0, anything else sends 1.
					if(!hasCommentStatus){
						hasCommentStatus = true;
						starQuestionAction.executeDetail(wRequestDetailRequestionEntity.getId()+"", wRequestDetailRequestionEntity.getStar_flag()==1?0:1);	
					}else{
						ToastView.showToast(getResources().getString(R.string.oper_fast_info));
					}
				}else{
					ToastView.showToast(getResources().getString(R.string.oper_wran));
				}
			}
		} else if (checkId == R.id.ttvtongwen) {
			//同问：无操作
		} else if (checkId == R.id.vivheadview) {
		   if (wRequestDetailRequestionEntity != null) {
			   SkipToActivity.skipToUserMainPageByType("TA的主页", 60014, getActivity(), wRequestDetailRequestionEntity.getCreate_user(), 0);
		   }
		} else if (checkId == R.id.rlcontent) {
			// Toggles folding of the description and image, then redraws that area.
			hasOpen = !hasOpen;
			showTextOrPic();
		} else if (checkId == R.id.ivimg) {  //图片点击
		   if(wRequestDetailRequestionEntity != null){
			   Photo photo = new Photo();
			   // The full-size image link goes into the small-image field of the Photo passed to
			   // the viewer.
			   photo.setSmallImageLink(wRequestDetailRequestionEntity.getFull_images());
			   PhotoListActivity.launcher(getActivity(), photo);
		   }
		}
	}


	/**
	 * Runs ExpandAnimation on the target over 300 ms; the type selects the animation's direction.
	 */
	public void animateView(final View target,final int type){
		ExpandAnimation expandAni = new ExpandAnimation(target, type);
		expandAni.setDuration(300);
		target.startAnimation(expandAni);
	}

	/**
	 * Passes type 1 to show the bottom bar and type 0 to hide it.
	 */
	public void showOrhide(boolean show){
		if(show){
			animateView(rlbottom, 1);
		}else{
			animateView(rlbottom, 0);
		}
	}

	/**
	 * Does nothing until a question has loaded. Otherwise it hands the WeChat, Weibo and Moments
	 * share payloads to the share helper.
	 */
	public void oper() {
		if (wRequestDetailRequestionEntity != null) {
			UmengShareUtil.getStance(getActivity()).shareContent(
					wRequestDetailRequestionEntity.getShare_weixin(),
					wRequestDetailRequestionEntity.getShare_weibo(),
					wRequestDetailRequestionEntity.getShare_pyq());
		}
	}

	/**
	 * Filled on each refresh from mainEntity.getQuestion() and then changed in place by follow
	 * toggles.
	 */
	private WQuestionEntity wRequestDetailRequestionEntity = null;
	private StarQuestionAction starQuestionAction						= null;				//关注相关

	/*******************************请求头部显示****************************************/
	public void buildHeadViewData(){
		// Everything runs inside one try, so an exception partway through leaves the header partly
		// filled.
		try{
			if(wRequestDetailRequestionEntity!= null){
				// Ownership is checked against the string user id from getUserId_2 here, but
				// against the numeric id of the user model below, so the listener and the
				// owner-only controls can disagree if those two sources differ.
				if((wRequestDetailRequestionEntity.getCreate_user()+"").equals(MainApplication.getInstance().getUserId_2())){
					if(isMineListener!= null){
						isMineListener.ismine(true);
					}
				}else{
					if(isMineListener!= null){
						isMineListener.ismine(false);
					}
				}
				// Saved for the raise-reward click, which refuses to act while this value is
				// empty.
				score_result = wRequestDetailRequestionEntity.getReward_option();

				tvName.setText(wRequestDetailRequestionEntity.getUser_name());
				tvTime.setText(wRequestDetailRequestionEntity.getCreate_time());
				tvAddress.setText(wRequestDetailRequestionEntity.getUser_desc());
				ftvans.setText(wRequestDetailRequestionEntity.getSchedule_count()+"人待回答");
				ttvtongwen.setText(wRequestDetailRequestionEntity.getAnswer_count()+"个回答");
				ImageLoaderUtil.display(vivheadview,wRequestDetailRequestionEntity.getHead_photo(), R.drawable.list_item_default_bg);
				ftviewContent.setText(wRequestDetailRequestionEntity.getContent());
				ftJifen.setText(wRequestDetailRequestionEntity.getReward_score()+"积分");

			/******************登陆用户********************************************/
				UserChildEntity childEntity = MainApplication.getInstance().getUserModel();
				// Only the question's creator sees the raise-reward area and the pending-answer
				// count. Other users and logged-out visitors see neither.
				if (childEntity!=null){
					if(wRequestDetailRequestionEntity.getCreate_user()==childEntity.getId()){
						llupxxlayout.setVisibility(View.VISIBLE);
						ftvans.setVisibility(View.VISIBLE);
					}else{
						llupxxlayout.setVisibility(View.GONE);
						ftvans.setVisibility(View.GONE);
					}
				}else{
					llupxxlayout.setVisibility(View.GONE);
					ftvans.setVisibility(View.GONE);
				}

			/******************登陆用户********************************************/
				wordchooseview.addTemp(wRequestDetailRequestionEntity.getFields());
				showTextOrPic();
			/**************************status 与关注状态****************************/
					showCommQuestion();
			/**************************status 与关注状态****************************/
					if(wRequestDetailRequestionEntity.getVerified_type() == 1){
						imgExperts.setVisibility(View.VISIBLE);
					}else{
						imgExperts.setVisibility(View.GONE);
					}

			/**************************status 与关注状态****************************/

			}
		}catch (Exception e) {
		}

	}

	/**
	 * Redraws the follower count and switches the icon between the selected drawable (star_flag 1)
	 * and the normal one (any other value).
	 */
	public void showCommQuestion(){
		if(wRequestDetailRequestionEntity!= null){
			ttguanzhu.setText(wRequestDetailRequestionEntity.getStar_question_count()+"人关注");
			if(wRequestDetailRequestionEntity.getStar_flag() == 1){							//1表示关注，0表示没关注
				TextDrawableLeftUnits.setDrawableLeft(getActivity(), ttguanzhu, R.drawable.btn_tongwen_select);
			}else{
				TextDrawableLeftUnits.setDrawableLeft(getActivity(), ttguanzhu, R.drawable.btn_tongwen_normal);
			}
		}
	}

	/**
	 * Without a description, the image is shown directly if there is one; otherwise the whole
	 * content block is hidden. With a description of 55 characters and hasOpen false, the first 40
	 * characters plus "..." are shown with the arrow, and expanding shows all 55. A description of
	 * exactly 40 characters still gets "...".
	 */
	public void showTextOrPic(){
		if(wRequestDetailRequestionEntity!= null){
			String description = wRequestDetailRequestionEntity.getDescription();
			if(TextUtils.isEmpty(description)){								//没有描述
				anscontetinfo.setVisibility(View.GONE);
				ivpostopen.setVisibility(View.GONE);
				if(wRequestDetailRequestionEntity.getHas_image()==1){
					ivimg.setVisibility(View.VISIBLE);
					ImageLoaderUtil.display(ivimg,wRequestDetailRequestionEntity.getImages(), R.drawable.big_default_bglittle);
				}else{		//没图片
					ivimg.setVisibility(View.GONE);
					rlcontent.setVisibility(View.GONE);
				}
			}else{									//有文字
				rlcontent.setVisibility(View.VISIBLE);
				if(description.length()>=40){					//40字及以上
					if(!hasOpen){						//缩
						anscontetinfo.setText(description.substring(0, 40)+"...");
						ivpostopen.setVisibility(View.VISIBLE);
					}else{								//伸开
						anscontetinfo.setText(description);
					}
				}else{									//小于40
					anscontetinfo.setText(description);
					// INVISIBLE keeps the arrow's space in the layout so the text does not shift.
					ivpostopen.setVisibility(View.INVISIBLE);
				}
				if(wRequestDetailRequestionEntity.getHas_image()==1){
					// When there is an image, the arrow stays visible even for short text, because
					// clicking still reveals the image.
					ivpostopen.setVisibility(View.VISIBLE);
					if(hasOpen){
						ivimg.setVisibility(View.VISIBLE);
					}
					else{
						ivimg.setVisibility(View.GONE);
					}
					ImageLoaderUtil.display(ivimg,wRequestDetailRequestionEntity.getImages(), R.drawable.big_default_bg);
				}else{
					ivimg.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterBroadCastreceiver();
	}
	/**
	 * True while a follow request is pending. It is set in onClick and cleared in the star action
	 * callback.
	 */
	private boolean hasCommentStatus = false;
	@Override
	public void callClick(String title, int tag) {
		FragmentParamEntity fragmentParamEntity = new FragmentParamEntity();
		fragmentParamEntity.setType(60004);
		fragmentParamEntity.setId(tag+"");
		fragmentParamEntity.setTitle(title);
		SkipToActivity.skipToByType(fragmentParamEntity, getActivity());
	}


	/*****************************弹出窗口处理***********************************/
	public void doMore(Activity activity){
		// The report option opens the report screen with this question's id. If the id does not
		// parse, the exception is swallowed and nothing opens. The setting and delete callbacks do
		// nothing.
		moreSettingDialog = MoreSettingDialog.getIns(activity);
		moreSettingDialog.initView();
		moreSettingDialog.setSettingQxListener(new MoreSettingDialog.ISettingQxListener() {

			@Override
			public void qxSetting() {

			}

			@Override
			public void qxJuBao() {    //举报
				try{
					WZuiWenActivity.launcher(getActivity(), "举报",2,0,0,Integer.valueOf(question_id));

				}catch (Exception e) {
				}

			}

			@Override
			public void delete() {

			}
		});
		moreSettingDialog.showTypeByUserStatus(false);
	}

	/**
	 * Called from buildHeadViewData with true when the current user created the question, and
	 * false otherwise.
	 */
	public interface IShowIsMineListener{
		public void ismine(boolean ismine);
	}
}
