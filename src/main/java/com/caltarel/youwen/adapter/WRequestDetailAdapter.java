/*
 * Binds the answers to a request as list rows from WAnswersEntity items: avatar, content, name,
 * update time and user description, with badges for verified users and adopted answers. Rows are
 * reused through a ViewHolder kept in the view tag, and every field and visibility is set on each
 * bind so recycled rows show only the current item. Avatar taps are forwarded to the inherited
 * mainCommFirstListener, but only for entries whose anonymous flag is 0.
 */
package com.caltarel.youwen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinainternetthings.help.ImageLoaderUtil;
import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.WAnswersEntity;
import com.caltarel.youwen.widget.CircleImageView;

public class WRequestDetailAdapter extends CommBaseAdapter {
	private LayoutInflater inflater = null;
	
	public WRequestDetailAdapter(Context context) {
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
			convertView = inflater.inflate(R.layout.request_detail_item_layout, parent, false);
			holder = new ViewHolder();
			holder.vivheadview = (CircleImageView) convertView.findViewById(R.id.vivheadview);
			holder.ftviewContent = (TextView) convertView.findViewById(R.id.ftviewContent);
			holder.imgExperts = (ImageView) convertView.findViewById(R.id.imgExperts);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
			holder.tvAddress = (TextView) convertView.findViewById(R.id.tvAddress);
			holder.ivcaiNa = (ImageView) convertView.findViewById(R.id.ivcaiNa);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		final WAnswersEntity entity = (WAnswersEntity)getItem(position);

		// A null or empty photo sets the default drawable directly and skips the image loader; any
		// other value is loaded with the same drawable as its fallback.
		if(entity.getHead_photo()== null ||  TextUtils.isEmpty(entity.getHead_photo())){
			holder.vivheadview.setImageResource(R.drawable.list_item_default_bg);
		}else{
			ImageLoaderUtil.displaylistImage(holder.vivheadview, entity.getHead_photo(), R.drawable.list_item_default_bg);
		}
		
		holder.ftviewContent.setText(entity.getContent());
		holder.tvName.setText(entity.getUser_name());
		holder.tvTime.setText(entity.getUpdate_time());
		holder.tvAddress.setText(entity.getUser_desc());
		
		// The listener is replaced on every bind, so it always refers to this position's entity.
		holder.vivheadview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Entries whose anonymous flag is anything other than 0 give no response to a tap,
				// so their creator id is never passed on.
				if(mainCommFirstListener != null && entity.getAnonymous()==0){
					mainCommFirstListener.headonclick(entity.getCreate_user(),entity.getAnonymous());
				}
			}
		});
		
		if(entity.getVerified_type() == 1){
			holder.imgExperts.setVisibility(View.VISIBLE);
		}else{
			holder.imgExperts.setVisibility(View.GONE);
 		}
		
		// An adopted value of 1 shows the badge; every other value hides it with GONE, which also
		// frees its layout space.
		if(entity.getAdopted() == 1){
			holder.ivcaiNa.setVisibility(View.VISIBLE);
		}else{
			holder.ivcaiNa.setVisibility(View.GONE);
		}
		
		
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
		
	static class ViewHolder{
		CircleImageView vivheadview;
		TextView ftviewContent = null;
		ImageView imgExperts = null;
		TextView tvName = null;
		TextView tvTime = null;
		TextView tvAddress = null;
		ImageView ivcaiNa = null;
	}
}
