/*
 * Renders a two-sided conversation of HotChatEntity items, choosing for each item either a layout
 * for the user's own messages or one for incoming messages. getItemViewType maps chatfromorto 1 to
 * FROM and any other value to TO. getView reuses a recycled view only when its type equals the
 * last inflated type; otherwise it builds a new view and holder through initConvertView. Each
 * branch then fills just its own text and avatar fields.
 */
package com.caltarel.youwen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chinainternetthings.help.ImageLoaderUtil;
import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.HotChatEntity;
import com.caltarel.youwen.widget.CircleImageView;

public class ChattingAdapter extends CommBaseAdapter {
	private static final int TO = 0;
	/**
	 * FROM is 1, which matches getViewTypeCount returning 2.
	 */
	private static final int FROM = TO + 1;
	private LayoutInflater inflater = null;
	/**
	 * Starts at -1 so the first getView always inflates; after that it holds the type of the most
	 * recently built view.
	 */
	protected int lastType =-1;
	
	public ChattingAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.mContext = context;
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
		int type = TO;
		HotChatEntity qaentity = (HotChatEntity) getItem(position);
		// Example: chatfromorto 1 yields FROM and the incoming layout, while 0 or any other value
		// yields TO and the own-message layout.
		int showType = qaentity.getChatfromorto();
		switch (showType) {
		case 1:
			type = FROM;
			break;
		default:
			type = TO;
			break;
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	static class ViewHolder {
		CircleImageView vivheadviewmy;
		TextView ftvmycontent = null;
		CircleImageView vivheadview;
		TextView ftviewContent = null;
	}
	/****
	 * 不同类型View的初始化-负责控件的创建
	 * 
	 * @param type
	 * @param viewHolder
	 * @return
	 */
	protected View initConvertView(int type, ViewHolder viewHolder) {
		// A new inflater is taken from mContext instead of the cached field. Passing null as the
		// parent means the root layout params from the XML are not applied.
		View convertView = null;
		switch (type) {
		case TO:
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.chatto_layout, null);
			viewHolder.ftvmycontent = (TextView) convertView
					.findViewById(R.id.ftvmycontent);
			viewHolder.vivheadviewmy = (CircleImageView) convertView
					.findViewById(R.id.vivheadviewmy);
			break;
		case FROM:
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.chatfrom_layout, null);
			viewHolder.vivheadview = (CircleImageView) convertView
					.findViewById(R.id.vivheadview);
			viewHolder.ftviewContent = (TextView) convertView
					.findViewById(R.id.ftviewContent);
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
		// A recycled view whose type differs from lastType is thrown away and rebuilt, because its
		// holder has only the other type's fields set.
		if (type == lastType && convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			// cell中的组件，要想实现复用，就必须每次都要new一个，否则同时会有两个对象用到getView中的view
			viewHolder = new ViewHolder();
			convertView = initConvertView(type, viewHolder);
			convertView.setTag(viewHolder);
			lastType = type;
		}
		final HotChatEntity entity = (HotChatEntity) getItem(position);
		switch (type) {
		case TO:// 自己
			// Both branches load the same fixed image address into the avatar, with 0 as the third
			// argument, so the avatar does not change per message; only the text comes from the
			// entity.
			ImageLoaderUtil.display(viewHolder.vivheadviewmy,
					"http://img-xhpfm.zhongguowangshi.com/News/201505/20150521214631_1128.jpg@160w_120h_4e_1c_80Q_1x_237-237-237bgc.jpg",
					0);
			viewHolder.ftvmycontent.setText(entity.getMsgcontent());
			break;
		case FROM:
			ImageLoaderUtil.display(
					viewHolder.vivheadview,
					"http://img-xhpfm.zhongguowangshi.com/News/201505/20150521214631_1128.jpg@160w_120h_4e_1c_80Q_1x_237-237-237bgc.jpg",
					0);
			viewHolder.ftviewContent.setText(entity.getMsgcontent());
			break;
		default:
			break;
		}
		return convertView;
	}
}
