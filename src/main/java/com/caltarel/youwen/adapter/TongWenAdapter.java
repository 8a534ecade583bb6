/*
 * Renders question rows from the tongwen_list_item_layout layout. Each row shows the question
 * text, a solved or unsolved status in its own color, and the answer count. Child views are found
 * once per inflated row and reused through a ViewHolder kept in the row tag.
 */
package com.caltarel.youwen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.WQuestionEntity;

public class TongWenAdapter extends CommBaseAdapter{
	private LayoutInflater inflater = null;
	public TongWenAdapter(Context context){
		this.inflater = LayoutInflater.from(context);
		this.mContext = context;
	}
	public void clear(){
		this.alObjects.clear();
		notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
        if(convertView == null){
        	convertView=inflater.inflate(R.layout.tongwen_list_item_layout, parent, false);
        	viewHolder = new ViewHolder();
        	viewHolder.tvshowtitle = (TextView)convertView.findViewById(R.id.tvshowtitle);
		    viewHolder.tvstatus = (TextView)convertView.findViewById(R.id.tvstatus);
		    viewHolder.tvnumbercount = (TextView)convertView.findViewById(R.id.tvnumbercount);
			convertView.setTag(viewHolder);
        }else{
        	viewHolder = (ViewHolder)convertView.getTag();
        }
     
        // Every entry must be a non-null WQuestionEntity, because it is cast and dereferenced
        // directly.
        WQuestionEntity entity = (WQuestionEntity)getItem(position);
        viewHolder.tvshowtitle.setText("问:" + entity.getContent());
        // Only a resolved value of 0 counts as unsolved and is shown in red. Any other value, such
        // as 1 or 2, shows as solved in the subtitle color. Both branches set the text and the
        // color, so a recycled row never keeps the other state.
        if(entity.getResolved() == 0){
        	viewHolder.tvstatus.setText("未解决");
        	viewHolder.tvstatus.setTextColor(mContext.getResources().getColor(R.color.red));
        }else{
        	viewHolder.tvstatus.setText("已解决");
        	viewHolder.tvstatus.setTextColor(mContext.getResources().getColor(R.color.index_adapter_subtitlecolor));
        }
        // The answer count follows its label, so 3 answers render as 回答数:3.
        viewHolder.tvnumbercount.setText("回答数:" + entity.getAnswer_count());
		return convertView;
	}
	static class ViewHolder{
		TextView tvshowtitle       = null;
		TextView tvstatus          = null;
	    TextView tvnumbercount     = null;
	}
	@Override
	public int getCount() {
		return this.alObjects.size();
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
