/*
 * Loads the invitation list and shows each invitation as a swipeable page, with a current/total
 * counter. onActivityCreated connects the ViewPager to a RequestMePagerFragmentAdapter and starts
 * InvitationInfoAction. When the action completes, its callback builds one
 * RequestMeContentFragment per invitation and gives them to the adapter. The current number
 * updates when a page is selected, and the total updates on selection and after loading.
 */
package com.caltarel.youwen.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.util.Log;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.InvitationInfoAction;
import com.caltarel.youwen.adapter.RequestMePagerFragmentAdapter;
import com.caltarel.youwen.bean.InvitationInfoChildEntity;
import com.caltarel.youwen.bean.InvitationInfoEntity;
import com.caltarel.youwen.widget.UILoadView;

import java.util.ArrayList;

public class RequestMeFragment extends Fragment{

	private ViewPager viewpager = null;
	private RequestMePagerFragmentAdapter mePagerFragmentAdapter = null;
	private UILoadView uiloading = null;
	private InvitationInfoAction invitationInfoAction = null;
	private TextView currentpage;
	private TextView tvallpage;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.request_me_layout, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		invitationInfoAction = new InvitationInfoAction(getActivity());
		viewpager = (ViewPager)getView().findViewById(R.id.viewpager);
		currentpage = (TextView) getView().findViewById(R.id.currentpage);
		tvallpage = (TextView) getView().findViewById(R.id.tvallpage);
		uiloading = (UILoadView) getView().findViewById(R.id.uiloading);
		// Uses the child fragment manager because the pages are fragments nested inside this
		// fragment.
		mePagerFragmentAdapter = new RequestMePagerFragmentAdapter(getChildFragmentManager());
		viewpager.setAdapter(mePagerFragmentAdapter);
		// The pager starts at item 0, so the counter shows "1"; the total stays empty until
		// loading finishes or a page is selected.
		currentpage.setText(""+(viewpager.getCurrentItem()+1));
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			
			@Override
			public void onPageSelected(int arg0) {
				currentpage.setText(""+(arg0+1));
				tvallpage.setText("/"+mePagerFragmentAdapter.getCount());
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		invitationInfoAction.executeIndex();
		invitationInfoAction.setTaskListener(new BaseAction.TaskListener() {

			
			@Override
			public void onPreExecute() {
				uiloading.loadStart();
			}
			
			@Override
			public void onPostExecute() {
				try{
				// The loading view is marked as successful before the data is checked, so a null
				// result still ends the loading state and leaves the pager empty.
				uiloading.loadSuccess();
				InvitationInfoEntity invitationInfoEntity = (InvitationInfoEntity)invitationInfoAction.getData();
				ArrayList<Fragment>fragments = new ArrayList<Fragment>();
				if(invitationInfoEntity!=null){
					ArrayList<InvitationInfoChildEntity>invitationInfoChildEntities = invitationInfoEntity.getInvitations();
					// Creates one page per invitation, in list order. If getInvitations returns
					// null, the loop throws, the catch logs the error, and the adapter and total
					// keep their previous state.
					for(int i=0;i<invitationInfoChildEntities.size();i++){
						fragments.add(new RequestMeContentFragment(invitationInfoChildEntities.get(i)));
					}
					mePagerFragmentAdapter.setFragments(fragments);
				}
				// Reads the total from the adapter; for example, three invitations show "/3".
				tvallpage.setText("/"+mePagerFragmentAdapter.getCount());
				}catch(Exception e){
					Log.e("RequestMeFragment", "Failed to build invitation pages", e);
				}
			}
		});
	}
	


	
}
