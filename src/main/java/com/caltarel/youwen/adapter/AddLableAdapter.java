/*
 * Binds AddLableEntity items, held in the inherited alObjects, to rows that show a name and a
 * checked or unchecked icon. getView reuses inflated rows through a ViewHolder stored as the row's
 * tag. updateAdapter flips one item's check status and notifies, so the selection lives in the
 * entities themselves and not in the adapter.
 */
package com.caltarel.youwen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.AddLableEntity;
import com.caltarel.youwen.inter.comm.IAttentionListener;

public class AddLableAdapter extends CommBaseAdapter {

	private LayoutInflater inflater = null;
	/**
	 * Reassigned on every getView call, so it only refers to the holder of the row bound most
	 * recently.
	 */
	private ViewHolder viewHolder = null;
	private IAttentionListener attentionListener = null;

	public AddLableAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		mContext = context;
	}

	public IAttentionListener getAttentionListener() {
		return attentionListener;
	}

	public void setAttentionListener(IAttentionListener attentionListener) {
		this.attentionListener = attentionListener;
	}

	@Override
	public void clear() {
		alObjects.clear();
		notifyDataSetChanged();
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.addlable_list_item, null);
			viewHolder.tvshowName = (TextView) convertView
					.findViewById(R.id.tvshowName);
			viewHolder.ivcheckstatus = (ImageView) convertView
					.findViewById(R.id.ivcheckstatus);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		AddLableEntity addLableEntity = (AddLableEntity) alObjects.get(position);
		viewHolder.tvshowName.setText(addLableEntity.getName());
		// Only a check status of exactly 1 shows the checked drawable; 0 or any other value shows
		// the unchecked one.
		if (addLableEntity.getCheckStatus() == 1) {
			viewHolder.ivcheckstatus.setImageResource(R.drawable.btn_checked);
		} else {
			viewHolder.ivcheckstatus.setImageResource(R.drawable.btn_unchecked);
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
	 * Flips the status of the item at this position, turning 0 into 1 and any other value into 0
	 * (so 1 and 2 both become 0). It then notifies so the row's icon is redrawn from the entity.
	 */
	public void updateAdapter(int position) {

		AddLableEntity addLableEntity = (AddLableEntity) getItem(position);
		addLableEntity.setCheckStatus(addLableEntity.getCheckStatus() == 0 ? 1
				: 0);
		notifyDataSetChanged();

	}

	public class ViewHolder {
		TextView tvshowName;
		ImageView ivcheckstatus = null;
	}

}
