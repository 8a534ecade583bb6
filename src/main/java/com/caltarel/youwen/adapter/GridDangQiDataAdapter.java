/*
 * Lays out a grid of day cells from EditUserBusyEntity items, each showing a weekday and a day
 * number, drawn as selected or not by its check status. updateOnitemClick flips one cell's status
 * in place and redraws. The grid's selection therefore lives in the entities themselves, and
 * callers read it back from the list.
 */
package com.caltarel.youwen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.EditUserBusyEntity;

public class GridDangQiDataAdapter extends CommBaseAdapter {
	private LayoutInflater inflater = null;

	public GridDangQiDataAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		mContext = context;
	}

	@Override
	public void setAbsListView(AbsListView absListView) {
		this.absListView = absListView;
	}

	@Override
	public void clear() {
		alObjects.clear();
		notifyDataSetChanged();
	}

	static class ViewHolder {
		TextView tvweekday = null;
		TextView tvhao = null;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.dangqi_griditem_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tvweekday = (TextView) convertView
					.findViewById(R.id.tvweekday);
			viewHolder.tvhao = (TextView) convertView.findViewById(R.id.tvhao);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		EditUserBusyEntity qiGridEntity = (EditUserBusyEntity)(alObjects.get(position));
		viewHolder.tvweekday.setText(qiGridEntity.getWeekday());
		viewHolder.tvhao.setText(qiGridEntity.getHao());
		int check = qiGridEntity.getCheckStatus();
		// Status 0 means unselected, drawn with a transparent background and black text. Any other
		// value, not only 1, draws the circle background with white text.
		if (check == 0) {
			viewHolder.tvhao.setBackgroundResource(R.drawable.trans_cir);
			viewHolder.tvhao.setTextColor(mContext.getResources().getColor(
					R.color.black));
		} else {
			viewHolder.tvhao.setBackgroundResource(R.drawable.circle);
			viewHolder.tvhao.setTextColor(mContext.getResources().getColor(
					R.color.white));
		}

		return convertView;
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
		return (long) position;
	}

	/**
	 * 更新item详情
	 * 
	 * @param position
	 */
	public void updateOnitemClick(int position) {
		// An out-of-range position throws from the list lookup. The toggle turns 0 into 1 and any
		// non-zero value (1, or for example 2) into 0.
		EditUserBusyEntity detailDialogEnttiy = (EditUserBusyEntity) getItem(position);
		detailDialogEnttiy.setCheckStatus(detailDialogEnttiy.getCheckStatus() == 0 ? 1
				: 0);
		// Redraws so the flipped cell changes colour at once.
		notifyDataSetChanged();
	}
}
