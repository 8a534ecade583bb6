/*
 * Displays a call history of CallPhoneListChildEntity rows with the holder pattern, reusing the
 * tagged holder whenever the list hands back a recycled row. Two decorations depend on position:
 * the top connector is hidden on the first row and the separator line is hidden on the last row.
 * Tapping an avatar forwards the remote user to the inherited mainCommFirstListener.
 */
package com.caltarel.youwen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinainternetthings.help.ImageLoaderUtil;
import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.CallPhoneListChildEntity;
import com.caltarel.youwen.widget.CircleImageView;

public class ChatPhoneListAdapter extends CommBaseAdapter {

	private LayoutInflater inflater = null;

	public ChatPhoneListAdapter(Context context) {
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
		TextView ftvcontent = null;
		TextView tvName;
		View viewtop = null;
		TextView tvshowtime;
		ImageView imgExperts;// 是否是专家
		LinearLayout viewline = null;
		ImageView ivcallout;//呼出标识
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.chat_phonelist_item_layout,
					parent, false);
			viewHolder = new ViewHolder();
			viewHolder.vivheadview = (CircleImageView) convertView
					.findViewById(R.id.vivheadview);
			viewHolder.ftvcontent = (TextView) convertView
					.findViewById(R.id.ftvcontent);
			viewHolder.tvName = (TextView) convertView
					.findViewById(R.id.tvName);
			viewHolder.viewtop = (View) convertView.findViewById(R.id.viewtop);
			viewHolder.tvshowtime = (TextView) convertView
					.findViewById(R.id.tvshowtime);
			viewHolder.imgExperts = (ImageView) convertView
					.findViewById(R.id.imgExperts);
			viewHolder.viewline = (LinearLayout) convertView
					.findViewById(R.id.viewline);
			viewHolder.ivcallout=(ImageView) convertView
					.findViewById(R.id.ivcallout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final CallPhoneListChildEntity entity = (CallPhoneListChildEntity) getItem(position);
		// The label is joined directly to the duration as the entity returns it, with no unit
		// conversion here.
		viewHolder.ftvcontent.setText("通话时间:" + entity.getDuration());
		// to_remote 1 shows the call-out marker, and all other values hide it.
		if(entity.getTo_remote()==1){//标识回呼
			viewHolder.ivcallout.setVisibility(View.VISIBLE);
		}else{
			viewHolder.ivcallout.setVisibility(View.GONE);
		}
		
		// INVISIBLE, unlike GONE, keeps the top view's space on the first row, so that row keeps
		// the same layout spacing as the others.
		if (position == 0) {
			viewHolder.viewtop.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.viewtop.setVisibility(View.VISIBLE);
		}
		ImageLoaderUtil.displaylistImage(viewHolder.vivheadview, entity.getHead_photo(),
				R.drawable.list_item_default_bg);
		if(entity.getVerified_type()==1){
			viewHolder.imgExperts.setVisibility(View.VISIBLE);
		}else{
			viewHolder.imgExperts.setVisibility(View.GONE);
		}
		viewHolder.tvName.setText(entity.getUser_name());
		viewHolder.tvshowtime.setText(entity.getCreate_time());
		viewHolder.vivheadview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mainCommFirstListener!=null){
					// The tapped row reports its remote user, which is the value passed to the
					// listener.
					mainCommFirstListener.headonclick(entity.getRemote_user(), 0);
				}
			}
		});
		// This is compared with getCount at bind time. If items are appended, the row that was
		// last keeps its hidden line until it is bound again, for example after
		// notifyDataSetChanged.
		if (position == getCount() - 1) {
			viewHolder.viewline.setVisibility(View.GONE);
		} else {
			viewHolder.viewline.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
