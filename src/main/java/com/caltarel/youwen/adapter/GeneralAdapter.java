/*
 * Binds a list of GeneralChildListEntity items into rows that show each entity's title with a
 * divider line beneath it. The divider is dropped on the last row, so the list ends without a
 * trailing line.
 */
package com.caltarel.youwen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.GeneralChildListEntity;

/**
 * 常规adapter
 * 
 * 
 */
public class GeneralAdapter extends CommBaseAdapter {
	private LayoutInflater inflater = null;

	public GeneralAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		mContext = context;
	}

	@Override
	public void clear() {
		alObjects.clear();
		notifyDataSetChanged();
	}

	static class ViewHolder {
		TextView tvgenShowText = null;
		View viewline = null;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder = null;
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.general_list_item_layout,
					parent, false);
			viewHolder = new ViewHolder();

			viewHolder.tvgenShowText = (TextView) convertView
					.findViewById(R.id.tvgenShowText);

			viewHolder.viewline = (View) convertView.findViewById(R.id.viewline);
			convertView.setTag(viewHolder);

		} else {

			viewHolder = (ViewHolder) convertView.getTag();
		}

		GeneralChildListEntity entity = (GeneralChildListEntity) getItem(position);

		viewHolder.tvgenShowText.setText(entity.getTitle());
		
		// Example: with 3 items only position 2 hides the divider. The else branch is needed
		// because a recycled row may still carry GONE from when it was last.
		if(position == getCount() - 1) {
			viewHolder.viewline.setVisibility(View.GONE);
		} else {
			viewHolder.viewline.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

	@Override
	public int getCount() {
		// An empty list gives zero rows, so getView is never called on it.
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

}
