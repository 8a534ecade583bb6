/*
 * Two cyclic wheels pick a start hour and an end hour, each listing 00:00 through 23:00. initData
 * builds both adapters, marks the row at each wheel's currentItem as chosen, and hides the end
 * wheel's marker view. onChanged moves chooseStatus from the old row to the new one and records
 * startPosition and endPosition. If a listener is set, it also reports both positions.
 */
package com.caltarel.youwen.wheel;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.caltarel.youwen.R;

import java.util.ArrayList;

/**
 * 时间选择控件
 */
public class UITimePicker extends LinearLayout implements OnWheelChangedListener
{

	// 开始时间
	private ChooseBeginAdapter arrayWheelDayChooseAdapter = null;
	// 结束时间
	private ArrayWheelAdapter arrayWheelAdapter = null;

	private WheelView wvStarTime, wvEndTime;

	private DataWheelChange dataWheelChange;
	public UITimePicker(Context context)
	{
		this(context, null);
	}

	public UITimePicker(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initWheelView(context);
	}

	public interface DataWheelChange {
		public void onChange(int startposition, int endPosition);
	}
	private void initWheelView(Context context)
	{
		// The cast means an Activity context is required to get the inflater.
		View view = ((Activity)getContext()).getLayoutInflater().inflate(R.layout.layout_dangqidate_picker, null);
		addView(view, -1, -1);

		wvStarTime = (WheelView) findViewById(R.id.wvStarTime);
		wvEndTime = (WheelView) findViewById(R.id.wvEndTime);
		wvStarTime.setCyclic(true);
		wvEndTime.setCyclic(true);

		wvStarTime.addChangingListener(this);
		wvEndTime.addChangingListener(this);

		wvStarTime.setVisibleItems(5);
		wvEndTime.setVisibleItems(5);
	}

	public void initData()
	{
		arrayWheelAdapter = new ArrayWheelAdapter<String>(getContext(), gettimeendtime(), R.layout.layout_rightwheel_item, R.id.tvWheel);
		arrayWheelDayChooseAdapter = new ChooseBeginAdapter<String>(getContext(), gettime(), R.layout.layout_dangqiwheel_item, R.id.tvWheel);
		wvStarTime.setViewAdapter(arrayWheelDayChooseAdapter);
		wvEndTime.setViewAdapter(arrayWheelAdapter);
		arrayWheelAdapter.setShowShi(false);
	}

	private int startPosition = 0;
	private int endPosition = 0;
	
	
	
	/**
	 * Assigns currentItem directly, bypassing setCurrentItem, and stores the positions. If called
	 * before initData, gettime and gettimeendtime mark these rows as chosen.
	 */
	public void updateStartItem(int beginstart, int endstart) {
		wvStarTime.currentItem = beginstart;
		wvEndTime.currentItem = endstart;
		startPosition = beginstart;
		endPosition = endstart;
	}
	
	public void itemInfo(int beginstart, int endstart) {
		wvStarTime.setCurrentItem(beginstart,false);
		wvEndTime.setCurrentItem(endstart,false);
	}
	public void onChanged(WheelView wheel, int oldValue, int newValue)
	{
		if (wheel == wvStarTime)
		{
			startPosition = newValue;
			arrayWheelDayChooseAdapter.getItemText(newValue).setChooseStatus(1);
			DayChooseEntity oldchooseEntity = arrayWheelDayChooseAdapter.getItemText(oldValue);
			oldchooseEntity.setChooseStatus(0);
			arrayWheelDayChooseAdapter.notifyDataChangedEvent();
		}else if(wheel == wvEndTime){
			endPosition = newValue;
			// End rows get status 3 rather than 1. ArrayWheelAdapter treats any nonzero value as
			// chosen, and with showShi off no marker appears.
			arrayWheelAdapter.getItemText(newValue).setChooseStatus(3);
			DayChooseEntity oldchooseEntity = arrayWheelAdapter.getItemText(oldValue);
			oldchooseEntity.setChooseStatus(0);
			arrayWheelAdapter.notifyDataChangedEvent();
		}
		if(dataWheelChange != null){
			dataWheelChange.onChange(startPosition, endPosition);
		}
	}

	private ArrayList<DayChooseEntity> gettime()
	{
		ArrayList<DayChooseEntity> arrayList = new ArrayList<DayChooseEntity>();
		for (int i = 0; i < 24; i++)
		{
			DayChooseEntity toChooseEntity = new DayChooseEntity();
			// Hours below 10 get a leading zero, so 7 becomes "07:00" and 15 becomes "15:00".
			toChooseEntity.setTitle(((i < 10) ? ("0" + i + ":00") : (i + ":00")));
			// The chosen row follows the start wheel's currentItem at build time, which
			// updateStartItem can preset.
			if (i == wvStarTime.currentItem)
			{
				toChooseEntity.setChooseStatus(1);
			}
			arrayList.add(toChooseEntity);
		}
		return arrayList;
	}
	
	private ArrayList<DayChooseEntity> gettimeendtime()
	{
		ArrayList<DayChooseEntity> arrayList = new ArrayList<DayChooseEntity>();
		for (int i = 0; i < 24; i++)
		{
			DayChooseEntity toChooseEntity = new DayChooseEntity();
			toChooseEntity.setTitle(((i < 10) ? ("0" + i + ":00") : (i + ":00")));
			if (i == wvEndTime.currentItem)
			{
				toChooseEntity.setChooseStatus(1);
			}
			arrayList.add(toChooseEntity);
		}
		return arrayList;
	}
	
	public void setOnDateWheelChangeListener(DataWheelChange dataWheelChange) {
		this.dataWheelChange = dataWheelChange;
	}
}
