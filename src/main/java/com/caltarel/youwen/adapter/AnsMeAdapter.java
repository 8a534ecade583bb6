/*
 * Binds AnsListChildEntity items from the inherited alObjects to rows that show who answered, an
 * answer count and the original question. getView reuses rows through a ViewHolder stored as each
 * row's tag. An ICallBackWarnListener can be set. OnWarnClickEvent instances forward a click, with
 * the position they were built with, to that listener.
 */
package com.caltarel.youwen.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.AnsListChildEntity;
import com.caltarel.youwen.util.ListOrStringDoHandel;

public class AnsMeAdapter extends CommBaseAdapter {

	private LayoutInflater inflater = null;
	private ICallBackWarnListener callBackWarnListener = null;

	public AnsMeAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		mContext = context;
	}

	public ICallBackWarnListener getCallBackWarnListener() {
		return callBackWarnListener;
	}

	public void setCallBackWarnListener(
			ICallBackWarnListener callBackWarnListener) {
		this.callBackWarnListener = callBackWarnListener;
	}

	@Override
	public void clear() {
		alObjects.clear();
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.w_ansme_item_layout, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.ftvtitle = (TextView) convertView
					.findViewById(R.id.ftvtitle);
			viewHolder.tvUsers = (TextView) convertView
					.findViewById(R.id.tvUsers);
			viewHolder.tvWeahter = (TextView) convertView
					.findViewById(R.id.tvWeahter);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		AnsListChildEntity itemJsonMeSquare = (AnsListChildEntity) getItem(position);
		// Html.fromHtml builds styled text: the answerer names, as formatted by
		// ListOrStringDoHandel.doString, in blue #2aa3ec, followed by "回答了你" ("answered you") in
		// grey #c4c4c4.
		viewHolder.tvUsers.setText(Html
				.fromHtml("<font color='#2aa3ec'>"
						+ ListOrStringDoHandel.doString(itemJsonMeSquare
								.getAnswer_users())
						+ "</font><font color='#c4c4c4'>回答了你</font>"));

		// Counts below 999 are shown as digits and anything from 999 up shows "...". For example,
		// 998 shows "998" and 1200 shows "...".
		int size = itemJsonMeSquare.getAnswer_count();
		viewHolder.tvWeahter.setText((size < 999 ? String.valueOf(size) : "..."));
		// Prefixes the question content with "原问题:" ("original question:").
		viewHolder.ftvtitle.setText("原问题:" + itemJsonMeSquare.getContent());

		return convertView;
	}

	static class ViewHolder {
		TextView ftvtitle = null, tvUsers, tvWeahter;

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

	public interface ICallBackWarnListener {
		public void callbackListener(int postion);
	}

	/**
	 * Each instance keeps the position given at construction. onClick hands that position to
	 * callBackWarnListener and does nothing while no listener is set.
	 */
	public class OnWarnClickEvent implements View.OnClickListener {

		int position = 0;

		public OnWarnClickEvent(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {

			if (callBackWarnListener != null) {
				callBackWarnListener.callbackListener(position);
			}

		}

	}

}
