/*
 * Shows a grid of label strings, each with a delete icon that is visible only while edit mode is
 * on. The host toggles the mode with setEditmodel, which redraws every cell, and registers an
 * IEditMyDeleteLableListener to hear which label's icon was tapped. The adapter itself never
 * removes a label from its list; it only reports the tap.
 */
package com.caltarel.youwen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltarel.youwen.R;

/**
 * 编辑我的标签adapter
 * 
 * 
 */
public class EditMyLableGridViewAdapter extends CommBaseAdapter {
	private LayoutInflater inflater = null;
	// 是否可以删除
	private boolean editmodel = false;
	private IEditMyDeleteLableListener myDeleteLableListener = null;

	public EditMyLableGridViewAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		mContext = context;
	}

	public IEditMyDeleteLableListener getMyDeleteLableListener() {
		return myDeleteLableListener;
	}

	public void setMyDeleteLableListener(
			IEditMyDeleteLableListener myDeleteLableListener) {
		this.myDeleteLableListener = myDeleteLableListener;
	}

	public boolean isEditmodel() {
		return editmodel;
	}

	/**
	 * Calls notifyDataSetChanged so cells already on screen rebind at once and pick up the new
	 * icon visibility.
	 */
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

	static class ViewHolder {
		TextView text_item = null;

		ImageView ivdeleteicon = null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.addlable_grid_item, parent,
					false);
			viewHolder = new ViewHolder();

			viewHolder.text_item = (TextView) convertView
					.findViewById(R.id.text_item);
			viewHolder.ivdeleteicon = (ImageView) convertView
					.findViewById(R.id.ivdeleteicon);
			convertView.setTag(viewHolder);

		} else {

			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Kept final so the click listener below reports the label of this bind. A recycled cell
		// gets a fresh listener on every bind, so it never reports a label from an earlier row.
		final String valString = (String) getItem(position);

		viewHolder.text_item.setText(valString);
		if (editmodel) {
			viewHolder.ivdeleteicon.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the icon's space, so the cell's size does not
			// change when edit mode flips.
			viewHolder.ivdeleteicon.setVisibility(View.INVISIBLE);
		}

		viewHolder.ivdeleteicon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// 删除我的标签
				if (myDeleteLableListener != null) {
					myDeleteLableListener.deleteLable(valString);
				}
			}
		});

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

	public interface IEditMyDeleteLableListener {
		void deleteLable(String string);
	}

}
