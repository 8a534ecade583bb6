/*
 * Lets the user pick a city and returns its name to the activity that started this one. initView
 * wires the views, then starts CityListAction; its onPostExecute turns the returned list into
 * sortable entries with filledData, sorts them by pinyin letter and hands them to
 * SelectCityAdapter. The SideBar scrolls the list to the first entry under a touched letter.
 * Tapping a row or the current-location text calls finishData, which puts the name in the "name"
 * extra, sets RESULT_OK and closes the activity.
 */
package com.caltarel.youwen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.CityListAction;
import com.caltarel.youwen.adapter.SelectCityAdapter;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.WCityEntity;
import com.caltarel.youwen.bean.WSelectCityEntity;
import com.caltarel.youwen.sortview.CharacterParser;
import com.caltarel.youwen.sortview.PinyinCityComparator;
import com.caltarel.youwen.sortview.SideBar;
import com.caltarel.youwen.widget.UILoadView;

import java.util.ArrayList;
import java.util.Collections;

public class SelectCityActivity extends BaseActivity {

	private TextView dialog;
	private SideBar sidrbar;
	private TextView tvLocation;
	private ListView country_lvcountry;
	private SelectCityAdapter selectCityAdapter;

	/**
	 * 汉字转换成拼音的类
	 */
	private CharacterParser characterParser;
	private ArrayList<WSelectCityEntity> sourceDateList;

	/**
	 * 根据拼音来排列ListView里面的数据类
	 */
	private PinyinCityComparator pinyinComparator;

	private CityListAction cityListAction = null;
	private UILoadView uiloadlayout = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_city);
		// The title bar text comes from the "title" extra of the launching intent.
		showLeftButton(getIntent().getStringExtra("title"), R.drawable.white_back_click);
		initView();
	}

	private void initView() {
		uiloadlayout = (UILoadView) findViewById(R.id.uiloadlayout);
		tvLocation = (TextView) findViewById(R.id.tvLocation);
		// Shows the city held by MainApplication; tapping this text returns that same string.
		tvLocation.setText(MainApplication.getInstance().getCity());
		country_lvcountry = (ListView) findViewById(R.id.country_lvcountry);
		dialog = (TextView) findViewById(R.id.dialog);
		sidrbar = (SideBar) findViewById(R.id.sidrbar);

		characterParser = CharacterParser.getInstance();

		pinyinComparator = new PinyinCityComparator();

		sidrbar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		// The SideBar shows the currently touched letter in this dialog view.
		sidrbar.setTextView(dialog);

		// 设置右侧触摸监听
		sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = selectCityAdapter.getPositionForSection(s.charAt(0));
				// Only the first character of the touched section string is looked up. A result of
				// -1 means no row has that letter, so the list stays where it is.
				if (position != -1) {
					country_lvcountry.setSelection(position);
				}

			}
		});

		selectCityAdapter = new SelectCityAdapter(this);
		country_lvcountry.setAdapter(selectCityAdapter);

		// 这里要利用adapter.getItem(position)来获取当前position所对应的对象
		country_lvcountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The returned name is the trimmed name that filledData stored, not the name as
				// the server sent it.
				finishData(((WSelectCityEntity) selectCityAdapter.getItem(position)).getName());
			}
		});
		
		tvLocation.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finishData(MainApplication.getInstance().getCity());
			}
		});

		cityListAction = new CityListAction(this);
		cityListAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				uiloadlayout.loadStart();
			}

			@Override
			public void onPostExecute() {
				// A null result and a non-zero error_code both end in the failed load state, and
				// the list stays empty.
				WCityEntity wCityEntity = (WCityEntity) cityListAction.getData();
				if (wCityEntity != null) {
					if (wCityEntity.getError_code() == 0) {
						uiloadlayout.loadSuccess();
						// The sort that follows depends on the sort letters filledData sets on
						// each entry.
						sourceDateList = filledData(wCityEntity.getData());

						// 根据a-z进行排序源数据
						Collections.sort(sourceDateList, pinyinComparator);
						selectCityAdapter.updateListView(sourceDateList);
					} else {
						uiloadlayout.loadFaild();
					}
				} else {
					uiloadlayout.loadFaild();
				}
			}
		});
		cityListAction.execute(true);
	}

	public void finishData(String name) {
		// Reuses the launching intent as the result, so the caller gets back its own extras plus
		// "name".
		Intent intent = getIntent();
		intent.putExtra("name", name);
		setResult(Activity.RESULT_OK, intent);
		finishactivity(SelectCityActivity.this);
	}

	/**
	 * Builds new entities rather than changing the server ones. Each entity gets the source name
	 * without its first character, and a sort letter taken from the first pinyin letter of the
	 * full name. For a pinyin beginning with "b", sortString is "B", which matches [A-Z]. "#" and
	 * "*" are kept as they are; any other first character leaves the sort letter unset. An empty
	 * input list gives an empty list.
	 */
	private ArrayList<WSelectCityEntity> filledData(ArrayList<WSelectCityEntity> date) {
		ArrayList<WSelectCityEntity> mSortList = new ArrayList<WSelectCityEntity>();

		for (int i = 0; i < date.size(); i++) {
			WSelectCityEntity sortModel = new WSelectCityEntity();
			// Drops the first character of the name; the pinyin below is still computed from the
			// untrimmed name.
			sortModel.setName(date.get(i).getName().substring(1, date.get(i).getName().length()));
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(date.get(i).getName());
			// Keeps only the first pinyin character and upper-cases it for the letter checks
			// below.
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else if (sortString.equals("#")) {
				sortModel.setSortLetters("#");
			} else if (sortString.equals("*")) {
				sortModel.setSortLetters("*");
			}

			mSortList.add(sortModel);
		}
		return mSortList;
	}
}
