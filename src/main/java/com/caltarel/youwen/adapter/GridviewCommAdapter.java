/*
 * Renders each RequestDetailDialogEnttiy as a number cell whose colours follow that item's own
 * checkStauts. updateOnitemClick moves the selection by clearing the old item's flag and setting
 * the new one's. checkPosition starts at 0, so the first tap clears item 0's flag.
 */
package com.caltarel.youwen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.RequestDetailDialogEnttiy;

/**
 * 选择积分的格子：每格一个 RequestDetailDialogEnttiy 的 number，选中的一格高亮。
 */
public class GridviewCommAdapter extends CommBaseAdapter {

	private LayoutInflater inflater = null;
	/**
	 * Index of the item most recently marked checked. updateOnitemClick clears this item before
	 * marking the new one.
	 */
	private int checkPosition = 0;

	public GridviewCommAdapter(Context context) {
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
			// attachToRoot is false so the grid adds the cell itself, while the cell's layout
			// params are still taken from parent.
			convertView = inflater.inflate(R.layout.gridview_comm_adapter, parent, false);
			viewHolder.tvnumber = (TextView) convertView.findViewById(R.id.tvnumber);
			convertView.setTag(viewHolder);
		} else {
			// Recycled cells reuse their holder, so both colour branches below must set every
			// colour again.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		RequestDetailDialogEnttiy entity = (RequestDetailDialogEnttiy) getItem(position);
		viewHolder.tvnumber.setText(entity.getNumber());
		// The highlight reads the item's checkStauts (1 means selected), so it shows whatever
		// flags the data carries.
		if (entity.getCheckStauts() == 1) {
			viewHolder.tvnumber.setBackgroundColor(Color.parseColor("#5a8fd4"));
			viewHolder.tvnumber.setTextColor(Color.WHITE);
		} else {
			viewHolder.tvnumber.setBackgroundColor(Color.parseColor("#f2f2f2"));
			viewHolder.tvnumber.setTextColor(Color.parseColor("#333333"));
		}
		return convertView;
	}

	/**
	 * 点击后只让这一格选中
	 */
	public void updateOnitemClick(int position) {
		((RequestDetailDialogEnttiy) getItem(checkPosition)).setCheckStauts(0);
		((RequestDetailDialogEnttiy) getItem(position)).setCheckStauts(1);
		// For example, tapping cell 3 after cell 0 sets item 0's flag to 0 and item 3's to 1, and
		// checkPosition becomes 3. Tapping the current cell clears and then sets the same flag, so
		// it stays selected.
		checkPosition = position;
		notifyDataSetChanged();
	}

	static class ViewHolder {
		TextView tvnumber;
	}
}
