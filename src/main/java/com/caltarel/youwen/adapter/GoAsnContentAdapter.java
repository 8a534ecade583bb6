/*
 * Binds WQuestionEntity items into question rows showing the avatar, content, answer and follow
 * counts, reward score, time, asker name and an expert badge. Taps are forwarded to the inherited
 * mainCommFirstListener. The avatar sends the creating user with 0, and the answer button sends
 * type 1 with the row position through IItemInfoClickEvent. Nothing here changes the list itself.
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
import com.caltarel.youwen.bean.WQuestionEntity;
import com.caltarel.youwen.widget.CircleImageView;

/**
 * 查看问答详细adapter
 */
public class GoAsnContentAdapter extends CommBaseAdapter {

	private LayoutInflater inflater = null;
	
	public GoAsnContentAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		mContext = context;
	}
	
	@Override
	public void clear() {
		alObjects.clear();
		notifyDataSetChanged();
	}
	static class ViewHolder {
		CircleImageView vivheadview;
		TextView ftviewContent = null;
		TextView ttvtongwen;
		TextView ftvans;
		TextView ttvanscount = null;
		ImageView imgExperts;
		TextView tvName;
		TextView tvTime;
		TextView ftvjifen;
		
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.go_anscontent_item_layout,
					parent, false);
			viewHolder = new ViewHolder();
			
			viewHolder.vivheadview = (CircleImageView)convertView.findViewById(R.id.vivheadview);
			viewHolder.ftviewContent = (TextView)convertView
					.findViewById(R.id.ftviewContent);
			viewHolder.ttvtongwen = (TextView)convertView
					.findViewById(R.id.ttvtongwen);
			viewHolder.ftvans = (TextView)convertView
					.findViewById(R.id.ftvans);
			viewHolder.imgExperts = (ImageView)convertView.findViewById(R.id.imgExperts);
			viewHolder.tvName = (TextView)convertView.findViewById(R.id.tvName);
			viewHolder.tvTime = (TextView)convertView.findViewById(R.id.tvTime);
			viewHolder.ftvjifen = (TextView)convertView
					.findViewById(R.id.ftvjifen);
			viewHolder.ttvanscount = (TextView)convertView
					.findViewById(R.id.ttvanscount);
			convertView.setTag(viewHolder);

		} else {

			viewHolder = (ViewHolder) convertView.getTag();
		}

		final WQuestionEntity entity = (WQuestionEntity) getItem(position);
	
		ImageLoaderUtil.displaylistImage(viewHolder.vivheadview,entity.getHead_photo(),R.drawable.list_item_default_bg);
		viewHolder.ftviewContent.setText(entity.getContent());
		// Concatenating with "" turns the count into a String. Passing the bare int to setText
		// would be read as a string resource id.
		viewHolder.ttvanscount.setText(""+entity.getAnswer_count());
		
		// A new listener is made on each bind, so a recycled row reports its current position and
		// not the one it was created for.
		viewHolder.ftvans.setOnClickListener( new IItemInfoClickEvent(1,position));
		viewHolder.ftvjifen.setText("积分:" + entity.getReward_score());
		viewHolder.tvTime.setText(entity.getCreate_time());
		// The user name is HTML-encoded before it is wrapped in font tags, so markup characters in
		// a name show literally. String.valueOf turns a null name into the text "null".
		viewHolder.tvName.setText(Html.fromHtml("<font color='#2aa3ec'>"+TextUtils.htmlEncode(String.valueOf(entity.getUser_name()))+"</font><font color='#000000'> 问</font>"));
		viewHolder.vivheadview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if (mainCommFirstListener != null) {
					mainCommFirstListener.headonclick(entity.getCreate_user(), 0);
				}
			}
		});
		
		// Only verified_type 1 shows the badge. Every other value hides it with GONE, which also
		// resets a recycled row that had shown it.
		if(entity.getVerified_type() == 1) {
			viewHolder.imgExperts.setVisibility(View.VISIBLE);
		}
		else {
			viewHolder.imgExperts.setVisibility(View.GONE);
		}
		
		// The follow count is made a String the same way as the answer count, for the same reason.
		viewHolder.ttvtongwen.setText(""+entity.getStar_question_count());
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
	 * Carries a fixed type code and row position to commfirst. With no listener set, a tap is
	 * ignored.
	 */
	public class IItemInfoClickEvent implements View.OnClickListener {
		int type = 0;
		int position = 0;

		public IItemInfoClickEvent(int type, int position) {
			this.type = type;
			this.position = position;
		}

		@Override
		public void onClick(View view) {

			if (mainCommFirstListener != null) {

				mainCommFirstListener.commfirst(type, position);
			}
		}
	}
}
