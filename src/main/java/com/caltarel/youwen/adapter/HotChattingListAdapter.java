/*
 * Builds the rows of a list of NewsEntity items, each showing a round avatar, a follow-state icon
 * and a fixed caption, from the alObjects list inherited from CommBaseAdapter. getView reuses row
 * views through a ViewHolder kept in the view tag. It picks the icon from the item's warnstatus
 * and gives the icon an OnWarnClickEvent, which passes the row position to the registered
 * IChatListPersonCallBackListener. updateAdapterStatus flips warnstatus between 0 and 1 and
 * redraws, so a listener can toggle a row's icon by calling it with the position it received.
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
import com.caltarel.youwen.bean.NewsEntity;
import com.caltarel.youwen.widget.CircleImageView;

import java.util.ArrayList;

public class HotChattingListAdapter extends CommBaseAdapter {

	private LayoutInflater inflater = null;
	private IChatListPersonCallBackListener chatListPersonCallBackListener = null;

	public HotChattingListAdapter(Context app) {
		inflater = LayoutInflater.from(app);
		this.mContext = app;
	}

	public IChatListPersonCallBackListener getChatListPersonCallBackListener() {
		return chatListPersonCallBackListener;
	}

	public void setChatListPersonCallBackListener(
			IChatListPersonCallBackListener chatListPersonCallBackListener) {
		this.chatListPersonCallBackListener = chatListPersonCallBackListener;
	}

	@Override
	public void clear() {
		alObjects.clear();
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// A null convertView means a fresh row must be inflated. Otherwise the holder saved in the
		// tag is reused, so findViewById runs only once per row view.
		if (convertView == null) {
			convertView = this.inflater.inflate(
					R.layout.hotchat_person_list_item_layout, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.vivheadview = (CircleImageView) convertView
					.findViewById(R.id.vivheadview);
			viewHolder.ivwarninfo = (ImageView) convertView
					.findViewById(R.id.ivwarninfo);
			viewHolder.ftvcontent = (TextView) convertView
					.findViewById(R.id.ftvcontent);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		NewsEntity newsEntity = (NewsEntity) this.getItem(position);
		// Only 0 and 1 set an icon. Any other warnstatus leaves whatever image the recycled row
		// showed last.
		if (newsEntity.getWarnstatus() == 0) {
			viewHolder.ivwarninfo
					.setImageResource(R.drawable.guanzhu_detail_click);
		} else if (newsEntity.getWarnstatus() == 1) {
			viewHolder.ivwarninfo
					.setImageResource(R.drawable.hasguanzhu_detail_click);
		}
		viewHolder.ftvcontent.setText("新浪微博高级运营经理");
		ArrayList<String> arrayListUrl = newsEntity.getImglist();
		// A new listener is made on every bind so that a recycled row reports its current
		// position, not the position it was first built for.
		viewHolder.ivwarninfo.setOnClickListener(new OnWarnClickEvent(position));
		// The first entry of the image list is used as the avatar. An empty list falls back to the
		// fixed URL.
		ImageLoaderUtil.display(
				viewHolder.vivheadview,
				arrayListUrl.size() > 0 ? arrayListUrl.get(0)
						: "http://img.example/News/201505/20150521214631_1128.jpg@160w_120h_4e_1c_80Q_1x_237-237-237bgc.jpg",
				0);
		return convertView;
	}

	/**
	 * 
	 * 描述:事件中某一事件的点击.
	 */
	public class OnWarnClickEvent implements View.OnClickListener {
		int position = 0;

		public OnWarnClickEvent(int p) {
			this.position = p;
		}

		@Override
		public void onClick(View v) {
			if (chatListPersonCallBackListener != null) {
				chatListPersonCallBackListener.callbackListener(this.position);
			}
		}

	}

	public interface IChatListPersonCallBackListener {
		public void callbackListener(int position);
	}

	@Override
	public int getCount() {
		return this.alObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return this.alObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id, so ids are not stable when the list changes.
		return position;
	}

	/**
	 * Any warnstatus other than 0 becomes 0. For example, 0 gives 1, 1 gives 0 and 2 gives 0.
	 * notifyDataSetChanged then rebinds the rows so the icon follows.
	 */
	public void updateAdapterStatus(int postion) {
		NewsEntity newsEntity = (NewsEntity) this.getItem(postion);
		newsEntity.setWarnstatus(newsEntity.getWarnstatus() == 0 ? 1 : 0);
		notifyDataSetChanged();
	}

	static class ViewHolder {
		CircleImageView vivheadview = null;
		ImageView ivwarninfo = null;
		TextView ftvcontent = null;
	}
}
