package com.caltarel.youwen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.adapter.RequestMePagerFragmentAdapter;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.fragment.ChatPhoneListFragment;
import com.caltarel.youwen.help.LoginHelper;
import com.caltarel.youwen.util.YouAskLog;
import com.yuntongxun.ecdemo.storage.IMessageSqlManager;
import com.yuntongxun.ecdemo.ui.ConversationListFragment;

import java.util.ArrayList;

/**
 * 聊天列表
 *
 *
 */
public class ChatActivity extends FragmentActivity implements View.OnClickListener ,ConversationListFragment.OnUpdateMsgUnreadCountsListener {

	/**
	 * This static reference is set on every onCreate and is never cleared in this class.
	 */
	public static ChatActivity activity = null;
	private TextView tvchattingId, tvchatphoneId;
	private ViewPager viewpager = null;
	private RequestMePagerFragmentAdapter mePagerFragmentAdapter = null;
	private ImageView ivBack = null;

	public static void launcher(Context context) {
		Intent it = new Intent(context, ChatActivity.class);
		((Activity)context).startActivity(it);
		((Activity)context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.youwen_chat_activity);
		// This class does not extend BaseActivity, so it adds itself to the application's activity
		// list.
		MainApplication.getInstance().getActivities().add(this);
		activity = this;
		// init only binds the tab views. initViewByPostion uses viewpager, so it must not run
		// before the assignment below.
		init();
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		mePagerFragmentAdapter = new RequestMePagerFragmentAdapter(getSupportFragmentManager());
		viewpager.setAdapter(mePagerFragmentAdapter);
		// getlist supplies the two pages of the tabs: conversations and call history.
		mePagerFragmentAdapter.setFragments(getlist());
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				initViewByPostion(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	public ArrayList<Fragment> getlist() {
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add((ConversationListFragment) Fragment.instantiate(this,
				ConversationListFragment.class.getName(), null));
		fragments.add(new ChatPhoneListFragment());
		return fragments;

	}

	public void init() {
		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivBack.setOnClickListener(this);
		tvchattingId = (TextView) findViewById(R.id.tvchattingId);
		tvchatphoneId = (TextView) findViewById(R.id.tvchatphoneId);
		tvchattingId.setOnClickListener(this);
		tvchatphoneId.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int checkid = v.getId();
		if (checkid == R.id.tvchattingId) {
			initViewByPostion(0);
		} else if (checkid == R.id.tvchatphoneId) {
			initViewByPostion(1);
		} else if (checkid == R.id.ivBack) {
			finishactivity(this);
		}
	}

	// 根据选中的postion切换标签样式和加载相应的页面
	public void initViewByPostion(int position) {
		switch (position) {
		case 0:
			tvchattingId.setBackgroundResource(R.drawable.btn_rounded_left_selected);
			tvchattingId.setTextColor(this.getResources().getColor(R.color.chatting_title_checkcolor));
			tvchatphoneId.setBackgroundResource(R.drawable.btn_rounded_transparent);
			tvchatphoneId.setTextColor(this.getResources().getColor(R.color.white));
			viewpager.setCurrentItem(position);
			break;
		case 1:
			tvchattingId.setBackgroundResource(R.drawable.btn_rounded_transparent);
			tvchattingId.setTextColor(this.getResources().getColor(R.color.white));
			tvchatphoneId.setBackgroundResource(R.drawable.btn_rounded_right_selected);
			tvchatphoneId.setTextColor(this.getResources().getColor(R.color.chatting_title_checkcolor));
			viewpager.setCurrentItem(position);
			break;

		default:
			break;
		}
	}

	/**
	 * 此activity finish的方法
	 */
	public void finishactivity(Context context) {
		((Activity)context).finish();
		((Activity)context).overridePendingTransition(0, R.anim.push_right_out);
	}

	//未读消息记录更新
	@Override
	public void OnUpdateMsgUnreadCounts() {
		if(LoginHelper.login(this, false)){
			final int mSumCountUnair = IMessageSqlManager
					.qureyAllSessionUnreadCount();
			//系统自带未读
			final int notifyUnreadCount = IMessageSqlManager.getUnNotifyUnreadCount();
			// Notification unread counts are subtracted only when they do not exceed the total.
			// For example, 10 and 3 give 7, while 10 and 12 give 10.
			int unair = mSumCountUnair>=notifyUnreadCount?mSumCountUnair-notifyUnreadCount:mSumCountUnair;
			YouAskLog.printLogMsg("获取到未读数据:" + unair);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// After finishing, the back event is still passed on to super.
			finishactivity(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		MainApplication.getInstance().getActivities().remove(this);
		super.onDestroy();
	}

}
