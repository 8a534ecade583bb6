/*
 * Binds a list of WQuestionEntity messages into one row layout using the holder pattern: a row is
 * inflated and its views looked up once, and the holder stored in the view tag is reused when the
 * list recycles that row. Each bind sets the text, avatar, expert badge, time and name, and wires
 * the avatar to the inherited mainCommFirstListener with the message's creator.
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
import com.caltarel.youwen.bean.WQuestionEntity;
import com.caltarel.youwen.widget.CircleImageView;

public class ChatMsgListAdapter extends CommBaseAdapter {

	private LayoutInflater inflater = null;

	public ChatMsgListAdapter(Context context) {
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

	static class ViewHolder {
		CircleImageView vivheadview;
		TextView tvName;
		TextView tvchatmsgcontent = null;
		ImageView imgExperts;// 是否是专家
		TextView tvTime = null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		// Inflating with parent and false applies the parent's layout params without attaching the
		// row, which the list itself does later.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.chatmsg_item_layout,
					parent, false);
			viewHolder = new ViewHolder();
			viewHolder.vivheadview = (CircleImageView) convertView
					.findViewById(R.id.vivheadview);
			viewHolder.tvName = (TextView) convertView
					.findViewById(R.id.tvName);
			viewHolder.tvchatmsgcontent = (TextView) convertView
					.findViewById(R.id.tvchatmsgcontent);
			viewHolder.imgExperts = (ImageView) convertView
					.findViewById(R.id.imgExperts);
			viewHolder.tvTime = (TextView) convertView
					.findViewById(R.id.tvTime);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final WQuestionEntity entity = (WQuestionEntity) getItem(position);
		viewHolder.tvchatmsgcontent.setText(entity.getContent());
		ImageLoaderUtil.displaylistImage(viewHolder.vivheadview, entity.getHead_photo(),
				R.drawable.list_item_default_bg);
		// Only verified_type 1 shows the badge and every other value hides it. The else branch is
		// needed so a recycled row does not keep a visible badge.
		if(entity.getVerified_type()==1){
			viewHolder.imgExperts.setVisibility(View.VISIBLE);
		}else{
			viewHolder.imgExperts.setVisibility(View.GONE);
		}
		viewHolder.tvTime.setText(entity.getCreate_time());
		viewHolder.tvName.setText(entity.getUser_name());
		// A new listener on each bind captures this position's entity, so a recycled avatar always
		// reports the creator of the message now shown. The second argument is passed as 0.
		viewHolder.vivheadview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mainCommFirstListener!=null){
					mainCommFirstListener.headonclick(entity.getCreate_user(), 0);
				}
			}
		});
		return convertView;
	}
}
