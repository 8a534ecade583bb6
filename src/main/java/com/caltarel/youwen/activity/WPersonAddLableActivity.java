/*
 * Two-page label editor launched for result: page 0 (EditLableForMeFragment) holds the chosen
 * labels and page 1 (EditLableForAddLableFragment) lets the user browse or search labels to
 * toggle. Picks on page 1 go through updateToAdapter, which updates both the entity's check state
 * and the chosen-name list in the first fragment. initViewByPostion is the single place that
 * switches pages and keeps the tab colours, underlines and count badge in step. Finishing returns
 * the chosen labels under "lables" with result code 200. The activity registers itself in the
 * application's activity list in onCreate and removes itself in onDestroy.
 */
package com.caltarel.youwen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.adapter.RequestMePagerFragmentAdapter;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.AddLableEntity;
import com.caltarel.youwen.bean.EditMyParentLableEntity;
import com.caltarel.youwen.fragment.EditLableForAddLableFragment;
import com.caltarel.youwen.fragment.EditLableForMeFragment;
import com.caltarel.youwen.widget.FocusView;
import com.caltarel.youwen.widget.ToastView;
import com.caltarel.youwen.inter.comm.RequestCode;

import java.util.ArrayList;

public class WPersonAddLableActivity extends FragmentActivity implements
		View.OnClickListener {

	/**
	 * Set in onCreate to the running instance for static access elsewhere.
	 */
	public static WPersonAddLableActivity activity = null;
	private ViewPager viewpager = null;
	private RequestMePagerFragmentAdapter mePagerFragmentAdapter = null;
	private ImageView ivBack = null;
	private TextView tvTitle;
	private TextView tvFinsh;
	private EditLableForMeFragment editLableForMeFragment = null;
	private EditLableForAddLableFragment editLableForAddLableFragment = null;
	/**
	 * Label string from the caller's intent, used to seed the chosen-labels fragment.
	 */
	private String lablesString = "";
	private FocusView focusview = null;
	/**
	 * Badge showing how many labels are chosen; kept hidden whenever page 0 is visible.
	 */
	private TextView tvlablecount = null;

	private TextView tvtabforme;
	private TextView tvaddlable;

	private View viewlineforme;
	private View viewlineforaddlable;

	/**
	 * The result arrives in the caller under RequestCode.EDIT_LABLE.
	 */
	public static void launcher(Context context, String lablesString) {
		Intent intent = new Intent(context, WPersonAddLableActivity.class);
		intent.putExtra("lablesString", lablesString);
		((Activity) context).startActivityForResult(intent, RequestCode.EDIT_LABLE);
		((Activity) context).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The fragments are built again from the intent below, so the saved ones are not restored.
		super.onCreate(null);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.w_person_addlable_activity);
		MainApplication.getInstance().getActivities().add(this);
		lablesString = getIntent().getStringExtra("lablesString");
		// Both fragments are built before the views exist; their callbacks touch tvlablecount and
		// viewpager only later, once init and the pager setup below have run.
		editLableForMeFragment = new EditLableForMeFragment(lablesString);
		editLableForMeFragment.setiAddLableListener(new EditLableForMeFragment.IAddLableListener() {

			@Override
			public void toAddLable() {
				initViewByPostion(1);

			}

			@Override
			public void deleteLable(String labstring) {
				// Removing a label on page 0 also refreshes the matching entry in page 1's list.
				editLableForAddLableFragment.getLableListAdapter()
						.updateByString(labstring);
			}

			@Override
			public void lableCount(int count) {
				tvlablecount.setText(count + "");
				if (count > 0) {
					tvlablecount.setVisibility(View.VISIBLE);
				} else {
					tvlablecount.setVisibility(View.GONE);
				}
				// The count is hidden on page 0 even when positive, matching initViewByPostion's
				// case 0.
				if (viewpager.getCurrentItem() == 0) { 
					tvlablecount.setVisibility(View.GONE);
				}
			}
		});
		editLableForAddLableFragment = new EditLableForAddLableFragment(
				editLableForMeFragment);
		editLableForAddLableFragment
				.setiEditLableOnItemClickListener(new EditLableForAddLableFragment.IEditLableOnItemClickListener() {

					@Override
					public void onListItemClick(int select, int position) {
						// The tapped item is looked up as group select, field position in the list
						// adapter's data.
						AddLableEntity editMyLableEntity = (AddLableEntity) ((EditMyParentLableEntity) editLableForAddLableFragment
								.getLableListAdapter().getAlObjects().get(select))
								.getFields().get(position);
						updateToAdapter(editMyLableEntity);
					}

					@Override
					public void searchOperEntity(AddLableEntity editMyLableEntity) {
						updateToAdapter(editMyLableEntity);
					}
				});
		activity = this;
		init();
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		mePagerFragmentAdapter = new RequestMePagerFragmentAdapter(
				getSupportFragmentManager());
		viewpager.setAdapter(mePagerFragmentAdapter);
		mePagerFragmentAdapter.setFragments(getlist());
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				initViewByPostion(arg0);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		// Must come after the pager is built, since it calls setCurrentItem; the screen opens on
		// the add-label page.
		initViewByPostion(1);

	}

	public ArrayList<Fragment> getlist() {
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(editLableForMeFragment);
		fragments.add(editLableForAddLableFragment);
		return fragments;
	}

	/**
	 * 刷新适配器
	 * 
	 * @param editMyLableEntity
	 */
	public void updateToAdapter(AddLableEntity editMyLableEntity) {
		// A label only turns checked when the first fragment's canAdd allows it; unchecking always
		// succeeds. The name list is toggled the same way, so with canAdd false an unchecked label
		// stays unchecked and is not added. Both pages' adapters are refreshed at the end.
		editLableForAddLableFragment.getLableListAdapter().updateByString("");
		if (editMyLableEntity.getCheckStatus() == 0) {
			if (editLableForMeFragment.canAdd()) {
				editMyLableEntity.setCheckStatus(1);
			}
		} else {
			editMyLableEntity.setCheckStatus(0);
		}
		if (editLableForMeFragment.getMyLableGridViewAdapter().getAlObjects()
				.contains(editMyLableEntity.getName())) {
			editLableForMeFragment.getMyLableGridViewAdapter().getAlObjects()
					.remove(editMyLableEntity.getName());
		} else if (editLableForMeFragment.canAdd()) {
			editLableForMeFragment.getMyLableGridViewAdapter().getAlObjects()
					.add(editMyLableEntity.getName());
		}

		editLableForMeFragment.initViewCheck();
		editLableForMeFragment.getMyLableGridViewAdapter()
				.notifyDataSetChanged();
		editLableForAddLableFragment.getSearchLableAdapter()
				.notifyDataSetChanged();
	}

	public void init() {
		tvlablecount = (TextView) findViewById(R.id.tvlablecount);
		focusview = (FocusView) findViewById(R.id.focusview);
		focusview.setiScrollViewHasMoveListener(new FocusView.IScrollViewHasMoveListener() {

			@Override
			public void moreLeftOrRight() {
				// A horizontal move on the focus view flips to the other page.
				initViewByPostion(viewpager.getCurrentItem() == 0 ? 1 : 0);
			}
		});
		viewlineforme = findViewById(R.id.viewlineforme);
		viewlineforaddlable = findViewById(R.id.viewlineforaddlable);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("行业");
		tvFinsh = (TextView) findViewById(R.id.tvFinsh);
		tvFinsh.setOnClickListener(this);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivBack.setOnClickListener(this);
		tvtabforme = (TextView) findViewById(R.id.tvtabforme);
		tvaddlable = (TextView) findViewById(R.id.tvaddlable);
		tvtabforme.setOnClickListener(this);
		tvaddlable.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int checkid = v.getId();
		if (checkid == R.id.tvtabforme) { 
			initViewByPostion(0);
		} else if (checkid == R.id.tvaddlable) { 
			initViewByPostion(1);
		} else if (checkid == R.id.ivBack) {
			finishactivity(this);
		} else if (checkid == R.id.tvFinsh) {
			// Done with no chosen labels shows a toast and keeps the screen open; otherwise the
			// labels return with code 200.
			String lables = editLableForMeFragment.getCheckLable();
			if (TextUtils.isEmpty(lables)) {
				ToastView.showToast("请选择标签");
			} else {
				Intent intent = new Intent();
				intent.putExtra("lables", lables);
				setResult(200, intent);
				finishactivity(this);
			}
		}
	}

	/**
	 * Positions other than 0 and 1 are ignored, leaving the page and tabs unchanged.
	 */
	public void initViewByPostion(int position) {
		switch (position) {
		case 0: 
			tvlablecount.setVisibility(View.GONE);
			// Leaving for page 0 clears the search field on page 1.
			editLableForAddLableFragment.getEtcontent().setText("");
			tvtabforme.setTextColor(getResources().getColor(
					R.color.youwen_nick_color));
			tvaddlable.setTextColor(getResources().getColor(
					R.color.index_adapter_subtitlecolor));
			viewlineforme.setBackgroundColor(getResources().getColor(
					R.color.youwen_nick_color));
			viewlineforaddlable.setBackgroundColor(getResources().getColor(
					R.color.all_transparent));
			viewpager.setCurrentItem(position);
			break;
		case 1: 
			// The badge on page 1 depends on the chosen-labels adapter, which may still be null
			// before the first fragment has built it.
			if (editLableForMeFragment.getMyLableGridViewAdapter() != null) {
				tvlablecount
						.setVisibility(editLableForMeFragment
								.getMyLableGridViewAdapter().getCount() > 0 ? View.VISIBLE
								: View.GONE);
			} else {
				tvlablecount.setVisibility(View.GONE);
			}
			tvtabforme.setTextColor(getResources().getColor(
					R.color.index_adapter_subtitlecolor));
			tvaddlable.setTextColor(getResources().getColor(
					R.color.youwen_nick_color));
			viewlineforme.setBackgroundColor(getResources().getColor(
					R.color.all_transparent));
			viewlineforaddlable.setBackgroundColor(getResources().getColor(
					R.color.youwen_nick_color));
			viewpager.setCurrentItem(position);
			break;
		default:
			break;
		}
	}

	/**
	 * Closes with a slide-right animation to match the slide-left used in launcher.
	 */
	public void finishactivity(Context context) {
		((Activity) context).finish();
		((Activity) context).overridePendingTransition(0,
				R.anim.push_right_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishactivity(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Deregisters from the same list joined in onCreate so the application does not keep a
		// destroyed activity.
		MainApplication.getInstance().getActivities().remove(this);
		super.onDestroy();
	}
}
