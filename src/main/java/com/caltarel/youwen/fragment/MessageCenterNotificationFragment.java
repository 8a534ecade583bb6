/*
 * Shows the notification list inside the message center, loaded ten items per request through the
 * shared list base class. onActivityCreatedCallBack wires the adapter and its click callbacks.
 * doInbackgroundCallBack fetches a page for the current type and hands it to baseAction, and
 * doHandelData unpacks the response into the has-more flag and the row list. Taps on a row, or on
 * its question, answer or avatar, open the matching screen through SkipToActivity with a numeric
 * type code, and row taps also mark the notification read.
 */
package com.caltarel.youwen.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.adapter.MessageCenterNotifiAdapter;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.FragmentParamEntity;
import com.caltarel.youwen.bean.WAnswersEntity;
import com.caltarel.youwen.bean.WNotificationsChildEntity;
import com.caltarel.youwen.bean.WNotificationsEntity;
import com.caltarel.youwen.bean.WQuestionEntity;
import com.caltarel.youwen.inter.comm.IMainCommFirstListener;
import com.caltarel.youwen.util.ListOrStringDoHandel;
import com.caltarel.youwen.web.RequestDataImpl;
import com.caltarel.youwen.widget.ToastView;

import java.util.ArrayList;

import net.caltarel.youwen.fragmentmanager.SkipToActivity;

public class MessageCenterNotificationFragment extends BaseListFragment<WNotificationsChildEntity>{

	/**
	 * Notification category sent with every list request; MessageCenterFragment creates this
	 * fragment with 0.
	 */
	private int type = 0;

	/**
	 * Public no-argument constructor for framework re-creation; a fragment built through it keeps
	 * type 0.
	 */
	public MessageCenterNotificationFragment() {

	}

	public MessageCenterNotificationFragment(int _type) {
		super();
		type = _type;
	}
	
	@Override
	public void onActivityCreatedCallBack() {
		listView.setDivider(null);
		
		uiNotDataView.getIvshownodataview().setImageResource(R.drawable.nodata_listicon);
		uiNotDataView.setShowText(getString(R.string.nodata_text_values));
		appAdapter = new MessageCenterNotifiAdapter(getActivity());
		((MessageCenterNotifiAdapter) appAdapter).setMsgContentClickListener(new MessageCenterNotifiAdapter.IMsgContentClickListener() {
			@Override
			public void onclickToQuestion(WQuestionEntity questionEntity) {
				if (questionEntity!=null) {
					FragmentParamEntity fragmentParamEntity = new FragmentParamEntity();
					fragmentParamEntity.setTitle(questionEntity.getUser_name()+"的提问");
					fragmentParamEntity.setType(60000);
					fragmentParamEntity.setId(questionEntity.getId()+"");
					SkipToActivity.skipToByType(fragmentParamEntity, getActivity());
				}
			}
			
			@Override
			public void onclickToAnswer(WAnswersEntity answersEntity) {
				// An answer id of zero or less is treated as deleted and only shows a toast.
				if (answersEntity!=null) {
					if (answersEntity.getId()>0) {//正常
						FragmentParamEntity fragmentParamEntity = new FragmentParamEntity();
						fragmentParamEntity.setType(60005);
						fragmentParamEntity.setId(answersEntity.getId()+"");
						fragmentParamEntity.setTitle(answersEntity.getUser_name()+"的回答");
						SkipToActivity.skipToByType(fragmentParamEntity,getActivity());
					}else {
						ToastView.showToast("该答案已被删除");
					}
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
		// Asks for ten items. On refresh the exclusion string is empty; on load-more it is built
		// from the items already in the adapter and sent with the current page and type.
		WNotificationsEntity wNotificationsEntity = RequestDataImpl.getInstance().getNotificationList("10", isRefresh?"":ListOrStringDoHandel.doWNotificationIdsToString(appAdapter.getAlObjects()), baseAction.getCurrentPage(),type);
		baseAction.update(wNotificationsEntity);
	}

	@Override
	public void onPreExecuteCallBack() {
		
	}

	@Override
	public void onItemClickCallBack(AdapterView arg0, View arg1,
			int position, long arg3) {
		// Subtracts one from the clicked row position before looking up the adapter item, so row
		// positions run one ahead of adapter positions.
		WNotificationsChildEntity wNotificationsChildEntity = (WNotificationsChildEntity) appAdapter.getItem(position-1);
		if (wNotificationsChildEntity!=null) {
				// With a positive answer id, the notification type picks the screen. Type 1 opens
				// the answer titled with the sender's name, types 3, 4 or 5 open code 60006, and
				// types 2, 6 or 7 open the answer titled with the current user's name. For
				// example, type 4 with answer id 12 opens code 60006 with id "12". Any other type
				// with a positive answer id opens nothing.
				if (wNotificationsChildEntity.getAnswer_id()>0) {//正常
					if (wNotificationsChildEntity.getType()==1) {
						FragmentParamEntity fragmentParamEntity = new FragmentParamEntity();
						fragmentParamEntity.setType(60005);
						fragmentParamEntity.setId(wNotificationsChildEntity.getAnswer_id()+"");
						fragmentParamEntity.setTitle(wNotificationsChildEntity.getUser_name()+"的回答");
						SkipToActivity.skipToByType(fragmentParamEntity,getActivity());
					}else if (wNotificationsChildEntity.getType()==3||wNotificationsChildEntity.getType()==4||wNotificationsChildEntity.getType()==5) {
						FragmentParamEntity fragmentParamEntity = new FragmentParamEntity();
						fragmentParamEntity.setId(wNotificationsChildEntity.getAnswer_id()+"");
						fragmentParamEntity.setTitle("追问");
						fragmentParamEntity.setEntity(wNotificationsChildEntity.getAnswer().getUser_name());
						fragmentParamEntity.setType(60006);
						SkipToActivity.skipToByType(fragmentParamEntity,getActivity());
					}
					if (wNotificationsChildEntity.getType()==2||wNotificationsChildEntity.getType()==6||wNotificationsChildEntity.getType()==7) {
						//消除消息
						wNotificationsChildEntity.setRead_flag(1);
						appAdapter.notifyDataSetChanged();
						
						FragmentParamEntity fragmentParamEntity = new FragmentParamEntity();
						fragmentParamEntity.setType(60005);
						fragmentParamEntity.setId(wNotificationsChildEntity.getAnswer_id()+"");
						fragmentParamEntity.setTitle(MainApplication.getInstance().getUserModel().getName()+"的回答");
						SkipToActivity.skipToByType(fragmentParamEntity,getActivity());
					}
				}else {
					// A missing answer shows a toast for every type except 0.
					if (wNotificationsChildEntity.getType()!=0) {
						ToastView.showToast("该答案已被删除");
					}
				}
			// Every tapped notification is marked read and the list redrawn, whichever branch ran.
			wNotificationsChildEntity.setRead_flag(1);
			appAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public ArrayList doHandelData(Object object) {
		ArrayList<WNotificationsChildEntity> infolists = null;
		if (object!=null) {
			WNotificationsEntity wNotificationsEntity = (WNotificationsEntity) object;
			setHasMore(wNotificationsEntity.getHas_more()+"");
			infolists = wNotificationsEntity.getNotifications();
		}
		return infolists;
	}

	@Override
	public View getHeadview() {
		return null;
	}


}
