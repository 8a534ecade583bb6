/*
 * Fills a group-member grid from UserChildEntity items held in the inherited alObjects list,
 * drawing each item as either a member cell or an action cell, chosen by its addStatus.
 * getItemViewType maps addStatus 0 to DATA and any other value to ADD_DATA. getView uses that type
 * both to decide whether a recycled view can be reused and to pick which widgets to bind. The
 * edit-mode flag and the listener are shared state: switching edit mode redraws the whole grid,
 * and clicks on delete badges or action cells reach the listener only if one has been set.
 */
package com.caltarel.youwen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinainternetthings.help.ImageLoaderUtil;
import com.caltarel.youwen.R;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.UserChildEntity;
import com.caltarel.youwen.widget.CircleImageView;

public class ChatGroupListAdapter extends CommBaseAdapter {

	/***add data****/
	public static final int DATA = 0;
	/**
	 * ADD_DATA is 1, and getViewTypeCount returns 2, so types stay within 0 and 1 as the
	 * platform's view recycling requires.
	 */
	public static final int ADD_DATA = DATA+1;
	private LayoutInflater inflater = null;
	private boolean editModel = false;/***是否是编辑状态***/
	private IChatGroupOperListener chatGroupOperListener = null;
	/**
	 * These callbacks are raised from getView. addPerson and deletePerson come from the action
	 * cell, and deletePersonByVoip comes from a member's delete badge, carrying that member's
	 * entity.
	 */
	public interface IChatGroupOperListener{
		void addPerson();
		void deletePerson();/*** 删除成员 **/
		void deletePersonByVoip(UserChildEntity userEntity);
	}
	/**
	 * Holds the type of the most recently inflated cell. getView reuses convertView only when the
	 * current position's type equals this value, and otherwise inflates a new view. Starting at -1
	 * makes the first call always inflate.
	 */
	protected int lastType =-1;
	public ChatGroupListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.mContext = context;
	}
	
	public boolean isEditModel() {
		return editModel;
	}

	/**
	 * Triggers a full rebind, so every member cell checks again whether its delete badge should
	 * show.
	 */
	public void setEditModel(boolean editModel) {
		this.editModel = editModel;
		notifyDataSetChanged();
	}
	
	public IChatGroupOperListener getChatGroupOperListener() {
		return chatGroupOperListener;
	}

	public void setChatGroupOperListener(
			IChatGroupOperListener chatGroupOperListener) {
		this.chatGroupOperListener = chatGroupOperListener;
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
	public int getItemViewType(int position) {
		int type = DATA;
		final UserChildEntity userEntity = (UserChildEntity) getItem(position);
		// Example: addStatus 0 gives DATA, while 1 or 2 both give ADD_DATA; getView later tells 1
		// and 2 apart again to pick the icon and the callback.
		int showType = userEntity.getAddStatus();
		switch (showType) {
		case DATA:
			type = DATA;
			break;
		default:
			type = ADD_DATA;
			break;
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	static class ViewHolder {
		CircleImageView ivItemImg;// 头像
		ImageView imgExperts;// 是否是专家
		TextView txtTitle;// 姓名
		ImageView imgdelete=null;//删除
		ImageView ivAddData=null;
	}
	/****
	 * 不同类型View的初始化-负责控件的创建
	 * 
	 * @param type
	 * @param viewHolder
	 * @return
	 */
	protected View initConvertView(int type, ViewHolder viewHolder) {
		View convertView = null;
		switch (type) {
		case DATA:
			convertView = inflater.inflate(R.layout.chat_group_gridview_item,
					null);
			viewHolder.ivItemImg = (CircleImageView) convertView
					.findViewById(R.id.ivItemImg);
			viewHolder.imgExperts = (ImageView) convertView
					.findViewById(R.id.imgExperts);
			viewHolder.txtTitle = (TextView) convertView
					.findViewById(R.id.txtTitle);
			viewHolder.imgdelete = (ImageView) convertView
					.findViewById(R.id.imgdelete);
			break;
		case ADD_DATA:
			convertView = inflater.inflate(R.layout.chat_group_gridview_additem,
					null);
			viewHolder.ivAddData= (ImageView) convertView
					.findViewById(R.id.ivAddData);
			break;
		default:
			break;
		}
		return convertView;
	}
	/***
	 * ListView/GridView中会循环用到的getView ，主要是负责控件的内容（展示数据等）
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		int type = getItemViewType(position);
		// A recycled view's tag holds the holder built with that view, so it is valid only while
		// the type matches lastType. A mismatch rebuilds both the view and the holder.
		if (type == lastType && convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			// cell中的组件，要想实现复用，就必须每次都要new一个，否则同时会有两个对象用到getView中的view
			viewHolder = new ViewHolder();
			convertView = initConvertView(type, viewHolder);
			convertView.setTag(viewHolder);
			lastType = type;
		}
		final UserChildEntity userEntity = (UserChildEntity) getItem(position);
		switch (type) {
		case DATA:
			ImageLoaderUtil.displaylistImage(viewHolder.ivItemImg,
					userEntity.getHead_photo(), R.drawable.list_item_default_bg);
			viewHolder.txtTitle.setText(userEntity.getName());
			if(userEntity.getVerified_type()==0){
				viewHolder.imgExperts.setVisibility(View.GONE);
			}else{
				viewHolder.imgExperts.setVisibility(View.VISIBLE);
			}
			// The delete badge appears only in edit mode, and never on the cell whose voip account
			// matches the logged-in user's, so the current user cannot be removed from here. The
			// equals call needs a non-null account on the entity.
			if(isEditModel()&&!userEntity.getYtx_voip_account().equals(MainApplication.getInstance().getUserModel().getYtx_voip_account())){
				viewHolder.imgdelete.setVisibility(View.VISIBLE);
				viewHolder.imgdelete.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(chatGroupOperListener!=null){
							chatGroupOperListener.deletePersonByVoip(userEntity);
						}
					}
				});
			}else{
				viewHolder.imgdelete.setVisibility(View.GONE);
				// Clearing the listener matters because holders are reused; without it, a recycled
				// cell could keep a previous member's delete handler.
				viewHolder.imgdelete.setOnClickListener(null);
			}
			break;
		case ADD_DATA:
			// opertype 1 shows the add icon and 2 shows the delete icon; any other non-zero value
			// keeps whatever image the recycled view already had. The click handler treats every
			// value other than 1 as delete.
			final int opertype=userEntity.getAddStatus();
			if(opertype==1){
				viewHolder.ivAddData.setImageResource(R.drawable.chatgroupadd_click);
			}else if(opertype==2){
				viewHolder.ivAddData.setImageResource(R.drawable.chat_group_delete_click);
			}
			viewHolder.ivAddData.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(chatGroupOperListener!=null){
						if(opertype==1){
							chatGroupOperListener.addPerson();
						}else{
							chatGroupOperListener.deletePerson();
						}
					}
					
				}
			});
			break;
		default:
			break;
		}
		return convertView;
	}

}
