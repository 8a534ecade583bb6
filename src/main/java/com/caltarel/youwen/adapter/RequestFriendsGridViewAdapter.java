/*
 * Draws each WLableEntity as a name cell and highlights the one at checkPosition. The highlight
 * depends on position alone, not on the entities' checkStatus flags, which updateItemCheck keeps
 * in step. As a result, position 0 is drawn selected before any tap.
 */
package com.caltarel.youwen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.WLableEntity;

/**
 * 选择标签的格子，每项一个 WLableEntity；同一时间只有一项选中，开始时是第一项（“所有”）。
 */
public class RequestFriendsGridViewAdapter extends CommBaseAdapter {

	private LayoutInflater inflater = null;
	/**
	 * The selected position. getView compares each row's position with it to choose the colours.
	 */
	private int checkPosition = 0;

	public RequestFriendsGridViewAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		mContext = context;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.request_friends_grid_view_adapter, parent, false);
			viewHolder.tvname = (TextView) convertView.findViewById(R.id.tvname);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		WLableEntity entity = (WLableEntity) getItem(position);
		viewHolder.tvname.setText(entity.getName());
		// For example, after updateItemCheck(2) only position 2 is blue (#5a8fd4 with white text)
		// and all other positions are grey.
		if (position == checkPosition) {
			viewHolder.tvname.setBackgroundColor(Color.parseColor("#5a8fd4"));
			viewHolder.tvname.setTextColor(Color.WHITE);
		} else {
			viewHolder.tvname.setBackgroundColor(Color.parseColor("#f2f2f2"));
			viewHolder.tvname.setTextColor(Color.parseColor("#333333"));
		}
		return convertView;
	}

	/**
	 * 选中 position 这一项，其余取消
	 */
	public void updateItemCheck(int position) {
		((WLableEntity) getItem(checkPosition)).setCheckStatus(0);
		((WLableEntity) getItem(position)).setCheckStatus(1);
		// The old and new entity flags are both updated before the redraw, so code that reads
		// checkStatus sees the same choice as the screen.
		checkPosition = position;
		notifyDataSetChanged();
	}

	static class ViewHolder {
		TextView tvname;
	}
}
