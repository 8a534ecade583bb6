/*
 * Shows chat messages from HotChatEntity items in two layouts, one for each direction value TO and
 * FROM, chosen per row by getItemViewType. getView builds a fresh view through initConvertView
 * whenever the row's type differs from the last type it built, which is kept in lastType.
 * Otherwise it reuses the recycled view's holder. Each row loads its avatar from one fixed image
 * address and sets the message text. Only TO rows also show a name.
 */
package com.caltarel.youwen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chinainternetthings.help.ImageLoaderUtil;
import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.HotChatEntity;
import com.caltarel.youwen.widget.CircleImageView;

/**
 * 聊天adapter
 */
public class HotChattingAdapter extends CommBaseAdapter {
	private static final int TO = 0, FROM = 1;
	private LayoutInflater inflater = null;
	
	public HotChattingAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		mContext = context;
	}
	
	@Override
	public void clear() {
		alObjects.clear();
		notifyDataSetChanged();
	}

	static class ViewHolder {
		CircleImageView vivheadviewmy;
		CircleImageView vivheadview;
		TextView ftviewContent = null;
		TextView ftvmycontent = null;
		TextView tvmyName = null;
	}
	
	protected int lastType = -1;
	/**
	 * 初始化聊天view
	 */
	protected View initConvertView(int type, ViewHolder holder){
		View v = null;
		switch (type) {
		case TO:
			v = LayoutInflater.from(mContext).inflate(R.layout.hot_chatto_layout,null);
			holder.ftvmycontent = (TextView) v.findViewById(R.id.ftvmycontent);
			holder.tvmyName = (TextView) v.findViewById(R.id.tvmyName);
			holder.vivheadviewmy = (CircleImageView)v.findViewById(R.id.vivheadviewmy);
			break;
		case FROM:
			v = LayoutInflater.from(mContext).inflate(
					R.layout.hot_chatfrom_layout,null);
			holder.vivheadview = (CircleImageView)v.findViewById(R.id.vivheadview);
			holder.ftviewContent = (TextView)v.findViewById(R.id.ftviewContent);
			break;

		default:
			break;
		}
		return v;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ViewHolder holder = null;
		// lastType is shared across all rows, so alternating directions rebuild a view on every
		// switch, even when a recycled view is passed in.
		if (type != lastType || convertView == null) {
			holder = new ViewHolder();
			convertView = initConvertView(type, holder);
			convertView.setTag(holder);
			lastType = type;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HotChatEntity entity = (HotChatEntity)getItem(position);
		String url = "http://img-xhpfm.zhongguowangshi.com/News/201505/20150521214631_1128.jpg@160w_120h_4e_1c_80Q_1x_237-237-237bgc.jpg";
		// Each branch touches only the holder fields its own layout filled. The fields for the
		// other layout stay null.
		switch (type) {
		case TO:
//			实现头像显示
			ImageLoaderUtil.display(holder.vivheadviewmy, url, 0);
			holder.ftvmycontent.setText(entity.getMsgcontent());
			holder.tvmyName.setText(entity.getName());
			break;
		case FROM:
			ImageLoaderUtil.display(holder.vivheadview, url, 0);
			holder.ftviewContent.setText(entity.getMsgcontent());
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
		HotChatEntity entity = (HotChatEntity)getItem(position);
		// Any direction value other than 0 or 1 falls through the switch and is shown as TO.
		int showType = entity.getChatfromorto();
			switch (showType) {
			case TO:
				return TO;
			case FROM:
				return FROM;
			default:
				break;
			}
		return TO;
	}
	@Override
	public int getViewTypeCount() {
		// Matches the two types getItemViewType can return, so the list keeps a separate recycle
		// pool for each layout.
		return 2;
	}
	
}
