/*
 * Renders AddLableEntity names as a three-column grid with divider lines and highlights the names
 * found in a selection list. updateBylist replaces that list and updateByString stores one name;
 * neither of them notifies, so callers must refresh the adapter afterwards. On every bind the
 * entity's check status is rewritten from list membership. The list therefore decides which cells
 * are highlighted, whatever status the entity held before.
 */
package com.caltarel.youwen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.AddLableEntity;

import java.util.ArrayList;

public class AddLableGridViewInListAdapter extends CommBaseAdapter {

	private String vaString = "";
	/**
	 * Holds the selected names; contains compares each element to the entity's name String with
	 * equals.
	 */
	private ArrayList<Object> arrayListString = new ArrayList<Object>();
	private LayoutInflater inflater = null;
	private boolean editmodel = false;

	public AddLableGridViewInListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		mContext = context;
	}

	public boolean isEditmodel() {
		return editmodel;
	}

	public void setEditmodel(boolean editmodel) {
		this.editmodel = editmodel;
		notifyDataSetChanged();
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.addlable_gridinlist_item,
					parent, false);
			viewHolder = new ViewHolder();
			viewHolder.text_item = (TextView) convertView
					.findViewById(R.id.text_item);
			viewHolder.ivitemline = (ImageView) convertView
					.findViewById(R.id.ivitemline);
			viewHolder.bottomline = (View) convertView
					.findViewById(R.id.bottomline);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		AddLableEntity requestDetailDialogEnttiy = (AddLableEntity) getItem(position);
		
		// Hides the right-hand divider at the end of each row of three and on the last cell.
		// Example with 7 items: positions 2, 5 and 6 hide it.
		if ((position + 1) % 3 == 0 || position == getCount() - 1) {
			viewHolder.ivitemline.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.ivitemline.setVisibility(View.VISIBLE);
		}
		
		try {
			int count = getCount();
			// The bottom divider shows only on cells in complete rows, and only when a partial row
			// follows them. With 7 items, 7 / 3 * 3 - 1 = 5, so positions 0 to 5 show it and 6
			// does not. With 2 or 6 items no cell shows it.
			if (((count / 3)) < 1) {
				viewHolder.bottomline.setVisibility(View.INVISIBLE);
			} else {
				int temp = count % 3;
				if (temp == 0) {
					viewHolder.bottomline.setVisibility(View.INVISIBLE);
				} else if (position > (count / 3) * 3 - 1) {
					viewHolder.bottomline.setVisibility(View.INVISIBLE);
				} else {
					viewHolder.bottomline.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
		}

		if (requestDetailDialogEnttiy != null) {

			if (vaString.equals(requestDetailDialogEnttiy.getName())) {
				requestDetailDialogEnttiy.setCheckStatus(0);
			}

			if (!TextUtils.isEmpty(requestDetailDialogEnttiy.getName())) {
				viewHolder.text_item.setText(requestDetailDialogEnttiy
						.getName());
			}

			// The status is recomputed here on every bind, so it always follows the latest list
			// passed to updateBylist.
			if (arrayListString.contains(requestDetailDialogEnttiy.getName())) {
				requestDetailDialogEnttiy.setCheckStatus(1);
			} else {
				requestDetailDialogEnttiy.setCheckStatus(0);
			}
			// Text color is reset on each bind. The background is the transparent drawable for
			// status 0 and the selected drawable otherwise.
			viewHolder.text_item.setTextColor(mContext.getResources().getColor(R.color.black));
			if (requestDetailDialogEnttiy.getCheckStatus() == 0) {
				viewHolder.text_item
						.setBackgroundResource(R.drawable.editlable_trans);
			} else {
				viewHolder.text_item
						.setBackgroundResource(R.drawable.editlable_select);
			}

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
		return position;
	}

	/**
	 * Only stores the name; the grid is not refreshed until the adapter is notified.
	 */
	public void updateByString(String vaString) {
		this.vaString = vaString;
	}

	/**
	 * Keeps the caller's list by reference, so later changes the caller makes to it take effect at
	 * the next bind.
	 */
	public void updateBylist(ArrayList<Object> arrayListString) {
		this.arrayListString = arrayListString;
	}

	static class ViewHolder {
		TextView text_item;
		ImageView ivitemline = null;
		View bottomline = null;
	}

}
