/*
 * Lists schedule invitation entries with a reminder toggle on each row. getView maps each entity's
 * remind_flag to the row's widgets: 0 and 1 show the unreminded or reminded image, and -1 hides
 * the image and shows a progress bar. Tapping the icon reports only the row position through
 * ICallBackWarnListener. The three update methods change the flag of the entity at a position in
 * place and call notifyDataSetChanged so getView redraws the row.
 */
package com.caltarel.youwen.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chinainternetthings.help.ImageLoaderUtil;
import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.WScheduleInvitationsEntity;
import com.caltarel.youwen.widget.CircleImageView;

public class WPersonAdapter extends CommBaseAdapter {
	private LayoutInflater inflater = null;
	/**
	 * Null until set; a tap with no listener does nothing.
	 */
	private ICallBackWarnListener callBackWarnListener = null;
	public ICallBackWarnListener getCallBackWarnListener() {
		return callBackWarnListener;
	}

	public void setCallBackWarnListener(
			ICallBackWarnListener callBackWarnListener) {
		this.callBackWarnListener = callBackWarnListener;
	}

	public WPersonAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		mContext = context;
	}
	
	@Override
	public void clear() {
		alObjects.clear();
		notifyDataSetChanged();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if(convertView == null){
			convertView = inflater.inflate(R.layout.w_person_item_layout, parent, false);
			holder = new ViewHolder();
			holder.vivheadview = (CircleImageView) convertView.findViewById(R.id.vivheadview);
			holder.ivwarninfo = (ImageView) convertView.findViewById(R.id.ivwarninfo);
			holder.ftvcontent = (TextView) convertView.findViewById(R.id.ftvcontent);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.imgExperts = (ImageView) convertView.findViewById(R.id.imgExperts);
			holder.pbbar = (ProgressBar) convertView.findViewById(R.id.pbbar);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		final WScheduleInvitationsEntity entity = (WScheduleInvitationsEntity) getItem(position);
		
		
		
		// A flag outside 0, 1 and -1 matches no branch, so a reused row keeps the icon and
		// progress bar visibility of whatever it showed before.
		if(entity.getRemind_flag() == 0){
			holder.ivwarninfo.setVisibility(View.VISIBLE);
			holder.pbbar.setVisibility(View.INVISIBLE);
			holder.ivwarninfo.setImageResource(R.drawable.btn_unreminded);
		}else if(entity.getRemind_flag() == 1){
			holder.ivwarninfo.setVisibility(View.VISIBLE);
			holder.pbbar.setVisibility(View.INVISIBLE);
			holder.ivwarninfo.setImageResource(R.drawable.btn_reminded);
		}else if(entity.getRemind_flag() == -1){
			holder.pbbar.setVisibility(View.VISIBLE);
			holder.ivwarninfo.setVisibility(View.INVISIBLE);
		}
		
		if(entity.getVerified_type() == 1){
			holder.imgExperts.setVisibility(View.VISIBLE);
		}else{
			holder.imgExperts.setVisibility(View.GONE);
		}
		
		holder.tvName.setText(entity.getUser_name());

		// The schedule value is wrapped in font tags and followed by a fixed label; Html.fromHtml
		// renders the two parts in different colors.
		String address = "<font color='#000000'>"+entity.getAnswer_schedule()+"</font><font color='#282828'>回答你</font>";
		
		holder.ftvcontent.setText(Html.fromHtml(address));

		// A new listener is created on every bind, so the captured position always matches the
		// item now shown in this row, even when the view is recycled.
		holder.ivwarninfo.setOnClickListener(new OnWarnClickEvent(position));
		
		ImageLoaderUtil.displaylistImage(holder.vivheadview, entity.getHead_photo(), R.drawable.list_item_default_bg);
		
		return convertView;
	}
	
	/**
	 * Carries the position captured at bind time, the same kind of index the update methods below
	 * accept.
	 */
	public class OnWarnClickEvent implements View.OnClickListener{
		int position = 0;

		public OnWarnClickEvent(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if(callBackWarnListener!= null){
				callBackWarnListener.callbackListener(position);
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
		
	static class ViewHolder{
		CircleImageView vivheadview;
		ImageView ivwarninfo = null;
		TextView ftvcontent = null;
		TextView tvName = null;
		ImageView imgExperts = null;
		ProgressBar pbbar = null;
	}
	
	public void updateAdapterStatus(int postion) {
		WScheduleInvitationsEntity entity = (WScheduleInvitationsEntity)getItem(postion);
		// A flag of 0 or -1 becomes 1, and 1 or any other value becomes 0; for example, a row at
		// -1 showing the spinner ends as reminded with flag 1.
		entity.setRemind_flag((entity.getRemind_flag() == 0 || entity.getRemind_flag() == -1) ? 1 : 0);
		notifyDataSetChanged();
	}
	
	public void updateAdapterStatusError(int postion) {
		WScheduleInvitationsEntity entity = (WScheduleInvitationsEntity)getItem(postion);
		// Resets to 0, the unreminded icon, whatever the previous flag was.
		entity.setRemind_flag(0);
		notifyDataSetChanged();
	}
	
	public void updateAdapterStatusload(int postion) {
		WScheduleInvitationsEntity entity = (WScheduleInvitationsEntity)getItem(postion);
		// A flag of -1 switches the row to the progress bar and hides the icon.
		entity.setRemind_flag(-1);
		notifyDataSetChanged();
	}

	public interface ICallBackWarnListener{
		void callbackListener(int position);
	}
}
