/*
 * Shows a grid of seven consecutive days, starting today in the GMT+8 time zone, together with an
 * hour-range picker, so the user can mark which days to include. An optional list of
 * EditUserBusyEntity passed to the constructor preselects days and seeds the picker hours.
 * buildView must run before getList and the picker setup, because it fills dateString, beginTime
 * and endTime, which those steps read. Taps toggle entries in checkList by date, and
 * doHandleTimeString stamps every checked entry with the current hour range and serializes the
 * list to JSON.
 */
package com.caltarel.youwen.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.caltarel.youwen.R;
import com.caltarel.youwen.adapter.GridDangQiDataAdapter;
import com.caltarel.youwen.bean.EditUserBusyEntity;
import com.caltarel.youwen.main.view.GrapeGridview;
import com.caltarel.youwen.util.YouAskLog;
import com.caltarel.youwen.wheel.UITimePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class EditDangQiFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	private UITimePicker uitimepicker = null;
	private GrapeGridview gvview = null;
	private GridDangQiDataAdapter dangQiDataAdapter = null;
	/**
	 * Entries currently selected: seeded from the constructor list in buildView, toggled by date
	 * in onItemClick, and given start/end times in doHandleTimeString.
	 */
	private ArrayList<EditUserBusyEntity> checkList = new ArrayList<EditUserBusyEntity>();
	private Object object = null;
	/**
	 * Space-separated dates from the constructor list; getList marks a day checked when its
	 * yyyy-MM-dd text occurs anywhere in this string.
	 */
	private String dateString = "";
	/**
	 * Whole hours; taken from the constructor list in buildView, then kept in step with the picker
	 * by its change callback.
	 */
	private int beginTime = 0;
	private int endTime = 0;
	
	public EditDangQiFragment(){
	}

	/**
	 * The argument must be an ArrayList of EditUserBusyEntity or null, since buildView casts it
	 * without a check.
	 */
	public EditDangQiFragment(Object object){
		this.object = object;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.editdangqi_layout, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	public void initView() {
		
		// Runs first so the preselected dates and hours exist before getList and updateStartItem
		// read them; with no list, both hours stay 0.
		buildView();
		dangQiDataAdapter = new GridDangQiDataAdapter(getActivity());
		gvview = (GrapeGridview) getView().findViewById(R.id.gvview);
		gvview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gvview.setAdapter(dangQiDataAdapter);
		gvview.setOnItemClickListener(this);
		dangQiDataAdapter.setList(getList(), true);
		
		uitimepicker = (UITimePicker) getView().findViewById(R.id.uitimepicker);
		uitimepicker.updateStartItem(beginTime, endTime);
		uitimepicker.initData();
		uitimepicker.setOnDateWheelChangeListener(new UITimePicker.DataWheelChange() {
			
			@Override
			public void onChange(int _beginTime, int _endTime) {
				// Keeps the fields current so that doHandleTimeString always uses the latest wheel
				// positions.
				beginTime = _beginTime;
				endTime = _endTime;
				YouAskLog.printLogMsg("当前：_beginTime="+_beginTime+" _endTime:"+_endTime);
				
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		v.getId();
	}
	/**
	 * Builds the seven grid entries day by day, each with its yyyy-MM-dd date, checked state,
	 * weekday label and day-of-month number.
	 */
	public  ArrayList<EditUserBusyEntity> getList(){
		//设置日期
		String [] weekDays = {"日", "一", "二", "三", "四", "五", "六"};  
		Date currentDate =new Date();
		Calendar cal = new GregorianCalendar();
		cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		cal.setTime(currentDate);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		dateFormat.setTimeZone(cal.getTimeZone());
		
		ArrayList<EditUserBusyEntity> dangQiGridEntities = new ArrayList<EditUserBusyEntity>();
		for(int i=0;i<7;i++){
			EditUserBusyEntity dangQiGridEntity = new EditUserBusyEntity();
			// Day zero is today; each later pass advances the calendar one day, so the last day of
			// a month rolls over to day 1 of the next.
			if (i>0) {
				 cal.add(Calendar.DATE, 1);
				 currentDate = cal.getTime();
				 cal.setTime(currentDate);
			}
			dangQiGridEntity.setDate(dateFormat.format(currentDate).toString());
			if (dateString.contains(dangQiGridEntity.getDate())) {
				dangQiGridEntity.setCheckStatus(1);
			}else{
				dangQiGridEntity.setCheckStatus(0);
			}
			
			YouAskLog.printLogMsg(dangQiGridEntity.getDate());
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
			// weekDays, which starts with Sunday.
			dangQiGridEntity.setWeekday((weekDays[cal.get(Calendar.DAY_OF_WEEK)-1]));
			dangQiGridEntity.setHao(String.valueOf(cal.get(Calendar.DATE)));
			dangQiGridEntities.add(dangQiGridEntity);
		}
		return dangQiGridEntities;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
		// Membership is toggled by date string rather than object identity, because entries seeded
		// from the constructor are separate objects from the grid entries; the adapter is updated
		// even when no entity is found.
		EditUserBusyEntity dangQiGridEntity = (EditUserBusyEntity)dangQiDataAdapter.getItem(position);
		if (dangQiGridEntity!=null) {
		
			if (!checkExit(dangQiGridEntity.getDate())) {
				checkList.add(dangQiGridEntity);
			}else{
				removeItem(dangQiGridEntity.getDate());
			}
		}
		dangQiDataAdapter.updateOnitemClick(position);
	}
	
	
	public boolean checkExit(String date){
		for (int i = 0; i < checkList.size(); i++) {
			EditUserBusyEntity qiGridEntity = checkList.get(i);
			if (qiGridEntity.getDate().equals(date)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Removes entries whose date equals the given one, as matched by checkExit.
	 */
	public void removeItem(String date){
		for (int i = 0; i < checkList.size(); i++) {
			EditUserBusyEntity qiGridEntity = checkList.get(i);
			if (qiGridEntity.getDate().equals(date)) {
				checkList.remove(qiGridEntity);
			}
		}
	}
	
	
	/**
	 * Gives every checked entry the same range, formatted as two-digit "HH:00" (9 becomes "09:00",
	 * 14 stays "14:00"), and returns an empty string when nothing is checked.
	 */
	public String doHandleTimeString(){
		if (checkList.size()>0) {
			for (int i = 0; i < checkList.size(); i++) {
				EditUserBusyEntity qiGridEntity = checkList.get(i);
				qiGridEntity.setStart(beginTime<10?"0"+beginTime+":00":beginTime+":00");
				qiGridEntity.setEnd(endTime<10?"0"+endTime+":00":endTime+":00");
			}
			return JSON.toJSONString(checkList);
		}else {
			return "";
		}
	}
	
	/**
	 * Each entry adds its date and a space to dateString, and the hour before ':' in start and end
	 * is parsed ("08:30" gives 8); later entries overwrite the hours, so the last entry's range
	 * wins.
	 */
	public void buildView(){
		if (object!=null) {
			ArrayList<EditUserBusyEntity> list = (ArrayList<EditUserBusyEntity>) object;
			checkList.addAll(list);
			for(int i=0;i<list.size();i++){
				EditUserBusyEntity userBusyEntity = list.get(i);
				dateString = dateString + userBusyEntity.getDate()+" ";
				String [] strings = userBusyEntity.getStart().split(":");
				beginTime = Integer.valueOf(strings[0]);
				String [] endchar = userBusyEntity.getEnd().split(":");
				endTime = Integer.valueOf(endchar[0]);
				YouAskLog.printLogMsg("beginTime："+beginTime+" endTime: "+endTime);
			}
			
		}
	}

}
