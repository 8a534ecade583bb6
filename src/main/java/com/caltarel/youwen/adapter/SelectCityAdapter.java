/*
 * Lists WSelectCityEntity rows and implements SectionIndexer with a section number equal to the
 * character code of a row's first sort letter. getView shows a letter header only on the first row
 * of each run of equal letters, which works only when rows with the same letter are adjacent.
 * updateListView replaces the list by reference.
 */
package com.caltarel.youwen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.WSelectCityEntity;

import java.util.ArrayList;

/**
 * 按首字母分组的城市列表；每组第一行显示字母。列表须已按 sortLetters 排好序。
 */
public class SelectCityAdapter extends BaseAdapter implements SectionIndexer {

	/**
	 * Starts empty, so getCount is 0 before the first update.
	 */
	private ArrayList<WSelectCityEntity> list = new ArrayList<WSelectCityEntity>();
	private Context mContext;

	public SelectCityAdapter(Context mContext) {
		this.mContext = mContext;
	}

	public void updateListView(ArrayList<WSelectCityEntity> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.select_city_adapter, parent, false);
			viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		WSelectCityEntity entity = list.get(position);
		// 该字母第一次出现的位置显示字母
		if (position == getPositionForSection(getSectionForPosition(position))) {
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(entity.getSortLetters());
		} else {
			viewHolder.tvLetter.setVisibility(View.GONE);
		}
		viewHolder.tvTitle.setText(entity.getName());
		return view;
	}

	static class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
	}

	@Override
	public int getSectionForPosition(int position) {
		// The section is the character code itself; for example "B" gives 66.
		// getPositionForSection compares it with the upper-cased first letter of each row.
		return list.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 第一个首字母为 section 的行，没有时返回 -1
	 */
	@Override
	public int getPositionForSection(int section) {
		// A linear scan from the top, so the first matching row wins. getView runs it for every
		// row it draws.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			if (sortStr.toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public Object[] getSections() {
		// No section array is provided; only the two position lookups are implemented.
		return null;
	}
}
