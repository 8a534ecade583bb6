/*
 * Two wheels pick a day (today or tomorrow) and an hour. The constructors inflate and wire the
 * wheels, and initData must run next to create the adapters. Picking a day rebuilds the hour list:
 * today offers only the hours after the current one, while tomorrow offers 0 to 23. Each change
 * moves chooseStatus from the old row to the new one, stores dayPosition and HoursPosition, and
 * reports both through DataWheelChange.
 */
package com.caltarel.youwen.wheel;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.caltarel.youwen.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 日期选择控件
 */
public class UIDatePicker extends LinearLayout implements OnWheelChangedListener
{

	// 日期（今天/明天）
	private ArrayWheelDayChooseAdapter arrayWheelDayChooseAdapter = null;
	// 小时
	private ArrayWheelAdapter arrayWheelAdapter = null;
	// 是否周期性滚动
	private boolean isCyclic = false;

	private WheelView wvDay, wvHour;

	/**
	 * Set this through setOnDateWheelChangeListener before the wheels move. onChanged calls it
	 * inside its try block without a null check.
	 */
	private DataWheelChange dataWheelChange;
	public UIDatePicker(Context context)
	{
		this(context, null);
	}

	public UIDatePicker(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initWheelView(context);
	}

	public int getDayPosition() {
		return dayPosition;
	}

	public void setDayPosition(int dayPosition) {
		this.dayPosition = dayPosition;
	}

	public int getHoursPosition() {
		return HoursPosition;
	}

	public void setHoursPosition(int hoursPosition) {
		HoursPosition = hoursPosition;
	}

	public interface DataWheelChange {
		public void onChange(int dayPosition, int hourPosition);
	}
	private void initWheelView(Context context)
	{
		// The context is cast to Activity to reach its inflater, so only an Activity context
		// works. The -1, -1 arguments fill the parent in both directions.
		View view = ((Activity)getContext()).getLayoutInflater().inflate(R.layout.layout_date_picker, null);
		addView(view, -1, -1);

		wvDay = (WheelView) findViewById(R.id.wvDay);
		wvHour = (WheelView) findViewById(R.id.wvHour);
		wvDay.setCyclic(isCyclic);
		wvHour.setCyclic(true);

		wvDay.addChangingListener(this);
		wvHour.addChangingListener(this);

		wvDay.setVisibleItems(4);
		wvHour.setVisibleItems(5);
	}

	public void initData()
	{
		// When the hour is 23, getDays sets dayPosition to 1 and getMonthDatas lists only
		// tomorrow, at index 0. getDay then falls back to index 0.
		arrayWheelAdapter = new ArrayWheelAdapter<String>(getContext(), getDays(), R.layout.layout_wheel_time_item, R.id.tvWheel);
		arrayWheelDayChooseAdapter = new ArrayWheelDayChooseAdapter<String>(getContext(), getMonthDatas(), R.layout.layout_wheel_item, R.id.tvWheel);
		wvDay.setViewAdapter(arrayWheelDayChooseAdapter);
		wvHour.setViewAdapter(arrayWheelAdapter);
	}
	/**
	 * Besides recording the selection, dayPosition decides what getDays builds: 0 gives the rest
	 * of today, any other value gives a full day.
	 */
	private int dayPosition = 0;
	private int HoursPosition = 0;
	public void onChanged(WheelView wheel, int oldValue, int newValue)
	{
		try
		{
			// A day change also rebuilds the hour wheel for the new day. A null row from a bad
			// index throws here and is caught below, so the listener is not told.
			if (wheel == wvDay)
			{
				dayPosition = newValue;
				arrayWheelDayChooseAdapter.getItemText(newValue).setChooseStatus(1);
				arrayWheelDayChooseAdapter.getItemText(oldValue).setChooseStatus(0);
				arrayWheelDayChooseAdapter.notifyDataChangedEvent();
				setHouData();
			}else if(wheel == wvHour){
				HoursPosition = newValue;
				arrayWheelAdapter.getItemText(newValue).setChooseStatus(1);
				arrayWheelAdapter.getItemText(oldValue).setChooseStatus(0);
				arrayWheelAdapter.notifyDataChangedEvent();
			}

			dataWheelChange.onChange(dayPosition, HoursPosition);
		}
		catch (Exception e)
		{
		}

	}

	private ArrayList<DayChooseEntity> getMonthDatas()
	{

		ArrayList<DayChooseEntity> arrayList = new ArrayList<DayChooseEntity>();
		DayChooseEntity toChooseEntity = new DayChooseEntity();
		toChooseEntity.setTitle("今天");
		toChooseEntity.setChooseStatus(1);
		DayChooseEntity tommChooseEntity = new DayChooseEntity();
		tommChooseEntity.setTitle("明天");
		// Worked example: at 23:xx, getH() is 24 and no hours remain today. In that case only
		// tomorrow is listed, and it is the chosen row.
		if(getH() != 24){
			arrayList.add(toChooseEntity);
		}else{
			tommChooseEntity.setChooseStatus(1);
		}
		arrayList.add(tommChooseEntity);

		return arrayList;
	}

	private ArrayList<DayChooseEntity> getDays()
	{
		if(getH() == 24){
			dayPosition = 1;
		}
		ArrayList<DayChooseEntity> arrayList = new ArrayList<DayChooseEntity>();
		// Worked example: at 14:xx, getH() is 15, so today's list runs 15..23, which is 9 rows. In
		// both branches the first row starts as chosen.
		if(dayPosition == 0){
			int hour = getH();
			for (int i = 0; i < 24 - hour; i++)
			{
				DayChooseEntity toChooseEntity = new DayChooseEntity();
				toChooseEntity.setTitle((hour + i)+"");
				if (i == 0)
				{
					toChooseEntity.setChooseStatus(1);
				}
				arrayList.add(toChooseEntity);
			}
		}else{
			for (int i = 0; i < 24; i++)
			{
				DayChooseEntity toChooseEntity = new DayChooseEntity();
				toChooseEntity.setTitle(i+"");
				if (i == 0)
				{
					toChooseEntity.setChooseStatus(1);
				}
				arrayList.add(toChooseEntity);
			}
		}
		return arrayList;
	}

	public void setHouData(){
		arrayWheelAdapter = new ArrayWheelAdapter<String>(getContext(), getDays(), R.layout.layout_wheel_time_item, R.id.tvWheel);
		wvHour.setViewAdapter(arrayWheelAdapter);
		// Moving to index 0 selects the first row, which getDays already marked as chosen.
		setHour(1);
		arrayWheelAdapter.notifyDataChangedEvent();
	}

	public void setDayData() {
		arrayWheelDayChooseAdapter = new ArrayWheelDayChooseAdapter<String>(getContext(), getMonthDatas(), R.layout.layout_wheel_item, R.id.tvWheel);
		wvDay.setViewAdapter(arrayWheelDayChooseAdapter);
	}
	private String[] getHours()
	{
		String[] dayDatas = new String[24];
		for (int i = 0; i < dayDatas.length; i++)
		{
			dayDatas[i] = (i + 1) + "";
		}
		return dayDatas;
	}

	// 当前小时加一（1-24）
	private int getH()
	{
		// HH is the 24-hour field read in the default time zone, so the result ranges from 1 to
		// 24.
		SimpleDateFormat df = new SimpleDateFormat("HH");
		return Integer.valueOf(df.format(new Date())) + 1;
	}

	/**
	 * 设置日期控件是否可以循环滚动
	 * 
	 * @param isCyclic
	 */
	public void setCyclic(boolean isCyclic)
	{
		this.isCyclic = isCyclic;
		wvDay.setCyclic(isCyclic);
	}

	/**
	 * 设置日期滚轮的当前位置
	 * 
	 * @param month
	 *            位置
	 */
	public void setDay(int month)
	{
		wvDay.setCurrentItem(month);
	}

	/**
	 * 设置小时滚轮的当前位置
	 * 
	 * @param day
	 *            从 1 开始的位置
	 */
	public void setHour(int day)
	{
		wvHour.setCurrentItem(day-1);
	}


	public String getDay()
	{
		// If dayPosition points past the list, for example 1 when only tomorrow is shown, the
		// first row is used.
		int index = arrayWheelDayChooseAdapter.getItemText(dayPosition) == null ? 0 : dayPosition;
		return arrayWheelDayChooseAdapter.getItemText(index).getTitle();
	}

	public String getHour()
	{
		// There is no fallback here, so HoursPosition must lie within the current hour list.
		return arrayWheelAdapter.getItemText(HoursPosition).getTitle();
	}


	public void setOnDateWheelChangeListener(DataWheelChange dataWheelChange) {
		this.dataWheelChange = dataWheelChange;
	}
}
