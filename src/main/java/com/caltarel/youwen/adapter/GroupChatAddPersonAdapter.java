/*
 * Shows group-chat members from ChatGroupAllPersonEntity items, keeping its own list rather than
 * the inherited one used by the other adapters. An entry with add status 1 is drawn as an add
 * button, and tapping it opens RequestFriendsActivity. All other entries show a name and a default
 * icon. setList replaces the whole content, and its flag decides whether the view redraws.
 */
package com.caltarel.youwen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.activity.RequestFriendsActivity;
import com.caltarel.youwen.bean.ChatGroupAllPersonEntity;
import com.caltarel.youwen.widget.CircleImageView;

import java.util.LinkedList;
import java.util.List;

public class GroupChatAddPersonAdapter<T> extends BaseAdapter {

	private List<Object> mList = new LinkedList<Object>();
	private LayoutInflater inflater = null;
	private Context context = null;

	public GroupChatAddPersonAdapter(Context context) {

		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	static class ViewHolder {
		CircleImageView ivItemImg = null;
		TextView txtTitle;
		RelativeLayout rlitemlayout = null;
	}


	/**
	 * Items are copied into mList, so later adds or removes on the passed list do not show here. A
	 * null list makes addAll throw. With notifi false, the caller must call notifyDataSetChanged
	 * itself before the new items appear.
	 */
	public void setList(List<T> list, boolean notifi) {

		if (null != mList) {
			mList.clear();
		}
		mList.addAll(list);
		if (notifi) {
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {

		return mList.size();
	}

	@Override
	public Object getItem(int position) {

		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder = null;
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.groupchat_item,
					parent, false);
			viewHolder = new ViewHolder();

			viewHolder.ivItemImg = (CircleImageView) convertView
					.findViewById(R.id.ivItemImg);
			viewHolder.txtTitle = (TextView) convertView
					.findViewById(R.id.txtTitle);
			viewHolder.rlitemlayout = (RelativeLayout) convertView.findViewById(R.id.rlitemlayout);
			convertView.setTag(viewHolder);

		} else {

			viewHolder = (ViewHolder) convertView.getTag();
		}

		ChatGroupAllPersonEntity info = (ChatGroupAllPersonEntity)mList.get(position);
		// A null name throws here, before any other field is bound.
		viewHolder.txtTitle.setText((String.valueOf(info.getName().toString())));
		
		// The add entry hides its title with INVISIBLE so the title keeps its space, and it uses a
		// transparent background in place of the item background.
		if(info.getAddStatus() == 1) {
			viewHolder.txtTitle.setVisibility(View.INVISIBLE);
			viewHolder.ivItemImg.setImageResource(R.drawable.chatgroupadd_click);
			viewHolder.rlitemlayout.setBackgroundColor(Color.parseColor("#00000000"));
			viewHolder.ivItemImg.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					RequestFriendsActivity.launcher(context, 0, "");
				}
			});
		}
		else {
			viewHolder.txtTitle.setVisibility(View.VISIBLE);
			viewHolder.ivItemImg.setImageResource(R.drawable.ic_launcher);
			viewHolder.rlitemlayout.setBackgroundResource(R.drawable.item_bg);
			// Clearing the listener matters because a recycled view may have been the add entry
			// and would otherwise still launch the activity.
			viewHolder.ivItemImg.setOnClickListener(null);
		}
		return convertView;
	}
}
