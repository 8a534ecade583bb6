/*
 * Binds a list of NewsEntity items to rows of w_joinperson_item_layout, each showing a round head
 * image and a colored HTML text line. getView reuses rows through a ViewHolder kept in the view
 * tag and reads the item by position from the inherited alObjects list. getCount, getItem and
 * getItemId all index that same list, so clear() empties it and then notifies the list to redraw.
 */
package com.caltarel.youwen.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chinainternetthings.help.ImageLoaderUtil;
import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.NewsEntity;
import com.caltarel.youwen.widget.CircleImageView;

import java.util.ArrayList;

public class WJoinPersonAdapter extends CommBaseAdapter {
	private LayoutInflater inflater = null;
	
	public WJoinPersonAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		mContext = context;
	}
	
	@Override
	public void clear() {
		alObjects.clear();
		notifyDataSetChanged();
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if(convertView == null){
			convertView = inflater.inflate(R.layout.w_joinperson_item_layout, parent, false);
			holder = new ViewHolder();
			holder.vivheadview = (CircleImageView) convertView.findViewById(R.id.vivheadview);
			holder.ftvcontent = (TextView) convertView.findViewById(R.id.ftvcontent);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		final NewsEntity entity = (NewsEntity) getItem(position);

		String date = "今天下午3:00";
		// The text is built from a fixed time string and a fixed label, with no entity field, and
		// wrapped in font tags that Html.fromHtml renders as two colored spans.
		String urlStr = "<font color='#000000'>"+date+"</font><font color='#282828'>回答你</font>";
		
		holder.ftvcontent.setText(Html.fromHtml(urlStr));

		ArrayList<String> imgList = entity.getImglist();
		
		// An empty image list falls back to a fixed image address; otherwise the first entry is
		// shown.
		ImageLoaderUtil.display(holder.vivheadview, imgList.size()>0 ? imgList.get(0): "http://img.example/News/201505/20150521214631_1128.jpg@160w_120h_4e_1c_80Q_1x_237-237-237bgc.jpg", 0);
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
		TextView ftvcontent = null;
	}
}
