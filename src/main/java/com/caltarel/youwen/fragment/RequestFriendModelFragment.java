/*
 * Inflates a layout with two tappable rows and registers the fragment as their click listener once
 * the host activity is created. onClick then dispatches on the clicked view's id.
 */
package com.caltarel.youwen.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.caltarel.youwen.R;

public class RequestFriendModelFragment extends Fragment implements View.OnClickListener {
	private RelativeLayout  rlweixin = null;
	private RelativeLayout  rlweibo = null;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.requestfriend_model_layout, null);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}
	
	/**
	 * Looks the rows up through getView(), so it runs from onActivityCreated, after onCreateView
	 * has returned the layout.
	 */
	public void initView(){
		rlweixin = (RelativeLayout)getView().findViewById(R.id.rlweixin);
		rlweibo = (RelativeLayout)getView().findViewById(R.id.rlweibo);
		rlweixin.setOnClickListener(this);
		rlweibo.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View v) {
		// Both known ids, and any other id, end in a break with no further action.
		switch (v.getId()) {
		case R.id.rlweixin:
			
			break;
		case R.id.rlweibo:
			
			break;
		default:
			break;
		}
		
	}

}
