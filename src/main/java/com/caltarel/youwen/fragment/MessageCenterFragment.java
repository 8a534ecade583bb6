/*
 * Builds a three-tab message center: a ViewPager of child fragments sits under a row of three text
 * tabs, and each tab has an underline image. The page index is the one key that ties them
 * together: index 0 is the notification list, 1 is the invitation list and 2 is the third page
 * from getlist. Tab taps and pager swipes both end in initView, which recolors the tabs, swaps
 * their top icons, shows one underline and moves the pager. onActivityCreated must run init and
 * create the pager before the first initView call, because initView touches both.
 */
package com.caltarel.youwen.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.adapter.RequestMePagerFragmentAdapter;
import com.caltarel.youwen.util.TextDrawableLeftUnits;

import java.util.ArrayList;

public class MessageCenterFragment extends Fragment implements View.OnClickListener{

	/**
	 * Pager holding the three child pages; it is null until onActivityCreated, so initView cannot
	 * run before then.
	 */
	private ViewPager viewpager = null;
	private RequestMePagerFragmentAdapter mePagerFragmentAdapter = null;
	
	private TextView tvrecomment,tvgaofen,tvhotnews;
	private ImageView ivrecommentline,ivgaofenline,ivhotnews;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.message_center_layout, null);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
		viewpager = (ViewPager) getView().findViewById(R.id.viewpager);
		// The child fragment manager makes the pages nested fragments owned by this fragment
		// rather than by the activity.
		mePagerFragmentAdapter = new RequestMePagerFragmentAdapter(
				getChildFragmentManager());
		viewpager.setAdapter(mePagerFragmentAdapter);
		mePagerFragmentAdapter.setFragments(getlist());
		// Swipes report the new page here, and initView then brings the tab styling in line with
		// it.
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				initView(arg0);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		// Styles the first tab and shows page 0 on first display.
		initView(0);
	}

	/**
	 * The order of this list defines the page indices used by onClick and initView, so adding or
	 * moving a page means updating both switches.
	 */
	public ArrayList<Fragment> getlist(){
		ArrayList<Fragment> list = new ArrayList<Fragment>();
		list.add(new MessageCenterNotificationFragment(0));//系统通知
		list.add(new MessageCenterYaoQingFragment());//邀请回答
		list.add(new WZuiwenFragment());//最闻
		return list;
	}
	
	public void init(){
		tvrecomment = (TextView) getView().findViewById(R.id.tvrecomment);
		tvgaofen = (TextView) getView().findViewById(R.id.tvgaofen);
		tvhotnews = (TextView) getView().findViewById(R.id.tvhotnews);
		
		ivrecommentline = (ImageView) getView().findViewById(R.id.ivrecommentline);
		ivgaofenline = (ImageView) getView().findViewById(R.id.ivgaofenline);
		ivhotnews = (ImageView) getView().findViewById(R.id.ivhotnews);

		tvrecomment.setOnClickListener(this);
		tvgaofen.setOnClickListener(this);
		tvhotnews.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		int checkId = v.getId();
		// Maps each tab view id to its page index; clicks from any other view are ignored.
		switch (checkId) {
		case R.id.tvrecomment:
			initView(0);
			break;
		case R.id.tvgaofen:
			initView(1);
			break;
		case R.id.tvhotnews:
			initView(2);
			break;
		default:
			break;
		}
	}

	/**
	 * Applies the selected color, pressed icon and visible underline to the tab at position, and
	 * the default style to the other two, then shows that page. A tab tap reaches here twice: once
	 * from onClick and again from onPageSelected when the pager changes page, and the second
	 * setCurrentItem targets the page already shown. A position outside 0 to 2 changes no styling
	 * but is still passed to setCurrentItem.
	 */
	public void initView(int position){
		switch (position) {
		case 0:
			tvrecomment.setTextColor(getResources().getColor(R.color.ask_me_select_color));
			tvgaofen.setTextColor(getResources().getColor(R.color.ask_me_default_color));
			tvhotnews.setTextColor(getResources().getColor(R.color.ask_me_default_color));
			
			TextDrawableLeftUnits.setDrawableTop(getActivity(), tvrecomment, R.drawable.mcenter_notifi_press);
			TextDrawableLeftUnits.setDrawableTop(getActivity(), tvgaofen, R.drawable.mcenter_yaoqing_normal);
			TextDrawableLeftUnits.setDrawableTop(getActivity(), tvhotnews, R.drawable.mcenter_zuiwen_normal);


			ivrecommentline.setVisibility(View.VISIBLE);
			ivhotnews.setVisibility(View.INVISIBLE);
			ivgaofenline.setVisibility(View.INVISIBLE);
			break;
		case 1:
			tvrecomment.setTextColor(getResources().getColor(R.color.ask_me_default_color));
			tvgaofen.setTextColor(getResources().getColor(R.color.ask_me_select_color));
			tvhotnews.setTextColor(getResources().getColor(R.color.ask_me_default_color));
			
			TextDrawableLeftUnits.setDrawableTop(getActivity(), tvrecomment, R.drawable.mcenter_notifi_normal);
			TextDrawableLeftUnits.setDrawableTop(getActivity(), tvgaofen, R.drawable.mcenter_yaoqing_press);
			TextDrawableLeftUnits.setDrawableTop(getActivity(), tvhotnews, R.drawable.mcenter_zuiwen_normal);

			ivrecommentline.setVisibility(View.INVISIBLE);
			ivhotnews.setVisibility(View.INVISIBLE);
			ivgaofenline.setVisibility(View.VISIBLE);
			break;
		case 2:
			tvrecomment.setTextColor(getResources().getColor(R.color.ask_me_default_color));
			tvgaofen.setTextColor(getResources().getColor(R.color.ask_me_default_color));
			tvhotnews.setTextColor(getResources().getColor(R.color.ask_me_select_color));
			
			TextDrawableLeftUnits.setDrawableTop(getActivity(), tvrecomment, R.drawable.mcenter_notifi_normal);
			TextDrawableLeftUnits.setDrawableTop(getActivity(), tvgaofen, R.drawable.mcenter_yaoqing_normal);
			TextDrawableLeftUnits.setDrawableTop(getActivity(), tvhotnews, R.drawable.mcenter_zuiwen_press);

			ivrecommentline.setVisibility(View.INVISIBLE);
			ivhotnews.setVisibility(View.VISIBLE);
			ivgaofenline.setVisibility(View.INVISIBLE);
			break;
		}
		viewpager.setCurrentItem(position);
	}
}
