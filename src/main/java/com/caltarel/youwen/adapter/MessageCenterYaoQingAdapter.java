/*
 * Binds invitation entries from the inherited item list into list rows and reports taps back
 * through two listeners. getView reuses rows through a ViewHolder stored as the view tag. It fills
 * in the avatar, question, time, reward score, inviter name and description, and toggles the
 * unread and expert markers. Taps on the two action texts go to IMsgCenterYaoCommFirstListener
 * with a type code and the row position. Avatar taps go to the base class listener with the
 * creator and anonymous values.
 */
package com.caltarel.youwen.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinainternetthings.help.ImageLoaderUtil;
import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.InvitationInfoChildEntity;
import com.caltarel.youwen.widget.CircleImageView;

/**
 * 消息中心提问邀请,消息邀请
 */
public class MessageCenterYaoQingAdapter extends CommBaseAdapter {
	/**
	 * Created once from the constructor context and reused to inflate every new row.
	 */
	private LayoutInflater inflater = null;
	public MessageCenterYaoQingAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.mContext = context;
	}
	
	/**
	 * 第一个操作按钮监听
	 * 参数:type,position
	 */
	private IMsgCenterYaoCommFirstListener yaoCommFirstListener = null;
	public IMsgCenterYaoCommFirstListener getYaoCommFirstListener() {
		return yaoCommFirstListener;
	}
	public void setYaoCommFirstListener(
			IMsgCenterYaoCommFirstListener yaoCommFirstListener) {
		this.yaoCommFirstListener = yaoCommFirstListener;
	}
	
	@Override
	public void clear() {
		// Empties the shared item list, so getCount returns zero, then asks the list view to
		// redraw.
		alObjects.clear();
		notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Only a fresh row needs inflating and view lookups. Recycled rows reuse the holder saved
		// in their tag, so every field read later must be filled here.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.messagecenter_yaoqing_item_layout, parent,
					false);
			viewHolder = new ViewHolder();
			viewHolder.vivheadview = (CircleImageView) convertView
					.findViewById(R.id.vivheadview);
			viewHolder.ftviewContent = (TextView) convertView.findViewById(R.id.ftviewContent);
			viewHolder.ftvshhd = (TextView) convertView.findViewById(R.id.ftvshhd);
			viewHolder.ftvans = (TextView) convertView.findViewById(R.id.ftvans);
			viewHolder.imgExperts = (ImageView) convertView.findViewById(R.id.imgExperts);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
			viewHolder.ftvjifen = (TextView) convertView.findViewById(R.id.ftvjifen);
			viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.tvAddress);
			viewHolder.ivreadflag = (ImageView) convertView.findViewById(R.id.ivreadflag);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final InvitationInfoChildEntity entity = (InvitationInfoChildEntity) getItem(position);
		ImageLoaderUtil.displaylistImage(viewHolder.vivheadview,entity.getHead_photo(), R.drawable.list_item_default_bg);
		viewHolder.ftviewContent.setText(entity.getQuestion_content());
		viewHolder.tvTime.setText(entity.getCreate_time());
		viewHolder.ftvjifen.setText("积分:"+entity.getReward_score());
		// The name is HTML-escaped before it is wrapped in colour tags, so a character such as <
		// in a name shows as text instead of markup. A null name becomes the text null through
		// String.valueOf.
		viewHolder.tvName.setText(Html.fromHtml("<font color='#5a8fd4'>"+TextUtils.htmlEncode(String.valueOf(entity.getUser_name()))+"</font>"+"<font color='#000000'>"+" 邀请你回答"+"</font>"));
		
		// New listeners are attached on every bind so a recycled row reports its current position.
		// Type 0 marks ftvshhd and type 1 marks ftvans.
		viewHolder.ftvshhd.setOnClickListener(new IItemInfoClickEvent(0, position));
		viewHolder.ftvans.setOnClickListener(new IItemInfoClickEvent(1, position));
		viewHolder.tvAddress.setText(entity.getUser_desc());
		// A read_flag of 1 hides the unread marker; every other value shows it.
		if(entity.getRead_flag()==1){
			viewHolder.ivreadflag.setVisibility(View.GONE);
		}else{
			viewHolder.ivreadflag.setVisibility(View.VISIBLE);
		}
		
		// Both branches set visibility because a recycled row may still carry the previous item's
		// state.
		if (entity.getVerified_type()==1) {
			viewHolder.imgExperts.setVisibility(View.VISIBLE);
		}else{
			viewHolder.imgExperts.setVisibility(View.GONE);
		}
		
		// The listener captures this row's entity and checks the base class listener only at tap
		// time, so a listener set after binding still receives the call.
		viewHolder.vivheadview.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if (mainCommFirstListener!=null) {
					mainCommFirstListener.headonclick(entity.getCreate_user(), entity.getAnonymous());
				}
			}
		});
		return convertView;
	}
	
	
	 /**
	  * Keeps the type and position fixed at bind time and forwards them only if
	  * yaoCommFirstListener is set when the click happens.
	  */
	 public class IItemInfoClickEvent implements View.OnClickListener{
			int type = 0;
			int position = 0;
			public IItemInfoClickEvent(int type,int position){
				this.type = type;
				this.position = position;
			}
			@Override
			public void onClick(View v) {
				if (yaoCommFirstListener!=null) {
					yaoCommFirstListener.commfirst(type,position);
				}
			}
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
		TextView ftviewContent = null;
		TextView ftvshhd,ftvans;
		TextView tvName,tvTime,tvAddress,ftvjifen;
		ImageView imgExperts;
		ImageView ivreadflag=null;
		
	}
	/**
	 * Receives the action type, 0 or 1 as assigned in getView, and the adapter position of the
	 * tapped row.
	 */
	public interface IMsgCenterYaoCommFirstListener {
		public void commfirst(int type,int position);
	}
}
