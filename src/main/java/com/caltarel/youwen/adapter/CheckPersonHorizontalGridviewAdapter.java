/*
 * Shows a horizontal strip of user avatars and tracks one selected index. getView binds only each
 * item's head photo. updateOnitemClick moves the selection flag from the previously checked item
 * to the tapped one and redraws the strip.
 */
package com.caltarel.youwen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chinainternetthings.help.ImageLoaderUtil;
import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.RequestDetailDialogEnttiy;
import com.caltarel.youwen.bean.WUserChildEntity;

public class CheckPersonHorizontalGridviewAdapter extends CommBaseAdapter {

	private LayoutInflater inflater = null;
	/**
	 * Index of the currently checked item. Because it starts at 0, the first click clears the flag
	 * on item 0 even if nothing was marked before, and updateOnitemClick needs at least one item.
	 */
	private int checkPosition=0;//默认第一个选中
	public CheckPersonHorizontalGridviewAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.mContext = context;
	}

	@Override
	public void clear() {
		alObjects.clear();
		notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		return alObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return alObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		ImageView ivItemImg;// 头像
		RelativeLayout rluserhead = null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.checkperson_item_layout,
					parent, false);
			viewHolder.ivItemImg = (ImageView) convertView
					.findViewById(R.id.ivItemImg);
			viewHolder.rluserhead = (RelativeLayout) convertView
					.findViewById(R.id.rluserhead);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Only the photo is bound here; this method does not read the check flag that
		// updateOnitemClick sets.
		WUserChildEntity wUserChildEntity = (WUserChildEntity) getItem(position);
		ImageLoaderUtil.displaylistImage(viewHolder.ivItemImg,
				wUserChildEntity.getHead_photo(), R.drawable.list_item_default_bg);
		return convertView;
	}
	/**
	 * 点击后更新效果
	 * @param position
	 */
	public void updateOnitemClick(int position){
		//1、先将选中的设置为非选中状态
		((RequestDetailDialogEnttiy)getItem(checkPosition)).setCheckStauts(0);
		//2、选择当前位置，完毕后刷新
		((RequestDetailDialogEnttiy)getItem(position)).setCheckStauts(1);
		// Example: with 0 checked, clicking position 3 sets item 0 to status 0 and item 3 to
		// status 1, then stores 3 so the next click clears item 3. Clicking the checked position
		// again clears and then resets the same item, leaving it checked.
		checkPosition=position;
		notifyDataSetChanged();
	}
}
