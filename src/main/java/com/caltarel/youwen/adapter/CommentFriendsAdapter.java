/*
 * Lists WUserChildEntity users with avatar, name, description, field labels and an expert badge,
 * using the holder pattern so views are looked up once per inflated row and reused from the tag
 * afterwards. Optional text views are hidden when their source string is null or zero-length, and
 * the fields string goes through ListOrStringDoHandel before display.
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
import com.caltarel.youwen.bean.WUserChildEntity;
import com.caltarel.youwen.util.ListOrStringDoHandel;
import com.caltarel.youwen.widget.CircleImageView;

public class CommentFriendsAdapter extends CommBaseAdapter {

	private LayoutInflater inflater = null;

	public CommentFriendsAdapter(Context context) {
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
		TextView ftvnickname;
		TextView tvAddress;
		TextView tvlabname;
		ImageView imgExperts=null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.commentfriends_item_layout,
					parent, false);
			viewHolder = new ViewHolder();
			viewHolder.vivheadview = (CircleImageView) convertView
					.findViewById(R.id.vivheadview);
			viewHolder.ftvnickname = (TextView) convertView
					.findViewById(R.id.ftvnickname);
			viewHolder.tvAddress = (TextView) convertView
					.findViewById(R.id.tvAddress);
			viewHolder.tvlabname = (TextView) convertView
					.findViewById(R.id.tvlabname);
			viewHolder.imgExperts = (ImageView) convertView
					.findViewById(R.id.imgExperts);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		WUserChildEntity wUserChildEntity=(WUserChildEntity) getItem(position);
		ImageLoaderUtil.displaylistImage(viewHolder.vivheadview, wUserChildEntity.getHead_photo(),
				R.drawable.list_item_default_bg);
		viewHolder.ftvnickname.setText(wUserChildEntity.getName());
		// TextUtils.isEmpty is true for both null and zero-length strings, so a missing
		// description hides its view. The else branch restores visibility on recycled rows.
		if (TextUtils.isEmpty(wUserChildEntity.getUser_desc())) {
			viewHolder.tvAddress.setVisibility(View.GONE);
		} else {
			viewHolder.tvAddress.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(wUserChildEntity.getFields())) {
			viewHolder.tvlabname.setVisibility(View.GONE);
		} else {
			viewHolder.tvlabname.setVisibility(View.VISIBLE);
		}
		// Text is set even when the view is hidden, so a recycled row never shows a previous
		// user's description once it becomes visible again.
		viewHolder.tvAddress.setText(wUserChildEntity.getUser_desc());
		// Visibility above is decided from the raw fields string, while the label shown here is
		// what doLableToString returns for that string.
		viewHolder.tvlabname.setText(ListOrStringDoHandel.doLableToString(wUserChildEntity.getFields()));
		// Only verified_type 1 shows the badge, and every other value hides it, which also resets
		// recycled rows.
		if(wUserChildEntity.getVerified_type()==1){
			viewHolder.imgExperts.setVisibility(View.VISIBLE);
		}else{
			viewHolder.imgExperts.setVisibility(View.GONE);
		}
		return convertView;
	}
}
