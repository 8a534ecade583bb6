/*
 * Renders the start-hour wheel of UITimePicker from DayChooseEntity rows. It highlights the row
 * with nonzero status using black text and a visible itemLine, and its behavior matches
 * ArrayWheelDayChooseAdapter.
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
public class ChooseBeginAdapter<T> extends AbstractWheelTextAdapter {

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
	public ChooseBeginAdapter(Context context, ArrayList<DayChooseEntity> items, int itemResource, int itemTextResource) {
		super(context, itemResource, itemTextResource);
		this.arrayList = items;
	}
	

	@Override
	public DayChooseEntity getItemText(int index) {
		// Out-of-range indices return null, which buildView would then use directly.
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
		// Zero means unchosen, so the line is hidden and the text greyed. Every other status
		// counts as chosen.
		if(text.getChooseStatus() == 0){
			itemLine.setVisibility(View.INVISIBLE);
			textView.setTextColor(MainApplication.getInstance().getResources().getColor(R.color.index_adapter_subtitlecolor));
		}else{
			itemLine.setVisibility(View.VISIBLE);
			textView.setTextColor(MainApplication.getInstance().getResources().getColor(R.color.black));
		}
	}
}
