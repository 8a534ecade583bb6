/*
 * Builds three guide fragments, puts them in a ViewPager, and restarts the animation of whichever
 * page becomes selected. Only the third fragment receives isSetting and the close listener, so it
 * alone decides what closing means; the activity just finishes itself when told. The three
 * fragment fields are shared by onCreate and the page listener, which relies on them being the
 * same instances the adapter shows.
 */
package com.caltarel.youwen.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.caltarel.youwen.R;
import com.caltarel.youwen.adapter.RequestMePagerFragmentAdapter;
import com.caltarel.youwen.fragment.NewHandelOneFragment;
import com.caltarel.youwen.fragment.NewHandelThreeFragment;
import com.caltarel.youwen.fragment.NewHandelTwoFragment;

import java.util.ArrayList;

/**
 * 新手引导页：三页引导，最后一页的按钮关闭引导。
 * 首次启动时（isSetting 为 false）关闭前先打开首页；从设置页打开时只关闭。
 */
public class NewHandLeadActivity extends BaseActivity {

	/**
	 * Kept as fields so the page listener can stop and start each page's animation.
	 */
	private NewHandelOneFragment oneFragment;
	private NewHandelTwoFragment twoFragment;
	private NewHandelThreeFragment threeFragment;

	public static void launcher(Context context, boolean isSetting) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("isSetting", isSetting);
		launcher(context, NewHandLeadActivity.class, bundle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The fragments are built again from the intent below, so the saved ones are not restored.
		super.onCreate(null);
		setContentView(R.layout.activity_new_hand_lead);
		oneFragment = new NewHandelOneFragment();
		twoFragment = new NewHandelTwoFragment();
		// isSetting defaults to false when the extra is absent, which gives the first-launch
		// behaviour.
		threeFragment = new NewHandelThreeFragment(getIntent().getBooleanExtra("isSetting", false));
		threeFragment.setCloseListener(new NewHandelThreeFragment.ICloseListener() {
			@Override
			public void closeActivity() {
				// Called by the third fragment when its button is pressed. This only finishes the
				// guide; anything else is decided by the fragment.
				finishactivity(NewHandLeadActivity.this);
			}
		});
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(oneFragment);
		fragments.add(twoFragment);
		fragments.add(threeFragment);
		// The support FragmentManager is used because the adapter and the fragments come from the
		// support library.
		RequestMePagerFragmentAdapter adapter = new RequestMePagerFragmentAdapter(getSupportFragmentManager());
		adapter.setFragments(fragments);
		ViewPager vpNewHand = (ViewPager) findViewById(R.id.vpNewHand);
		// 三页都保留，翻页时只重放当前页的动画
		vpNewHand.setOffscreenPageLimit(2);
		vpNewHand.setAdapter(adapter);
		vpNewHand.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Every page's animation is cleared first so only the newly selected page
				// animates. For example, swiping from page 0 to page 1 clears all three and then
				// starts twoFragment.
				oneFragment.clearAnim();
				twoFragment.clearAnim();
				threeFragment.clearAnim();
				if (position == 0) {
					oneFragment.start();
				} else if (position == 1) {
					twoFragment.start();
				} else {
					threeFragment.start();
				}
			}
		});
	}
}
