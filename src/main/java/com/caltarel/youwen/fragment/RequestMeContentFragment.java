/*
 * Shows one invitation to answer a question as a single page: the invitation entity given to the
 * constructor fills the cover image, user name, question text and descriptions in initView, which
 * onActivityCreated runs once the view exists. Every click goes through the one onClick method.
 * The answer button opens the answer screen for the question, the subtitle opens the question, and
 * the about section opens the inviter's home page. The later button opens a time picker whose
 * choice becomes a number of seconds, sent through the AfterTimeAction set up in
 * onActivityCreated, and its result is shown as a toast.
 */
package com.caltarel.youwen.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinainternetthings.action.BaseAction;
import com.chinainternetthings.help.ImageLoaderUtil;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.AfterTimeAction;
import com.caltarel.youwen.activity.WAddAnsActivity;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.FragmentParamEntity;
import com.caltarel.youwen.bean.InvitationInfoChildEntity;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.dialogview.RequestMeCheckTimeDialog;
import com.caltarel.youwen.util.DensityUtil;
import com.caltarel.youwen.util.YouAskLog;
import com.caltarel.youwen.widget.ToastView;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import net.caltarel.youwen.fragmentmanager.SkipToActivity;

public class RequestMeContentFragment extends Fragment implements View.OnClickListener{
	   
       public RequestMeContentFragment() {

       }

       /**
        * RequestMeFragment builds one page per invitation through this constructor; the entity
        * must not be null because initView and onClick read it without a check.
        */
       public RequestMeContentFragment(InvitationInfoChildEntity invitationInfoChildEntity) {
    	super();
    	this.invitationInfoChildEntity = invitationInfoChildEntity;
	}
	private InvitationInfoChildEntity invitationInfoChildEntity = null;
	private TextView tvfirstToAns;
	private TextView tvAfter;
	/*标题*/
	private TextView tvrequestcontent;
	/*封面*/
	private ImageView vivheadview;
	/**
	 * A dialog is fetched again on each click of the later button.
	 */
	private RequestMeCheckTimeDialog checkTimeDialog = null;
	//邀请内容
	private TextView tvsubtitle = null;
	//邀请内容补充
	private TextView tvdes = null;
	//被邀请人详情
	private TextView tvshowpersonDetail =null;
	//关于他
	private TextView tvShowAboutTa = null;
	// 稍后回答
	private AfterTimeAction afterTimeAction = null;
	private RelativeLayout rluserhead = null;
	private RelativeLayout rlaboutTa = null;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.request_me_content_layout, null);
	}
	private int id = 0;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// initView runs here rather than in onCreateView because it reads views through getView(),
		// which only returns the inflated layout after onCreateView has finished.
		super.onActivityCreated(savedInstanceState);
		initView();
		afterTimeAction = new AfterTimeAction(getActivity());
		afterTimeAction.setTaskListener(new BaseAction.TaskListener() {
			
			@Override
			public void onPreExecute() {
				
			}
			
			@Override
			public void onPostExecute() {
				// Shows a toast only when the action returned a result; an error_code of 0 counts
				// as success and any other code appends the server's error_msg.
				WRequestResultEntity wRequestResultEntity = (WRequestResultEntity) afterTimeAction.getData();
				if(wRequestResultEntity!=null){
						if(wRequestResultEntity.getError_code()==0){
							ToastView.showToast("设置成功");
						}else{
							ToastView.showToast("设置失败"+wRequestResultEntity.getError_msg());
						}
				}
			}
		});
	}

	/**
	 * 初始化View
	 */
	public void initView() {
		rlaboutTa = (RelativeLayout)getView().findViewById(R.id.rlaboutTa);
		rlaboutTa.setOnClickListener(this);
		rluserhead= (RelativeLayout) getView().findViewById(R.id.rluserhead);
		tvShowAboutTa  = (TextView)getView().findViewById(R.id.tvShowAboutTa);
		tvshowpersonDetail= (TextView) getView().findViewById(R.id.tvshowpersonDetail);
		tvfirstToAns = (TextView) getView().findViewById(R.id.tvfirstToAns);
		tvAfter = (TextView) getView().findViewById(R.id.tvAfter);
	    tvfirstToAns.setOnClickListener(this);
	    tvAfter.setOnClickListener(this);
	    tvdes = (TextView)getView().findViewById(R.id.tvdes);
	    tvsubtitle = (TextView)getView().findViewById(R.id.tvsubtitle);
	    vivheadview = (ImageView)getView().findViewById(R.id.vivheadview);
	    tvrequestcontent = (TextView)getView().findViewById(R.id.tvrequestcontent);
	    // Sizes the cover to the full screen width at an 11:16 height ratio; for a 1080 px wide
	    // screen the height is 1080*11/16 = 742 px, since integer division drops the .5.
	    RelativeLayout.LayoutParams paramsLayoutParams = (RelativeLayout.LayoutParams) vivheadview.getLayoutParams();
	    paramsLayoutParams.height = (MainApplication.getInstance().getScreenWidth()*11)/16;;
	    paramsLayoutParams.width = MainApplication.getInstance().getScreenWidth();
	    vivheadview.setLayoutParams(paramsLayoutParams);
	    RelativeLayout.LayoutParams paramsLayoutParamsrluserhead = (RelativeLayout.LayoutParams) rluserhead.getLayoutParams();
	    // The header container is the cover height plus 15dp, so it reaches below the image; on a
	    // 1080 px screen that is 742 px plus dip2px(15).
	    paramsLayoutParamsrluserhead.height = (MainApplication.getInstance().getScreenWidth()*11)/16+
	    		DensityUtil.dip2px(getActivity(), 15);;
	    paramsLayoutParamsrluserhead.width = MainApplication.getInstance().getScreenWidth();
	    rluserhead.setLayoutParams(paramsLayoutParamsrluserhead);
	    vivheadview.setOnClickListener(this);
	    // Names longer than five characters get an 8dp size, already converted to pixels and so
	    // set with COMPLEX_UNIT_PX to avoid scaling it twice; a six-character name shrinks, a
	    // five-character one keeps the layout size.
	    if(!TextUtils.isEmpty(invitationInfoChildEntity.getUser_name())&&invitationInfoChildEntity.getUser_name().length()>5){
	        float size = DensityUtil.dip2px(getActivity(), 8);
	        YouAskLog.printDefaultLogMsg("字体大小为:"+size);
	        tvrequestcontent.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	    	
	    }
	    
	    tvrequestcontent.setText(invitationInfoChildEntity.getUser_name());
	    tvfirstToAns.setText("立即回答");
	    tvshowpersonDetail.setText(invitationInfoChildEntity.getUser_desc());
	    // When the inviter is not the question's author, the subtitle puts the author's name in
	    // blue before the content. Both parts go through htmlEncode so characters like < or & in
	    // user text show literally, and String.valueOf turns a null value into the text "null".
	    if(invitationInfoChildEntity.getCreate_user()!=invitationInfoChildEntity.getQuestion_create_user()){
	    	tvsubtitle.setText(Html.fromHtml("<font color='#5a8fd4'>"+TextUtils.htmlEncode(String.valueOf(invitationInfoChildEntity.getQuestion_create_user_name()))+"</font><font color='#282828'> : "+TextUtils.htmlEncode(String.valueOf(invitationInfoChildEntity.getQuestion_content()))+"</font>"));
	    }else{
	     tvsubtitle.setText(invitationInfoChildEntity.getQuestion_content());
	    }
	    tvsubtitle.setOnClickListener(this);
	    if (TextUtils.isEmpty(invitationInfoChildEntity.getQuestion_description())) {
	    	tvdes.setVisibility(View.GONE);
	    } else {
	    	tvdes.setVisibility(View.VISIBLE);
	    }
	    tvdes.setVisibility(View.GONE);
	    tvdes.setText(invitationInfoChildEntity.getQuestion_description());
	    tvShowAboutTa.setText(invitationInfoChildEntity.getPersonal_desc());
	    // Loads the cover from the entity's photo value and shows the default drawable until the
	    // image arrives.
	    ImageLoaderUtil.display(vivheadview,invitationInfoChildEntity.getFigure_photo() , R.drawable.big_default_bglittle);
	}
    
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.tvfirstToAns:
			YouAskLog.printLogMsg("邀请函id："+invitationInfoChildEntity.getId());
			WAddAnsActivity.launcher(getActivity(),""+invitationInfoChildEntity.getQuestion_id());
			break;
        case R.id.tvAfter:
        	checkTimeDialog=RequestMeCheckTimeDialog.getIns(getActivity());
        	checkTimeDialog.initView();
        	// The listener is registered before show() so the day and hour the user picks reach
        	// returnCalcTime.
        	checkTimeDialog.setPickerCheckDataListener(new RequestMeCheckTimeDialog.IUIDatePickerCheckDataListener() {
					@Override
					public void returnCalcTime(int currDay, int currHour) {
						// A currDay of 0 means today and 1 means tomorrow. Only the hour and
						// minutes are replaced, so the seconds of the current time carry over. Any
						// other currDay leaves date at the current moment.
						Date date  = new Date();
						if(currDay == 0){//今天
							date.setHours(currHour);
							date.setMinutes(0);
						}else if(currDay ==1){//明天
							// Adds the day through GregorianCalendar so that a month or year
							// boundary rolls over, for example 31 January becomes 1 February.
							Calendar now = new GregorianCalendar();  
							now.setTime(date);    
							now.add(Calendar.DAY_OF_MONTH, 1);    
							date = now.getTime();    
							date.setHours(currHour);
							date.setMinutes(0);
						}
						// Gives the delay in seconds from now to the chosen time: at 14:30:20,
						// choosing today at 16 gives 16:00:20, which is about 5400 seconds.
						long fen = (date.getTime()-new Date().getTime())/1000;
						int sec = (int)fen; 
						afterTimeAction.executeDetail(""+invitationInfoChildEntity.getId(),sec);
						}
			});
        	checkTimeDialog.show();
				break;
        case R.id.tvsubtitle:
        	//标题
        	if(invitationInfoChildEntity!=null){
        		FragmentParamEntity fragmentParamEntity = new FragmentParamEntity();
				fragmentParamEntity.setTitle(invitationInfoChildEntity.getQuestion_create_user_name()+"的提问");
				// Uses the same type 60000, with the question id as a string, that
				// TabContentFragment uses when a question row is tapped.
				fragmentParamEntity.setType(60000);
				fragmentParamEntity.setId(""+invitationInfoChildEntity.getQuestion_id());
				SkipToActivity.skipToByType(fragmentParamEntity,getActivity());
        	}
			break;
        case R.id.rlaboutTa:
        	// Opens the home page of the invitation's create_user, passing 0 as the last argument.
        	SkipToActivity.skipToUserMainPageByType("TA的主页", 60014, getActivity(), invitationInfoChildEntity.getCreate_user(),0);
			break;
		default:
			break;
		}
	}

}
