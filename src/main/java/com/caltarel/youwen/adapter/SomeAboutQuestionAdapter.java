/*
 * Supplies list rows built from the someabout_item_layout layout. It finds the two text views of
 * each newly inflated row once, keeps them in a ViewHolder stored as the row's tag, and reuses
 * that holder when a row is recycled. The row count is fixed and does not depend on the backing
 * list.
 */
package com.caltarel.youwen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltarel.youwen.R;

public class SomeAboutQuestionAdapter extends CommBaseAdapter{
	private LayoutInflater inflater = null;
	public SomeAboutQuestionAdapter(Context context){
		this.inflater = LayoutInflater.from(context);
		this.mContext = context;
	}
	/**
	 * Empties the inherited list and tells the attached list view to redraw.
	 */
	public void clear(){
		this.alObjects.clear();
		notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
        if(convertView == null){
        	convertView=inflater.inflate(R.layout.someabout_item_layout, parent, false);
        	viewHolder = new ViewHolder();
        	viewHolder.tvaboutContent  = (TextView)convertView.findViewById(R.id.tvaboutContent);
        	viewHolder.tvansnumberinfo = (TextView)convertView.findViewById(R.id.tvansnumberinfo);
			convertView.setTag(viewHolder);
        }else{
        	viewHolder = (ViewHolder)convertView.getTag();
        }
		return convertView;
	}
	static class ViewHolder{
		TextView tvaboutContent        = null;
		TextView tvansnumberinfo       = null;
	}
	@Override
	public int getCount() {
		// Always reports four rows, however many objects alObjects holds.
		return 4;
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
