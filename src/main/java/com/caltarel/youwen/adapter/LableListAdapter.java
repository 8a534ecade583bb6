/*
 * Shows one row per EditMyParentLableEntity category: its name as a title and its fields in a
 * nested GrapeGridview driven by an AddLableGridViewInListAdapter. The string vaString and the
 * list arrayListString are shared selection state. Every row's grid adapter receives them on each
 * bind, and updateByString and updateBylist replace them. A tap on a grid cell reports both the
 * category row position and the cell position to the ItenLableListener, letting the host know
 * which field of which category was chosen.
 */
package com.caltarel.youwen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.EditMyParentLableEntity;
import com.caltarel.youwen.main.view.GrapeGridview;
import com.caltarel.youwen.util.YouAskLog;

import java.util.ArrayList;

/**
 * 
 * 类名:LableListAdapter.java<br>
 * 类描述: 描述:行业标签列表.<br>
 * 
 */
public class LableListAdapter extends CommBaseAdapter {

	private LayoutInflater inflater = null;
	/**
	 * This same list object is handed to every nested grid adapter. updateBylist swaps the
	 * reference without a refresh, so the rows only see the new list after their next bind.
	 */
	private ArrayList<Object> arrayListString = new ArrayList<Object>();
	private ICallBackWarnListener callBackWarnListener = null;
	/**
	 * Starts empty. It is passed to each nested grid through updateByString whenever a row is
	 * bound.
	 */
	private String vaString = "";

	public LableListAdapter(Context app) {
		inflater = LayoutInflater.from(app);
		this.mContext = app;
	}

	public static interface ICallBackWarnListener {
		public void callbackListener(int position);
	}

	public ICallBackWarnListener getCallBackWarnListener() {
		return callBackWarnListener;
	}

	public void setCallBackWarnListener(
			ICallBackWarnListener callBackWarnListener) {
		this.callBackWarnListener = callBackWarnListener;
	}

	public ItenLableListener getItenLableListener() {
		return itenLableListener;
	}

	public void setItenLableListener(ItenLableListener itenLableListener) {
		this.itenLableListener = itenLableListener;
	}

	/**
	 * Receives (category row position, grid cell position) from the nested grid's item clicks.
	 */
	private ItenLableListener itenLableListener;

	public interface ItenLableListener {
		public void lableListener(int parentPosition,int position);
	}

	@Override
	public void clear() {
		alObjects.clear();
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// Inflating with the parent but attachToRoot false keeps the parent's layout params while
		// letting the ListView attach the row itself.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.editlable_list_item,
					parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tvlableName = (TextView) convertView
					.findViewById(R.id.tvlableName);
			viewHolder.gbaddlableview = (GrapeGridview) convertView
					.findViewById(R.id.gbaddlableview);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		EditMyParentLableEntity editMyParentLableEntity = (EditMyParentLableEntity) this.getItem(position);
		viewHolder.tvlableName.setText(editMyParentLableEntity.getCategory());
		// A new grid adapter is built on every bind, because a recycled row may now hold a
		// different category whose fields must replace the old ones.
		AddLableGridViewInListAdapter addLableGridViewAdapter = new AddLableGridViewInListAdapter(mContext);
		addLableGridViewAdapter.setAlObjects((ArrayList)editMyParentLableEntity.getFields());
		// The current vaString and arrayListString are pushed in after the fields are set. Changes
		// to them reach visible rows only when those rows are bound again.
		addLableGridViewAdapter.updateByString(vaString);
		addLableGridViewAdapter.updateBylist(arrayListString);
		viewHolder.gbaddlableview.setAdapter(addLableGridViewAdapter);
		// The click listener captures this bind's final position, so the category index reported
		// matches the row as it is shown now.
		viewHolder.gbaddlableview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int gvPosition, long id) {
				YouAskLog.printLogMsg("viewHolder.gbaddlableview gvPosition:"+gvPosition);
				if(itenLableListener!=null){
					itenLableListener.lableListener(position,gvPosition);
				}
			}

		});
		return convertView;
	}

	/**
	 * 
	 * 描述:事件中某一事件的点击.
	 */
	public class OnWarnClickEvent implements View.OnClickListener {
		int position = 0;

		public OnWarnClickEvent(int p) {
			this.position = p;
		}

		@Override
		public void onClick(View v) {
			if (callBackWarnListener != null) {
				callBackWarnListener.callbackListener(this.position);
			}
		}

	}

	@Override
	public int getCount() {
		return this.alObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return this.alObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		TextView tvlableName = null;
		GrapeGridview gbaddlableview = null;
	}

	/**
	 * notifyDataSetChanged forces every visible row to rebuild its grid adapter with the new
	 * string.
	 */
	public void updateByString(String va) {
		vaString = va;
		notifyDataSetChanged();
	}

	/**
	 * No refresh is triggered here. Call this before updateByString, or refresh otherwise, for the
	 * new list to reach the grids.
	 */
	public void updateBylist(ArrayList<Object> arrayListString) {
		this.arrayListString = arrayListString;
	}
}
