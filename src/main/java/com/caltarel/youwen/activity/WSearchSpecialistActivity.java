/*
 * Lets the user search for users by text and pick several, then returns the picks to the caller as
 * JSON. An incoming "vaString" extra pre-fills the picks. Each edit of the search field calls
 * startRefresh. The onLoadData override runs SearchSpecialAction with the field's text, and its
 * listener fills WSearchSpecialAdapter. Tapping a row toggles it in two parallel lists: userIds
 * holds the ids as strings and arrayList holds the entities. The right button serializes arrayList
 * and finishes with result code 200.
 */
package com.caltarel.youwen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chinainternetthings.action.BaseAction;
import com.chinainternetthings.view.UIAlertView;
import com.caltarel.youwen.help.KeyboardManager;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.SearchSpecialAction;
import com.caltarel.youwen.adapter.WSearchSpecialAdapter;
import com.caltarel.youwen.bean.RequestFriendsEntity;
import com.caltarel.youwen.bean.WUserChildEntity;
import com.caltarel.youwen.widget.ClearEditText;

import java.util.ArrayList;

/**
 * 类的作用:搜索专家界面
 */
public class WSearchSpecialistActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private ClearEditText etcontent = null;
	private TextView tvsend = null;
	private WSearchSpecialAdapter searchSpecialAdapter = null;
	private UIAlertView alertView;
	private ArrayList<WUserChildEntity> arrayList = new ArrayList<>();
	private SearchSpecialAction specialAction = null;
	/**
	 * Kept in step with arrayList. The ids are stored as strings so that contains and remove
	 * compare by value.
	 */
	private ArrayList<String> userIds = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.w_searchspecialist_activity);
		showAllButton("搜索用户", R.drawable.white_back_click, R.drawable.list_item_unline_titletrnas_click);
		btnRight.setText("确定");
		super.initXListView();
		super.initNotDataView();
		initWidget();
	}

	public static void launcher(Context context, String vaString, int requestCode) {
		Intent intent = new Intent(context, WSearchSpecialistActivity.class);
		intent.putExtra("vaString", vaString);
		((Activity) context).startActivityForResult(intent, requestCode);
		((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}

	public void initWidget() {
		listView.setVisibility(View.GONE);
		specialAction = new SearchSpecialAction(WSearchSpecialistActivity.this);
		specialAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				// A null result only stops the refresh. The old list stays as it is.
				stopRefresh();
				RequestFriendsEntity specialEntity = (RequestFriendsEntity) specialAction.getData();
				if (specialEntity != null) {
					ArrayList<WUserChildEntity> specialChildEntities = specialEntity.getUsers();
					searchSpecialAdapter.clear();
					if (specialChildEntities != null && specialChildEntities.size() > 0) {
						uiNotDataView.gone();
						searchSpecialAdapter.setList(specialChildEntities, true);
						// Once results are shown, pull-to-load and pull-to-refresh are switched
						// off, so a new search comes only from editing the text.
						listView.setPullLoadEnable(false);
						listView.setPullRefreshEnable(false);
					} else {
						uiNotDataView.setShowText("没有您搜索的专家");
						uiNotDataView.show();
					}
				}

			}
		});
		searchSpecialAdapter = new WSearchSpecialAdapter(WSearchSpecialistActivity.this);
		listView.setAdapter(searchSpecialAdapter);
		listView.setOnItemClickListener(this);
		etcontent = (ClearEditText) findViewById(R.id.etcontent);
		etcontent.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		etcontent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				startRefresh();
			}
		});
		tvsend = (TextView) findViewById(R.id.tvsend);
		tvsend.setOnClickListener(this);
		alertView = (UIAlertView) findViewById(R.id.alertView);
		alertView.setAnimListener(new UIAlertView.IAnimListener() {

			@Override
			public void stopAnim() {

			}
		});
		// Must run after the adapter is created above, because it passes the preselected ids to
		// searchSpecialAdapter.
		initHasValues();
	}

	// completebtn
	@Override
	public void onClickRight() {
		super.onClickRight();
		finishForResultActivity();
	}

	public void finishForResultActivity() {
		Intent intent = new Intent();
		intent.putExtra("vaString", JSON.toJSONString(arrayList));
		// The caller receives result code 200 rather than RESULT_OK and must check for that value.
		setResult(200, intent);
		finishactivity(WSearchSpecialistActivity.this);
	}

	// 如果给内部View设置事件监听器的话，在些处理
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ivcomplete) {// 确定

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 列表带有头部，位置减一
		position = position - 1;
		KeyboardManager.getStance().hidenSoftKeyboard(WSearchSpecialistActivity.this, etcontent.getApplicationWindowToken());
		WUserChildEntity model = (WUserChildEntity) searchSpecialAdapter.getItem(position);
		int userId = model.getId();
		// Tapping id 42 once adds "42" and the entity, and the counter shows 1. Tapping it again
		// removes both and the counter shows 0. The string argument selects remove(Object) rather
		// than remove by index.
		if (userIds.contains("" + userId)) {
			userIds.remove("" + userId);
			removeItem(userId);
		} else {
			userIds.add("" + userId);
			arrayList.add(model);
		}
		searchSpecialAdapter.updateUI(position);
		String s = "" + model.getId();
		// The button label shows how many users are currently picked.
		btnRight.setText("确定(" + arrayList.size() + ")");
	}

	public void removeItem(int deleteId) {
		// Drops every entity whose id matches, keeping arrayList consistent with userIds.
		for (int i = 0; i < arrayList.size(); i++) {
			WUserChildEntity model = arrayList.get(i);
			if (deleteId == model.getId()) {
				arrayList.remove(i);
			}
		}
	}

	@Override
	protected void onLoadData() {
		super.onLoadData();
		// The list is hidden until the first search and stays visible after it.
		if (listView.getVisibility() == View.GONE) {
			listView.setVisibility(View.VISIBLE);
		}
		// The query is the field's current text; 10 and "" are passed through to
		// SearchSpecialAction unchanged.
		specialAction.executeDetail(etcontent.getText().toString(), 10, "");
	}

	public void initHasValues() {
		String vaString = getIntent().getStringExtra("vaString");
		if (!TextUtils.isEmpty(vaString)) {
			// Replaces the empty starting list with the caller's picks. Each one is marked as
			// checked and its id added to userIds, so later taps untoggle them correctly.
			arrayList = (ArrayList<WUserChildEntity>) JSON.parseArray(vaString, WUserChildEntity.class);
			if (arrayList.size() > 0) {
				for (int i = 0; i < arrayList.size(); i++) {
					WUserChildEntity entity = arrayList.get(i);
					entity.setCheckstatus(1);
					userIds.add("" + entity.getId());
				}
				btnRight.setText("确定(" + arrayList.size() + ")");
				searchSpecialAdapter.setCheckIds(userIds);
			}
		}
	}

}
