/*
 * Feeds a ViewPager with banner pages built from WMainBannerListEntity items. addList rebuilds the
 * backing list, padding it at both ends when there is more than one banner so the pager can scroll
 * in a loop. instantiateItem inflates a page, loads its image and gives its overlay button an
 * OnItemClickListener that reports the page's entity to the IWMainBannerClickListener.
 * getItemPosition always returns POSITION_NONE, so each notifyDataSetChanged makes the pager drop
 * and rebuild every page.
 */
package com.caltarel.youwen.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.chinainternetthings.help.ImageLoaderUtil;
import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.WMainBannerListEntity;

import java.util.ArrayList;
import java.util.List;

public class MainBigImageAdapter<T> extends PagerAdapter {
	private ArrayList<android.view.View> views = null;
	private String columnId;
	private IWMainBannerClickListener mainBannerClickListener = null;
	private ArrayList<WMainBannerListEntity> alObjects = new ArrayList<WMainBannerListEntity>();

	public IWMainBannerClickListener getMainBannerClickListener() {
		return mainBannerClickListener;
	}

	public void setMainBannerClickListener(
			IWMainBannerClickListener mainBannerClickListener) {
		this.mainBannerClickListener = mainBannerClickListener;
	}

	private LayoutInflater layoutInflater;
	private Context context;

	public MainBigImageAdapter(Context context, String columnId) {
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.columnId = columnId;
	}

	public void clear() {
		alObjects.clear();
		notifyDataSetChanged();
	}

	/**
	 * Replaces, rather than appends to, the current banners.
	 */
	public void addList(List<WMainBannerListEntity> alData) {
		alObjects.clear();
		// With more than one banner, a copy of the last is put first and a copy of the first is
		// put last. For example, [A,B,C] becomes [C,A,B,C,A], count 5. One banner or an empty list
		// is copied unchanged.
		if (alData.size() > 1) {
			// 首部补上最后一项,尾部补上第一项,用于循环滚动
			for (int i = 0; i < alData.size() + 2; i++) {
				if (i == 0) {
					alObjects.add(alData.get(alData.size() - 1));
				} else if (i == alData.size() + 1) {
					alObjects.add(alData.get(0));
				} else {
					alObjects.add(alData.get(i - 1));
				}
			}
		} else {
			alObjects.addAll(alData);
		}
		notifyDataSetChanged();
	}

	public WMainBannerListEntity getItem(int position) {

		return alObjects.get(position);
	}

	@Override
	public int getCount() {
		return alObjects.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// The page view itself is the key object returned by instantiateItem, so identity
		// comparison is enough.
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(View collection, int position) {
		// 把itemView添加到viewpager中
		View view = layoutInflater.inflate(
				R.layout.youask_advert_page_item_layout, null);
		ImageView ivNewsImg = (ImageView) view.findViewById(R.id.ivNewsImg);
		ImageButton ibtnClick = (ImageButton) view.findViewById(R.id.ibtnClick);
		((ViewPager) collection).addView(view);
		// Positions here index the padded list, so position 0 shows the copy of the last banner.
		WMainBannerListEntity mainBannerListEntity = alObjects.get(position);
		ImageLoaderUtil.display(ivNewsImg,
				mainBannerListEntity.getImage_url(),R.drawable.banner_default_bg);
		// The entity is captured when the page is created, which is why getItemPosition forces a
		// rebuild after the data changes.
		ibtnClick.setOnClickListener(new OnItemClickListener(mainBannerListEntity));
		return view;
	}

	/**
	 * 描述:按钮点击事件.
	 */
	public class OnItemClickListener implements View.OnClickListener {
		private WMainBannerListEntity entity;

		public OnItemClickListener(WMainBannerListEntity p) {
			this.entity = p;
		}

		@Override
		public void onClick(View v) {
			if (mainBannerClickListener != null) {
				mainBannerClickListener.bannerClick(entity);
			}
		}

	}

	/**
	 * Removes the page view that instantiateItem added, so pages scrolled out of range leave the
	 * pager.
	 */
	@Override
	public void destroyItem(View collection, int position, Object view) {
		((ViewPager) collection).removeView((View) view);
	}

	@Override
	public void finishUpdate(View arg0) {

	}

	@Override
	public Parcelable saveState() {
		// No pager state is kept, and restoreState below ignores what it is given.
		return null;
	}

	@Override
	public void startUpdate(View arg0) {

	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {

	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE tells the pager that every existing page is stale, so it recreates pages
		// after each data change.
		return POSITION_NONE;
	}

	public static interface IWMainBannerClickListener {
		public void bannerClick(WMainBannerListEntity mainBannerListEntity);
	}
}
