/*
 * Renders the day wheel of UIDatePicker from a list of DayChooseEntity rows. Each row shows its
 * title, and the row with nonzero status is highlighted with black text and a visible itemLine
 * view.
 */
package com.caltarel.youwen.wheel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.application.MainApplication;

import java.util.ArrayList;

/**
 * The simple Array wheel adapter
 */
public class ArrayWheelDayChooseAdapter<T> extends AbstractWheelTextAdapter {

	// items
	private ArrayList<DayChooseEntity> arrayList  = null;
	/**
	 * Constructor
	 * 
	 * @param context
	 *            the current context
	 * @param items
	 *            the items
	 */
	public ArrayWheelDayChooseAdapter(Context context, ArrayList<DayChooseEntity> items, int itemResource, int itemTextResource) {
		super(context, itemResource, itemTextResource);
		this.arrayList = items;
	}
	

	@Override
	public DayChooseEntity getItemText(int index) {
		// Indices outside 0..size-1 yield null. buildView uses that result directly, so every
		// index it is given must be in range.
		if (index >= 0 && index < arrayList.size()) {
			return arrayList.get(index);
		}
		return null;
	}
	
	@Override
	public int getItemsCount() {
		return arrayList.size();
	}
	
	@Override
	protected void buildView(View view, int index) {
		TextView textView = (TextView) view.findViewById(itemTextResourceId);
		TextView itemLine = (TextView) view.findViewById(R.id.itemLine);
		DayChooseEntity text = getItemText(index);
		textView.setText(text.getTitle());
		// Status 0 hides itemLine and uses the subtitle color. Any other value shows the line and
		// turns the title black.
		if(text.getChooseStatus() == 0){
			itemLine.setVisibility(View.INVISIBLE);
			textView.setTextColor(MainApplication.getInstance().getResources().getColor(R.color.index_adapter_subtitlecolor));
		}else{
			itemLine.setVisibility(View.VISIBLE);
			textView.setTextColor(MainApplication.getInstance().getResources().getColor(R.color.black));
		}
	}
}
