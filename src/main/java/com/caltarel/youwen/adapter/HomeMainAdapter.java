/*
 * Binds WQuestionEntity items into home-feed rows. Each row shows the avatar, asker name and
 * description, time, question content, answer and follower counts with text suffixes, an expert
 * badge and a preview of one answer. An avatar tap is forwarded to the inherited
 * mainCommFirstListener with the creating user and 0. The answer preview is built as HTML and
 * hidden when the entity carries no answer id.
 */
package com.caltarel.youwen.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinainternetthings.help.ImageLoaderUtil;
import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.WQuestionEntity;
import com.caltarel.youwen.util.StringUnits;
import com.caltarel.youwen.widget.CircleImageView;

/**
 * 主页面adapter
 */
public class HomeMainAdapter extends CommBaseAdapter {

	private LayoutInflater inflater = null;

	public HomeMainAdapter(Context context) {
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
		TextView tvTime;
		TextView tvName;
		TextView tvAddress;
		ImageView imgExperts;
		TextView ttvanscount = null;
		TextView tvAnwerInfo;
		RelativeLayout rlansinfolayout = null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.home_main_item_layout,
					parent, false);
			viewHolder = new ViewHolder();

			viewHolder.vivheadview = (CircleImageView) convertView
					.findViewById(R.id.vivheadview);
			viewHolder.ftviewContent = (TextView) convertView
					.findViewById(R.id.ftviewContent);
			viewHolder.ttvtongwen = (TextView) convertView
					.findViewById(R.id.ttvtongwen);
			viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			viewHolder.tvAddress = (TextView) convertView
					.findViewById(R.id.tvAddress);
			viewHolder.imgExperts = (ImageView) convertView
					.findViewById(R.id.imgExperts);
			viewHolder.ttvanscount = (TextView) convertView
					.findViewById(R.id.ttvanscount);
			viewHolder.tvAnwerInfo = (TextView) convertView
					.findViewById(R.id.tvAnwerInfo);
			viewHolder.rlansinfolayout = (RelativeLayout) convertView
					.findViewById(R.id.rlansinfolayout);

			convertView.setTag(viewHolder);

		} else {

			viewHolder = (ViewHolder) convertView.getTag();
		}

		final WQuestionEntity entity = (WQuestionEntity) getItem(position);

		ImageLoaderUtil.displaylistImage(viewHolder.vivheadview,
				entity.getHead_photo(), R.drawable.list_item_default_bg);
		viewHolder.ftviewContent.setText(entity.getContent());
		viewHolder.tvName.setText(entity.getUser_name());
		viewHolder.tvAddress.setText(entity.getUser_desc());
		viewHolder.tvTime.setText(entity.getCreate_time());

		// Example: an answer count of 3 shows "3个回答"; the suffix makes the argument a String
		// rather than a resource id.
		viewHolder.ttvanscount
				.setText(entity.getAnswer_count() + "个回答");
		// Only verified_type 1 shows the badge. Any other value hides it with GONE, which also
		// clears a badge left on a recycled row.
		if (entity.getVerified_type() == 1) {
			viewHolder.imgExperts.setVisibility(View.VISIBLE);
		} else {
			viewHolder.imgExperts.setVisibility(View.GONE);
		}
		// A new listener is attached on every bind, so the captured entity always matches the row
		// now shown.
		viewHolder.vivheadview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (mainCommFirstListener != null) {
					mainCommFirstListener.headonclick(
							entity.getCreate_user(), 0);
				}
			}
		});
		// Example: a follow count of 12 shows "12人关注".
		viewHolder.ttvtongwen
				.setText(entity.getStar_question_count() + "人关注");
		// The answerer's name and the answer text each pass through StringUnits.ToSBC. They are
		// placed in two font tags with fixed colours, with the name first, followed by " : ".
		String content = "<font color='" + "#5a8fd4" + "'>"
				+ StringUnits.ToSBC(entity.getAnswer_user_name()) + " : "
				+ "</font><font color='" + "#797e89" + "'>"
				+ StringUnits.ToSBC(entity.getAnswer_content()) + "</font>";
		viewHolder.tvAnwerInfo.setText(Html.fromHtml(content));
		// Answer id 0 means there is no answer. The text is still set above, but the whole block
		// is hidden with GONE. The else branch restores visibility on recycled rows.
		if (entity.getAnswer_id() == 0) {
			viewHolder.rlansinfolayout.setVisibility(View.GONE);
		} else {
			viewHolder.rlansinfolayout.setVisibility(View.VISIBLE);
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

}
