/*
 * Shows AddLableEntity names as grid cells, each with a delete icon that is visible only in edit
 * mode. setEditmodel stores the flag and notifies, so every visible cell is rebound and its icon
 * follows the flag. A click on a cell's icon only passes that cell's entity to the
 * IDeleteLableListener. Removing the item from alObjects and refreshing has to happen outside this
 * adapter.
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
import com.caltarel.youwen.bean.AddLableEntity;

public class AddLableGridViewAdapter extends CommBaseAdapter {

	private LayoutInflater inflater = null;
	private boolean editmodel = false;
	/**
	 * Stays null until set; while it is null, delete clicks are ignored.
	 */
	private IDeleteLableListener deleteLableListener = null;

	public AddLableGridViewAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		mContext = context;
	}

	public IDeleteLableListener getDeleteLableListener() {
		return deleteLableListener;
	}

	public void setDeleteLableListener(
			IDeleteLableListener deleteLableListener) {
		this.deleteLableListener = deleteLableListener;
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

		// Declared final so the click listener created below captures the entity bound to this
		// cell at this moment.
		final AddLableEntity requestDetailDialogEnttiy = (AddLableEntity) getItem(position);
		if (requestDetailDialogEnttiy != null) {
			viewHolder.text_item.setText(requestDetailDialogEnttiy.getName());
		}

		if (editmodel) {
			viewHolder.ivdeleteicon.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the icon's space, so cell layout does not shift
			// when edit mode is toggled.
			viewHolder.ivdeleteicon.setVisibility(View.INVISIBLE);
		}

		// A new listener is attached on every bind because a recycled cell must report its current
		// entity, not the one from the position it showed before.
		viewHolder.ivdeleteicon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (deleteLableListener != null) {
					deleteLableListener.deleteLable(requestDetailDialogEnttiy);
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

	static class ViewHolder {
		TextView text_item;
		ImageView ivdeleteicon = null;
	}

	public interface IDeleteLableListener {
		void deleteLable(AddLableEntity addLableEntity);
	}
}
