/*
 * Shows a mixed list of user rows and label rows from WUserChildEntity items, where user rows can
 * be marked as checked. getItemViewType picks the layout from ui_type, initConvertView inflates it
 * and fills a shared ViewHolder for that type, and getView binds only the fields that type owns.
 * The checked state lives on each entity's checkstatus field: setCheckIds marks ids supplied from
 * outside, and updateUI flips one row, and both redraw via notifyDataSetChanged.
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
import com.caltarel.youwen.bean.WUserChildEntity;
import com.caltarel.youwen.widget.CircleImageView;

import java.util.ArrayList;

public class WSearchSpecialAdapter extends CommBaseAdapter {
	private LayoutInflater inflater = null;
	/**
	 * Ids are kept as strings and compared against the entity id converted to text, so id 42
	 * matches "42".
	 */
	private ArrayList<String> checkIds = new ArrayList<String>();
	private static final int ITEMVIEW = 0;
	private static final int LABLE = 1;
	protected int lastType = -1;

	public WSearchSpecialAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		mContext = context;
	}

	public void setCheckIds(ArrayList<String> checkIds) {
		this.checkIds = checkIds;
		notifyDataSetChanged();
	}

	@Override
	public void clear() {
		alObjects.clear();
		notifyDataSetChanged();
	}

	/**
	 * Only the views of the given type are looked up, so the holder's other fields stay null;
	 * getView must bind using that same type.
	 */
	protected View initConvertView(int nType, ViewHolder holder) {
		View view = null;
		switch (nType) {
		case ITEMVIEW:
			view = LayoutInflater.from(mContext).inflate(
					R.layout.w_searchspecia_view_item, null);
			holder.vivheadview = (CircleImageView) view
					.findViewById(R.id.vivheadview);
			holder.ftvnickname = (TextView) view
					.findViewById(R.id.ftvnickname);
			holder.ivcheckstatus = (ImageView) view
					.findViewById(R.id.ivcheckstatus);
			holder.imgExperts = (ImageView) view.findViewById(R.id.imgExperts);
			holder.tvAddress = (TextView) view.findViewById(R.id.tvAddress);
			break;
		case LABLE:
			view = LayoutInflater.from(mContext).inflate(
					R.layout.w_searchspecia_lable_item, null);
			holder.tvshowlabName = (TextView) view
					.findViewById(R.id.tvshowlabName);
			break;
		default:
			break;
		}
		return view;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Because the list hands back only recycled views of the same type, a reused convertView
		// always carries the holder fields this type expects.
		int nType = getItemViewType(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = initConvertView(nType, holder);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final WUserChildEntity entity = (WUserChildEntity) getItem(position);
		switch (nType) {
		case ITEMVIEW:
			holder.ftvnickname.setText(entity.getName());
			holder.tvAddress.setText(entity.getUser_desc());
			ImageLoaderUtil.displaylistImage(holder.vivheadview,
					entity.getHead_photo(), R.drawable.list_item_default_bg);
			// A listed id sets checkstatus to 1 on the entity itself. Nothing here sets it back to
			// 0, so removing an id from checkIds does not uncheck a row that was already bound.
			if (checkIds.contains(entity.getId() + "")) {
				entity.setCheckstatus(1);
			}
			if (entity.getVerified_type() == 1) {
				holder.imgExperts.setVisibility(View.VISIBLE);
			} else {
				holder.imgExperts.setVisibility(View.GONE);
			}
			if (entity.getCheckstatus() == 1) {
				holder.ivcheckstatus.setImageResource(R.drawable.btn_checked);
			} else {
				holder.ivcheckstatus
						.setImageResource(R.drawable.btn_unchecked);
			}
			break;
		case LABLE:
			holder.tvshowlabName.setText(entity.getText());
			break;
		default:
			break;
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

	@Override
	public int getItemViewType(int position) {
		int i = LABLE;
		WUserChildEntity entity = (WUserChildEntity) getItem(position);
		int show_type = entity.getUi_type();
		// ui_type 1 is a user row, everything else is a label row
		switch (show_type) {
		case 1:
			i = ITEMVIEW;
			break;
		default:
			break;
		}
		return i;
	}

	@Override
	public int getViewTypeCount() {
		// This must equal the number of distinct values getItemViewType can return, 0 and 1, or
		// the list cannot recycle views by type.
		return 2;
	}

	static class ViewHolder {
		CircleImageView vivheadview;
		TextView ftvnickname = null;
		ImageView ivcheckstatus = null;
		TextView tvshowlabName = null;
		ImageView imgExperts = null;
		TextView tvAddress = null;
	}

	public void updateUI(int position) {
		WUserChildEntity searchSpecialEntity = (WUserChildEntity) getItem(position);
		// Toggles 1 to 0 and any other value to 1.
		searchSpecialEntity.setCheckstatus(searchSpecialEntity.getCheckstatus()==1?0:1);
		notifyDataSetChanged();
	}
}
