/*
 * Shows the list of answer invitations in the message center, loaded ten items per request through
 * the shared list base class. Each row offers two actions through the adapter callback. Type 0
 * opens a day-and-hour picker whose choice becomes a delay in seconds sent through
 * AfterTimeAction, and any other type opens the answer editor for the question. Row taps mark the
 * invitation read and open the question. The picker callback reads the invitation id from a field
 * written by the last commfirst call, so the two steps share that state.
 */
package com.caltarel.youwen.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.AfterTimeAction;
import com.caltarel.youwen.activity.WAddAnsActivity;
import com.caltarel.youwen.adapter.MessageCenterYaoQingAdapter;
import com.caltarel.youwen.bean.FragmentParamEntity;
import com.caltarel.youwen.bean.InvitationInfoChildEntity;
import com.caltarel.youwen.bean.InvitationInfoEntity;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.dialogview.RequestMeCheckTimeDialog;
import com.caltarel.youwen.inter.comm.IMainCommFirstListener;
import com.caltarel.youwen.util.ListOrStringDoHandel;
import com.caltarel.youwen.web.RequestDataImpl;
import com.caltarel.youwen.widget.ToastView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import net.caltarel.youwen.fragmentmanager.SkipToActivity;

public class MessageCenterYaoQingFragment extends BaseListFragment<InvitationInfoChildEntity>{

	private RequestMeCheckTimeDialog checkTimeDialog = null;
	
	@Override
	public void onActivityCreatedCallBack() {
		uiNotDataView.getIvshownodataview().setImageResource(R.drawable.nodata_listicon);
		uiNotDataView.setShowText(getString(R.string.nodata_text_values));
		
		// Reports the outcome of the delay request: error code 0 shows a success toast, any other
		// code shows a failure toast with the server message, and null data shows nothing.
		afterTimeAction = new AfterTimeAction(getActivity());
		afterTimeAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				WRequestResultEntity wRequestResultEntity = (WRequestResultEntity) afterTimeAction.getData();
				if (wRequestResultEntity!=null) {
					if (wRequestResultEntity.getError_code()==0) {
						ToastView.showToast("设置成功");
					}else {
						ToastView.showToast("设置失败"+wRequestResultEntity.getError_msg());
					}
				}
			}
		});
		
		listView.setDivider(null);
		appAdapter = new MessageCenterYaoQingAdapter(getActivity());
		((MessageCenterYaoQingAdapter) appAdapter).setYaoCommFirstListener(new MessageCenterYaoQingAdapter.IMsgCenterYaoCommFirstListener(){
			@Override
			public void commfirst(int type, int position) {
				// Uses the position directly, unlike onItemClickCallBack, which subtracts one.
				InvitationInfoChildEntity invitationInfoEntity = (InvitationInfoChildEntity) appAdapter.getItem(position);
				question_id = invitationInfoEntity.getQuestion_id();
				// Stored in a field so the picker callback, which runs later, can send it.
				id = invitationInfoEntity.getId();
				if (type == 0 ) {
					checkTimeDialog = RequestMeCheckTimeDialog.getIns(getActivity());
					checkTimeDialog.initView();
					checkTimeDialog.setPickerCheckDataListener(new RequestMeCheckTimeDialog.IUIDatePickerCheckDataListener() {
						@Override
						public void returnCalcTime(int currDay,int currHour) {
							Date date = new Date();
							if (currDay==0) {
								date.setHours(currHour);
								date.setMinutes(0);
							}else if(currDay==1) {
								Calendar calendar = new GregorianCalendar();
								calendar.setTime(date);
								calendar.add(Calendar.DATE, 1);
								date=calendar.getTime();
								date.setHours(currHour);
								date.setMinutes(0);
							}
							// Divides the difference in milliseconds by 1000 and truncates it to
							// whole seconds.
							int sec = (int) ((date.getTime()-new Date().getTime())/1000);
							afterTimeAction.executeDetail(""+id,sec);
						}
					});
					checkTimeDialog.show();
				}else {
					WAddAnsActivity.launcher(getActivity(), invitationInfoEntity.getQuestion_id()+"");
				}
			}
		});
		appAdapter.setMainCommFirstListener(new IMainCommFirstListener() {
			@Override
			public void headonclick(int userId, int ans) {
				SkipToActivity.skipToUserMainPageByType("TA的主页", 60014, getActivity(), userId,ans);
			}

			@Override
			public void commfirst(int type, int position) {
			}
		});
		
	}

	@Override
	public void doInbackgroundCallBack() {
		// Unlike the notification list, this request names its endpoint and sends no page number.
		// On refresh the exclusion string is empty; otherwise it lists the invitations already
		// loaded.
		InvitationInfoEntity invitationInfoEntity = RequestDataImpl.getInstance().getInvitationInfo("rest/message/v1/getInvitationList", "10", isRefresh?"":ListOrStringDoHandel.doInvitationInfoChildEntitysToString(appAdapter.getAlObjects()));
		baseAction.update(invitationInfoEntity);
	}

	@Override
	public void onPreExecuteCallBack() {
	}

	@Override
	public void onItemClickCallBack(AdapterView arg0, View arg1,
			int position, long arg3) {
		// Row positions run one ahead of adapter positions, hence the minus one.
		InvitationInfoChildEntity invitationInfoChildEntity = (InvitationInfoChildEntity) appAdapter.getItem(position-1);
		if (invitationInfoChildEntity!=null) {
			// Marks the invitation read before opening the question, so the list redraws the row
			// as read.
			invitationInfoChildEntity.setRead_flag(1);
			appAdapter.notifyDataSetChanged();
			
			FragmentParamEntity fragmentParamEntity = new FragmentParamEntity();
			fragmentParamEntity.setTitle(invitationInfoChildEntity.getQuestion_create_user_name()+"的问题");
			fragmentParamEntity.setType(60000);
			fragmentParamEntity.setId(invitationInfoChildEntity.getQuestion_id()+"");
			SkipToActivity.skipToByType(fragmentParamEntity, getActivity());
		}
	}

	@Override
	public ArrayList doHandelData(Object object) {
		ArrayList<InvitationInfoChildEntity> infolists = null;
		if (object!=null) {
			InvitationInfoEntity invitationInfoEntity = (InvitationInfoEntity) object;
			setHasMore(invitationInfoEntity.getHas_more()+"");
			infolists = invitationInfoEntity.getInvitations();
		}
		return infolists;
	}

	@Override
	public View getHeadview() {
		return null;
	}
	
	private int question_id = 0;
	/**
	 * Invitation id last chosen in commfirst; the time picker callback reads it.
	 */
	private int id = 0;
	private AfterTimeAction afterTimeAction = null;
	
}
