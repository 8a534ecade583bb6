/*
 * Builds a banner carousel: it inflates a layout holding a FocusViewPage of banner images and a
 * GridView of indicator dots, and setViewPagerData fills both. Each page selection runs
 * setShowNum, which moves the highlighted dot through the currs table that maps pager positions to
 * dot indexes, including the duplicate edge pages FocusViewPage wraps from. A banner click
 * listener only reaches the image adapter if it is set before setViewPagerData.
 */
package com.caltarel.youwen.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.caltarel.youwen.R;
import com.caltarel.youwen.adapter.MainBigImageAdapter;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.WMainBannerListEntity;
import com.caltarel.youwen.util.DensityUtil;

import java.util.ArrayList;

public class FocusHeadPageLayout extends LinearLayout implements View.OnClickListener{
	private FontTextView tvTitle;
	private FocusViewPage viewPager;
	private GridView gvCurrIndex;
	private RelativeLayout rlViewPagerWrapper;
	private MainBigImageAdapter<WMainBannerListEntity> imageAdapter;
	private PointAdapter pointAdapter;
	private int currIndex = 0;
	/**
	 * Maps pager position to dot index; for two or more banners it has size + 2 slots, where slot
	 * 0 stands for the last banner and the final slot for the first.
	 */
	private int[] currs;
	private int size = 0;
	private LayoutInflater mInflater;
	private MainBigImageAdapter.IWMainBannerClickListener mainBannerClickListener = null;

	
	
	public MainBigImageAdapter.IWMainBannerClickListener getMainBannerClickListener() {
		return mainBannerClickListener;
	}

	public void setMainBannerClickListener(
			MainBigImageAdapter.IWMainBannerClickListener mainBannerClickListener) {
		this.mainBannerClickListener = mainBannerClickListener;
	}

	public FocusHeadPageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.focus_head_page_layout, null);
        addView(view);
		initView();

	}

	private void initView() {

		gvCurrIndex = (GridView) findViewById(R.id.gvCurrIndex);
		tvTitle = (FontTextView) findViewById(R.id.tvTitle);
		viewPager = (FocusViewPage) findViewById(R.id.viewPager);
		rlViewPagerWrapper = (RelativeLayout) findViewById(R.id.rlViewPagerWrapper);

		// getContext() is cast to Activity, so this view must be inflated with an Activity
		// context.
		imageAdapter = new MainBigImageAdapter<WMainBannerListEntity>((Activity) getContext(), "");
		viewPager.setAdapter(imageAdapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            	setShowNum(position);
            }
            
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            	
            }
            
            @Override
            public void onPageScrollStateChanged(int arg0) {
                
            }
        });
	}
	
	public void cleanData(){
		if(imageAdapter != null)
			imageAdapter.clear();
	}
	
	private void setShowNum(int index) {
		int size = imageAdapter.getCount();
		if (size > 0) {
			// Any failure, for example before setViewPagerData has created pointAdapter, is logged
			// and ignored.
			try {
				WMainBannerListEntity newsEntity = (WMainBannerListEntity) imageAdapter.getItem(index);
				tvTitle.setText(newsEntity.getTitle());
				tvTitle.setVisibility(View.GONE);
				pointAdapter.setCurrIndex(index);
			} catch (Exception e) {
				Log.e("ZGWS3", "exception in TxtNewsFragment setShowNum :"+e.toString());
			}
		}
	}

	public void setViewPagerData(ArrayList<WMainBannerListEntity> entitys) {
		
		if(mainBannerClickListener != null){
			imageAdapter.setMainBannerClickListener(mainBannerClickListener);
		}
		
		if (entitys != null) {
			size = entitys.size();
			if (size < 2) {
				gvCurrIndex.setVisibility(GONE);
				// With fewer than two banners the dots are hidden and the single slot holds 0, so
				// position 0 lights dot 0.
				currs = new int[1];
			} else {
				// Example with 3 banners: currs becomes {2, 0, 1, 2, 0}, so positions 1 to 3 are
				// the real banners and positions 0 and 4 light the same dot as the banner they
				// mirror.
				currs = new int[size + 2];
				for (int i = 0; i < currs.length; i++) {
					if (i == 0) {
						currs[0] = size - 1;
					} else if (i == currs.length - 1) {
						currs[currs.length - 1] = 0;
					} else {
						currs[i] = i - 1;
					}
				}
			}
			int gvWidth = 0;
			// The dot strip is one focus_point_width per banner, plus 20 px when there are fewer
			// than three; for 2 banners at 12 px each that is 44 px.
			gvWidth = size
					* (getContext()
							.getResources().getDimensionPixelSize(
									R.dimen.focus_point_width));
			if(size < 3){
				gvWidth += 20;
			}
			gvCurrIndex.setNumColumns(size);

			pointAdapter = new PointAdapter();
			gvCurrIndex.setAdapter(pointAdapter);
			RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) gvCurrIndex
					.getLayoutParams();
			rp.width = gvWidth;
			gvCurrIndex.setLayoutParams(rp);


			rlViewPagerWrapper.setVisibility(VISIBLE);
			LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) rlViewPagerWrapper
					.getLayoutParams();
			// Height is 13/32 of the screen width with integer division first: a 1080 px screen
			// gives 1080 / 32 = 33, times 13 = 429 px.
			ll.height = (MainApplication.getInstance()
					.getScreenWidth() / 32 * 13);
			ll.width = MainApplication.getInstance().getScreenWidth();
			rlViewPagerWrapper.setLayoutParams(ll);
			
			imageAdapter.addList(entitys);

			// With several banners the pager starts at position 1, the first real banner, so a
			// mirrored page exists to its left; setShowNum is called directly to update the title
			// and dot at once.
			if (size > 1) {
				viewPager.setCurrentItem(1);
				setShowNum(1);
			} else {
				viewPager.setCurrentItem(0);
				setShowNum(0);
			}
		}
	}

	/*
	 * 焦点图指示点适配器
	 */

	private class PointAdapter extends BaseAdapter {

		private Holder holder;

		public void setCurrIndex(int currIndex) {
			this._currIndex = currIndex;
			notifyDataSetChanged();
		}

		/**
		 * Starts at 1, the first real banner's position in a wrapped pager; it is only used as an
		 * index into currs, so it must stay below currs.length.
		 */
		private int _currIndex = 1;

		@Override
		public int getCount() {
			return size;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {

			if (convertView == null) {
				holder = new Holder();
				convertView = mInflater
						.inflate(R.layout.focus_head_viewpage_point_item, null);
				holder.point = (ImageView) convertView
						.findViewById(R.id.ivPointItem);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			// A dot is selected when its index equals the dot mapped from the current pager
			// position.
			if (position == currs[_currIndex]) {
				holder.point.setImageResource(R.drawable.viewpage_point_select);
			} else {
				holder.point.setImageResource(R.drawable.viewpage_point_normal);
			}
			return convertView;
		}

		class Holder {
			public ImageView point;
		}

		
	}


	@Override
	public void onClick(View v) {
		return ;
	}
	
}
