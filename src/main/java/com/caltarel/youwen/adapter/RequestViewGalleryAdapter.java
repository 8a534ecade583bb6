/*
 * Shows invited users as avatar items where only the selected one reveals its name and intro.
 * getView reads the selection flag from each WInvitedToSucceedUserEntity. updateitemSelect moves
 * that flag from the previously selected position, tracked in default_Position, to a new one
 * before redrawing. The name, intro and verified badge are hidden with INVISIBLE rather than GONE,
 * so items keep the same size whether or not they show.
 */
package com.caltarel.youwen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinainternetthings.help.ImageLoaderUtil;
import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.WInvitedToSucceedUserEntity;
import com.caltarel.youwen.inter.comm.IAttentionListener;
import com.caltarel.youwen.widget.CircleImageView;

public class RequestViewGalleryAdapter extends CommBaseAdapter  {
	
	private LayoutInflater inflater = null;
	private IAttentionListener attentionListener = null;
	public static class ViewHolder {
		TextView tvshowName;
		TextView tvintro;
		ImageView ivonlinestatus = null;
		CircleImageView vivheadview;
	}
	
	
	
	
	public IAttentionListener getAttentionListener() {
		return attentionListener;
	}
	
	
	public void setAttentionListener(IAttentionListener attentionListener) {
		this.attentionListener = attentionListener;
	}
	
	
	@Override
	public void setAbsListView(AbsListView absListView) {
		// Stores the list view in the field inherited from the base class.
		this.absListView = absListView;
	}

	public RequestViewGalleryAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.mContext = context;
	}
	@Override
	public void clear() {
		alObjects.clear();
		notifyDataSetChanged();
	}

	
	/**
	 * Position whose item currently holds the selection flag; starts at 0.
	 */
	private int default_Position = 0;
	
	
	@SuppressLint("ViewHolder") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.requestviewpage_item_layout, null);
			viewHolder.tvshowName = (TextView) convertView
					.findViewById(R.id.tvshowName);
			viewHolder.tvintro = (TextView) convertView
					.findViewById(R.id.tvintro);
			viewHolder.ivonlinestatus = (ImageView) convertView
					.findViewById(R.id.ivonlinestatus);
			viewHolder.vivheadview = (CircleImageView) convertView
					.findViewById(R.id.vivheadview);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		WInvitedToSucceedUserEntity circleMainEntity = (WInvitedToSucceedUserEntity) alObjects
				.get(position);
		// A selectPostion of 0 hides the name and intro; any other value shows them.
		if(circleMainEntity.getSelectPostion() == 0){
			viewHolder.tvintro.setVisibility(View.INVISIBLE);
			viewHolder.tvshowName.setVisibility(View.INVISIBLE);
		}else{
			viewHolder.tvintro.setVisibility(View.VISIBLE);
			viewHolder.tvshowName.setVisibility(View.VISIBLE);
		}
		
		// The badge shows only for verified_type 1, and recycled views are reset in both branches.
		if (circleMainEntity.getVerified_type()==1) {
			viewHolder.ivonlinestatus.setVisibility(View.VISIBLE);
		}else{
			viewHolder.ivonlinestatus.setVisibility(View.INVISIBLE);
		}
		ImageLoaderUtil.display(viewHolder.vivheadview,
				circleMainEntity.getHead_photo(), R.drawable.list_item_default_bg);
		viewHolder.tvintro.setText(circleMainEntity.getUser_desc());
		viewHolder.tvshowName.setText(circleMainEntity.getName());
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
	 * Example: with item 0 selected, selecting 3 sets item 0 to 0 and item 3 to 1, then stores 3.
	 * The old flag is cleared only while its position is still inside the list, so a shrunken list
	 * does not throw here. The new position must be a valid index.
	 */
	public   void updateitemSelect(int position){
		   if (default_Position < getCount()) {
			   ((WInvitedToSucceedUserEntity)getItem(default_Position)).setSelectPostion(0);
		   }
		   ((WInvitedToSucceedUserEntity)getItem(position)).setSelectPostion(1);
		   default_Position = position;
		   notifyDataSetChanged();
	}

}
