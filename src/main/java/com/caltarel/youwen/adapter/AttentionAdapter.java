/*
 * Lists users grouped under letter headers, with follow-state icons, a description, labels, an
 * expert badge and an avatar. updateListView appends users, and the list keeps growing until clear
 * is called, so replacing the data needs clear first. A row shows a header when it is the first
 * row of its letter, found by matching getSectionForPosition against getPositionForSection; this
 * relies on rows arriving sorted by sort letter. A click on a follow icon goes to
 * IFouceUserLisener with the user and position. updateData then stores the new follow value, and
 * updateSingleRow rebinds one visible row found by id.
 */
package com.caltarel.youwen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.chinainternetthings.help.ImageLoaderUtil;
import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.WUserChildEntity;
import com.caltarel.youwen.inter.comm.IMainCommFirstListener;
import com.caltarel.youwen.util.ListOrStringDoHandel;
import com.caltarel.youwen.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AttentionAdapter extends BaseAdapter implements SectionIndexer {

	/**
	 * Owned by the adapter; updateListView copies elements into it, so the list object a caller
	 * passes in is not kept.
	 */
	private List<WUserChildEntity> list = new ArrayList<WUserChildEntity>();
	private Context mContext;
	private IFouceUserLisener fouceUserLisener = null;
	public IMainCommFirstListener mainCommFirstListener = null;

	public AttentionAdapter(Context mContext) {
		this.mContext = mContext;
	}

	public IFouceUserLisener getFouceUserLisener() {
		return fouceUserLisener;
	}

	public void setFouceUserLisener(IFouceUserLisener fouceUserLisener) {
		this.fouceUserLisener = fouceUserLisener;
	}

	public void updateListView(List<WUserChildEntity> list) {
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	public void clear() {
		this.list.clear();
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup arg2) {
		// mContent and model below both refer to the entity at this position.
		WUserChildEntity mContent = list.get(position);
		ViewHolder viewHolder = null;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.w_sort_item,
					null);
			viewHolder.ftvnickname = (TextView) view
					.findViewById(R.id.ftvnickname);
			viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
			viewHolder.llheadlayout = (LinearLayout) view
					.findViewById(R.id.llheadlayout);
			viewHolder.viewitemsp = (View) view.findViewById(R.id.viewitemsp);
			viewHolder.ivcheckstatus = (ImageView) view
					.findViewById(R.id.ivcheckstatus);
			viewHolder.lllablayout = (LinearLayout) view
					.findViewById(R.id.lllablayout);
			viewHolder.vivheadview = (CircleImageView) view
					.findViewById(R.id.vivheadview);
			viewHolder.imgExperts = (ImageView) view
					.findViewById(R.id.imgExperts);
			viewHolder.tvAddress = (TextView) view
					.findViewById(R.id.tvAddress);
			viewHolder.tvlabname = (TextView) view
					.findViewById(R.id.tvlabname);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		final WUserChildEntity model = list.get(position);
		// The section is the character code of this row's first sort letter. The header appears
		// only on the first row whose uppercased first letter has that code. Example: sort letters
		// A, A, B give headers at positions 0 and 2.
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			viewHolder.llheadlayout.setVisibility(View.VISIBLE);
			// The "#" group is labelled "新粉丝" ("new fans") instead of showing the character
			// itself.
			if (mContent.getSortLetters().equals("#")) {
				viewHolder.tvLetter.setText("新粉丝");
			} else {
				viewHolder.tvLetter.setText(mContent.getSortLetters());
			}
		} else {
			viewHolder.llheadlayout.setVisibility(View.GONE);
		}

		// Both focus_me and focus_ta equal to 1 give the has_all_attention image. Only focus_ta
		// equal to 1 gives has_one_attention. Any other combination gives the guanzhu_detail_click
		// image.
		if (model.getFocus_me() == 1 && model.getFocus_ta() == 1) {
			viewHolder.ivcheckstatus
					.setImageResource(R.drawable.has_all_attention);
		} else if (model.getFocus_ta() == 1) {
			viewHolder.ivcheckstatus
					.setImageResource(R.drawable.has_one_attention);
		} else {
			viewHolder.ivcheckstatus
					.setImageResource(R.drawable.guanzhu_detail_click);
		}

		// The top separator is hidden on the first row only.
		if (position == 0) {
			viewHolder.viewitemsp.setVisibility(View.GONE);
		} else {
			viewHolder.viewitemsp.setVisibility(View.VISIBLE);
		}

		viewHolder.tvAddress.setText(model.getUser_desc());
		viewHolder.ftvnickname.setText(model.getName());
		// Empty or null fields hide both the label text and its container. Otherwise the label
		// text comes from ListOrStringDoHandel.doLableToString.
		if (TextUtils.isEmpty(model.getFields())) {
			viewHolder.tvlabname.setVisibility(View.GONE);
			viewHolder.lllablayout.setVisibility(View.GONE);
		} else {
			viewHolder.tvlabname.setVisibility(View.VISIBLE);
			viewHolder.lllablayout.setVisibility(View.VISIBLE);
			viewHolder.tvlabname.setText(ListOrStringDoHandel
					.doLableToString(model.getFields()));
		}
		if (model.getVerified_type() == 1) {
			viewHolder.imgExperts.setVisibility(View.VISIBLE);
		} else {
			viewHolder.imgExperts.setVisibility(View.GONE);
		}

		ImageLoaderUtil.displaylistImage(viewHolder.vivheadview,
				model.getHead_photo(), R.drawable.list_item_default_bg);

		// A new listener per bind captures this row's model and position, so a recycled row
		// reports the user it currently shows.
		viewHolder.ivcheckstatus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (fouceUserLisener != null) {
					fouceUserLisener.callbackChooseEntity(model, position);
				}
			}
		});

		return view;

	}

	final static class ViewHolder {
		TextView ftvnickname = null;
		TextView tvLetter = null;
		LinearLayout llheadlayout = null;
		ImageView ivcheckstatus = null;
		View viewitemsp = null;
		ImageView imgExperts = null;
		CircleImageView vivheadview = null;
		TextView tvAddress = null;
		TextView tvlabname = null;
		LinearLayout lllablayout = null;

	}

	/**
	 * The argument is a row position. The method returns the first character of that row's sort
	 * letters as an int, without uppercasing. An empty sort string makes charAt throw.
	 */
	public int getSectionForPosition(int section) {
		return list.get(section).getSortLetters().charAt(0);
	}

	/**
	 * Scans from the top for the first row whose uppercased first sort character equals the given
	 * code and returns -1 if none matches. The scan runs once for every row bound.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	private String getAlpha(String str) {
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

	/**
	 * No section objects are provided; only the position/section lookups above are implemented.
	 */
	@Override
	public Object[] getSections() {
		return null;
	}

	/**
	 * Flips checkstatus from 0 to 1 and any other value to 0. It does not notify, so the row
	 * changes only on the next redraw.
	 */
	public void updateCheckStatus(int position) {

		WUserChildEntity model = (WUserChildEntity) getItem(position);
		int status = model.getCheckstatus();
		model.setCheckstatus(status == 0 ? 1 : 0);

	}

	public IMainCommFirstListener getMainCommFirstListener() {
		return mainCommFirstListener;
	}

	public void setMainCommFirstListener(
			IMainCommFirstListener mainCommFirstListener) {
		this.mainCommFirstListener = mainCommFirstListener;
	}

	// 局部刷新刷新
	public void updateSingleRow(ListView listView, String id) {
		// Checks only the visible positions and compares each user id, turned into a string, with
		// the given id. The first match is rebound in place through getView. Its child index is i
		// - start because getChildAt counts from the first visible row. A null listView does
		// nothing, and a user who is not on screen is skipped.
		if (listView != null) {
			int start = listView.getFirstVisiblePosition();
			for (int i = start, j = listView.getLastVisiblePosition(); i <= j; i++) {
				if (id.equals(((WUserChildEntity) listView.getItemAtPosition(i))
						.getId() + "")) {
					View view = listView.getChildAt(i - start);
					getView(i, view, listView);
					break;
				}
			}
		}
	}

	/**
	 * Stores the new focus_ta value, then notifies so every visible row, including this row's
	 * follow icon, is redrawn.
	 */
	public void updateData(int position, int fouce) {

		WUserChildEntity wUserChildEntity = (WUserChildEntity) getItem(position);
		wUserChildEntity.setFocus_ta(fouce);
		notifyDataSetChanged();

	}

	public interface IFouceUserLisener {
		public void callbackChooseEntity(WUserChildEntity childEntity,
				int postion);
	}

}
