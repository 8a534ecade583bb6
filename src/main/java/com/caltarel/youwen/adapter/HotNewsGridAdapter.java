/*
 * Shows one circular avatar per item by loading each WUserChildEntity's head_photo into a recycled
 * CircleImageView. The class is generic in T, but getView casts every item to WUserChildEntity, so
 * the list must hold only that type.
 */
package com.caltarel.youwen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chinainternetthings.help.ImageLoaderUtil;
import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.WUserChildEntity;
import com.caltarel.youwen.widget.CircleImageView;

/**
 * 打赏用户头像格子，每项是一个 WUserChildEntity。
 */
public class HotNewsGridAdapter<T> extends CommBaseAdapter<T> {

	private LayoutInflater inflater = null;

	public HotNewsGridAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		mContext = context;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// attachToRoot is false; the GridView adds the cell itself.
			convertView = inflater.inflate(R.layout.hot_news_grid_adapter, parent, false);
			viewHolder.ivItemImg = (CircleImageView) convertView.findViewById(R.id.ivItemImg);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		WUserChildEntity entity = (WUserChildEntity) getItem(position);
		// Called on every bind, recycled cells included, so each cell is given the photo for its
		// current position.
		ImageLoaderUtil.displaylistImage(viewHolder.ivItemImg, entity.getHead_photo(), R.drawable.list_item_default_bg);
		return convertView;
	}

	static class ViewHolder {
		CircleImageView ivItemImg;
	}
}
