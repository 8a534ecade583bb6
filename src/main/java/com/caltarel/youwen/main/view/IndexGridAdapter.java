/*
 * Holds its own copy of one slice of a larger list and renders each item in index_grid_adapter as
 * a round avatar from ImageLoaderUtil and a name, reusing rows through a ViewHolder kept in the
 * view's tag.
 */
package com.caltarel.youwen.main.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.chinainternetthings.help.ImageLoaderUtil;
import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.WUserChildEntity;
import com.caltarel.youwen.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * GroupGridPagesView 中一页的 adapter：显示列表 [startIndex, endIndex) 这一段的头像和名字，每项是 WUserChildEntity。
 */
public class IndexGridAdapter<T> extends BaseAdapter {

	private LayoutInflater inflater;
	private List<T> list = new ArrayList<T>();

	public IndexGridAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Copies the slice into a new list, so later changes to listDate do not reach this page. The
	 * end index is exclusive: with 8 items per page, page 1 is setList(list, 8, 16), which gives
	 * items 8 to 15. Indexes outside the list make subList throw, and the caller must notify the
	 * adapter if it is already shown.
	 */
	public void setList(List<T> listDate, int startIndex, int endIndex) {
		list = new ArrayList<T>(listDate.subList(startIndex, endIndex));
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.index_grid_adapter, parent, false);
			viewHolder.ivItemImg = (CircleImageView) convertView.findViewById(R.id.ivItemImg);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Items are cast to WUserChildEntity whatever T is, so any other item type fails here with
		// ClassCastException.
		WUserChildEntity entity = (WUserChildEntity) getItem(position);
		ImageLoaderUtil.displaylistImage(viewHolder.ivItemImg, entity.getHead_photo(), R.drawable.list_item_default_bg);
		viewHolder.tvName.setText(entity.getName());
		return convertView;
	}

	static class ViewHolder {
		CircleImageView ivItemImg;
		TextView tvName;
	}
}
