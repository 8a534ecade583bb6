/*
 * Feeds a wheel a list of DayChooseEntity rows. Each row shows its title, colored by its choose
 * status. Chosen rows can also show a marker view, and setShowShi switches that marker on or off.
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
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

	// items
	private ArrayList<DayChooseEntity> arrayList  = null;
	/**
	 * When true, chosen rows also make tvshishow visible. setShowShi redraws the wheel, so a
	 * change shows at once.
	 */
	private boolean showShi = true;
	/**
	 * Constructor
	 * 
	 * @param context
	 *            the current context
	 * @param items
	 *            the items
	 */
	public ArrayWheelAdapter(Context context, ArrayList<DayChooseEntity> items, int itemResource, int itemTextResource) {
		super(context, itemResource, itemTextResource);
		this.arrayList = items;
	}
	
	public  boolean isShowShi() {
		return showShi;
	}

	public void setShowShi(boolean showShi) {
		this.showShi = showShi;
		notifyDataChangedEvent();
	}

	@Override
	public DayChooseEntity getItemText(int index) {
		// Any index outside 0..size-1 gives null instead of throwing. buildView uses the result
		// directly, so the wheel must only ask for valid positions.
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
		TextView tvshishow = (TextView) view.findViewById(R.id.tvshishow);
		DayChooseEntity text = getItemText(index);
		textView.setText(text.getTitle());
		// Status 0 hides the marker and greys the title. Any nonzero status, such as
		// UIDatePicker's 1 or UITimePicker's 3, turns it black. With showShi false, the marker's
		// visibility is not touched.
		if(text.getChooseStatus() == 0){
			tvshishow.setVisibility(View.INVISIBLE);
			textView.setTextColor(MainApplication.getInstance().getResources().getColor(R.color.index_adapter_subtitlecolor));
		}else{
			if(showShi){
				tvshishow.setVisibility(View.VISIBLE);
			}
			textView.setTextColor(MainApplication.getInstance().getResources().getColor(R.color.black));
		}
	}
}
