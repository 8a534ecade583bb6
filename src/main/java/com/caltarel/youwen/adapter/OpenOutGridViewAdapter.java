/*
 * Shows the head photos of at most four items from the inherited list in a grid, each cell a
 * single CircleImageView reused through a ViewHolder. updateOnitemClick moves a check state
 * between items, records the last chosen position in checkPosition and redraws.
 */
package com.caltarel.youwen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chinainternetthings.help.ImageLoaderUtil;
import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.RequestDetailDialogEnttiy;
import com.caltarel.youwen.bean.WTaInfoUserSameFocusEntity;
import com.caltarel.youwen.widget.CircleImageView;

public class OpenOutGridViewAdapter extends CommBaseAdapter {

	private LayoutInflater inflater = null;
	public OpenOutGridViewAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.mContext = context;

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
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.checkperson_item_layout, parent, false);
			viewHolder.ivItemImg = (CircleImageView) convertView.findViewById(R.id.ivItemImg);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		WTaInfoUserSameFocusEntity entity = (WTaInfoUserSameFocusEntity) this.getItem(position);
		ImageLoaderUtil.display(viewHolder.ivItemImg, entity.getHead_photo(),R.drawable.list_item_default_bg);
		
		return convertView;
	}
	
	  /**
	   * Unchecks the item at the previous checkPosition and checks the one at position, each only
	   * if it is a RequestDetailDialogEnttiy. Items of other types are left untouched, but
	   * checkPosition still moves. Both positions must be valid list indexes or getItem throws.
	   */
	  public void updateOnitemClick(int position){
		   Object oldItem = getItem(checkPosition);
		   Object newItem = getItem(position);
		   if (oldItem instanceof RequestDetailDialogEnttiy) {
			   ((RequestDetailDialogEnttiy)oldItem).setCheckStauts(0);
		   }
		   if (newItem instanceof RequestDetailDialogEnttiy) {
			   ((RequestDetailDialogEnttiy)newItem).setCheckStauts(1);
		   }
		   checkPosition = position;
		   notifyDataSetChanged();
	   }	
	
	static class ViewHolder {
		CircleImageView ivItemImg;
	}
	/**
	 * Starts at 0, so the first call clears the check on item 0.
	 */
	private int checkPosition = 0;

	@Override
	public int getCount() {
		// Caps the grid at four cells: 7 items give 4, and 3 items give 3.
		return alObjects.size()<=4?alObjects.size():4;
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
