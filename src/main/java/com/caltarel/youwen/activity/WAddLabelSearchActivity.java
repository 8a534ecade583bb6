/*
 * Searches labels as the user types and returns the chosen ones to the calling activity. The
 * caller passes names that are already chosen as a comma-separated "stringValues" extra, which
 * initStringValues loads into checklist and cheArrayList after initWidget has created them. Each
 * edit of etcontent triggers a search, and each tapped result toggles that label in or out of the
 * chosen set. Confirming returns the names, joined by commas, under "returnvalues" with result
 * code 200.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.chinainternetthings.action.BaseAction;
import com.chinainternetthings.view.UIAlertView;
import com.caltarel.youwen.help.KeyboardManager;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.SearchFieldsAction;
import com.caltarel.youwen.adapter.AddLableAdapter;
import com.caltarel.youwen.bean.AddLableEntity;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.widget.ClearEditText;
import com.caltarel.youwen.widget.UILoadView;

import java.util.ArrayList;

/**
 * 活动，搜索标签
 */
public class WAddLabelSearchActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

	
	private UIAlertView alertView; 
	private ClearEditText etcontent = null;
	private TextView tvsend = null;
	
	private ListView lvsearchlablist = null;
	private AddLableAdapter addLableAdapter = null;
	private ArrayList<AddLableEntity> checklist = null;
	private ArrayList<String> cheArrayList = null;
	private SearchFieldsAction searchFieldsAction = null;
	

	private String stringValues = "";

	private UILoadView uinodatalayout = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.waddlable_search_activity);
		showAllButton("搜索标签", R.drawable.white_back_click,R.drawable.list_item_unline_titletrnas_click);
		btnRight.setText("确定");
		
		initWidget();
		
		initStringValues();
	}

	
	/**
	 * Started for a result, so con must be an Activity; its onActivityResult gets requestCode back
	 * together with result code 200 from onClickRight.
	 */
	public static void launcher(Context con , int requestCode ,String stringValues){
		Intent intent = new Intent(con ,WAddLabelSearchActivity.class);
		intent.putExtra("stringValues", stringValues);
		((Activity)con).startActivityForResult(intent, requestCode);
		((Activity)con).overridePendingTransition(R.anim.push_left_in,R.anim.push_out);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	
	public void initWidget() {
		
		uinodatalayout = (UILoadView) findViewById(R.id.uinodatalayout);
		
		searchFieldsAction = new SearchFieldsAction(this);
		searchFieldsAction.setTaskListener(new BaseAction.TaskListener() {
			
			@Override
			public void onPreExecute() {
				uinodatalayout.loadStart();
			}
			
			@Override
			public void onPostExecute() {
				WRequestResultEntity resultEntity = (WRequestResultEntity) searchFieldsAction.getData();
				// Only a non-null result with error code 0 updates the list; any other outcome
				// leaves the view as loadStart left it.
				if(resultEntity!=null && resultEntity.getError_code()==0){
					String result = resultEntity.getFields();
					if(!TextUtils.isEmpty(result)){
						lvsearchlablist.setVisibility(View.VISIBLE);
						addLableAdapter.clear();
						addLableAdapter.setList(getList(result), true);
					}else{
						addLableAdapter.clear();
					}
					if(addLableAdapter.getCount()>0){
						uinodatalayout.loadSuccess();
					}else{
						uinodatalayout.loadFaild();
						uinodatalayout.setData(R.drawable.nodata_listicon, "暂无相关标签，换个标签吧");
					}
				}
			}
		});
		
		checklist = new ArrayList<AddLableEntity>();
		cheArrayList = new ArrayList<String>();
		addLableAdapter = new AddLableAdapter(this);
		lvsearchlablist = (ListView) findViewById(R.id.lvsearchlablist);
		// Stays hidden until the first non-empty search result arrives.
		lvsearchlablist.setVisibility(View.GONE);
		lvsearchlablist.setDivider(getResources().getDrawable(R.drawable.list_divider_line));
		lvsearchlablist.setAdapter(addLableAdapter);
		lvsearchlablist.setOnItemClickListener(this);
		
		etcontent = (ClearEditText) findViewById(R.id.etcontent);
		tvsend = (TextView) findViewById(R.id.tvsend);
		tvsend.setOnClickListener(this);
		alertView = (UIAlertView) findViewById(R.id.alertView);
		
		etcontent.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Every edit, including deleting down to an empty string, starts a search with the
				// full current text.
				searchFieldsAction.executeSearch(etcontent.getText().toString());
			}
		});
		
		alertView.setAnimListener(new UIAlertView.IAnimListener() {
			
			@Override
			public void stopAnim() {
			}
		});
	}
	
	
	/**
	 * 点击确定，返回选择的值
	 */
	@Override
	public void onClickRight() {
		super.onClickRight();
		KeyboardManager.getStance().hidenSoftKeyboard(this, etcontent.getApplicationWindowToken());
		
		Intent intent = new Intent();
		// Callers must check for result code 200 rather than RESULT_OK, which is -1; the value is
		// "" when nothing is chosen.
		intent.putExtra("returnvalues", returnStringValues());
		setResult(200, intent);
		this.finishactivity(this);
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvsend:
			
			break;
		}
		
		// Any click, including tvsend, which has no action of its own, hides the keyboard.
		KeyboardManager.getStance().hidenSoftKeyboard(this, etcontent.getApplicationWindowToken());
	}
	
	public ArrayList<AddLableEntity> getList(String result){
		String [] stringvalues = result.split(",");
		ArrayList<AddLableEntity> addLableEntities = new ArrayList<AddLableEntity>();
		for(int i = 0 ;i<stringvalues.length ;i++){
			AddLableEntity addLableEntity = new AddLableEntity();
			addLableEntity.setName(stringvalues[i]);
			// Names the caller passed in count as chosen too, so their rows show as checked.
			if(cheArrayList.contains(stringvalues[i])){
				addLableEntity.setCheckStatus(1);
			}else{
				addLableEntity.setCheckStatus(0);
			}
			
			addLableEntities.add(addLableEntity);
		}
		return addLableEntities;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AddLableEntity addLableEntity = (AddLableEntity) addLableAdapter.getItem(position);
		// If checkExit removes an already chosen label, it returns true; otherwise the label is
		// appended. The count in the button text is read after the toggle, so two chosen and then
		// one removed reads 确定(1).
		if (!checkExit(addLableEntity.getName())) {
			checklist.add(addLableEntity);
			cheArrayList.add(addLableEntity.getName());
			btnRight.setEnabled(true);
		}
		addLableAdapter.updateAdapter(position);
		btnRight.setTextColor(getResources().getColor(R.color.white));
		btnRight.setText("确定("+checklist.size()+")");
	}


	public boolean checkExit(String title) {
		for (int i = 0; i < checklist.size(); i++) {
			AddLableEntity entity = checklist.get(i);
			// Only the first match is removed.
			if (entity.getName().equals(title)) {
				checklist.remove(entity);
				cheArrayList.remove(title);
				return true;
			}
		}
		// The enabled state is set here only when no match was found; the removal path returns
		// before reaching it.
		if(cheArrayList.size()>0){
			btnRight.setEnabled(true);
		}else{
			btnRight.setEnabled(false);
		}
		return false;
	}
	
	public String returnStringValues(){
		String returnString="";
		if(cheArrayList.size()>0){
			for(int i = 0; i<cheArrayList.size(); i++){
				returnString+=cheArrayList.get(i)+",";
			}
			return returnString.substring(0, returnString.length()-1);
		}
		return "";
	}


	public void initStringValues(){
		// Seeds the chosen set from the caller's string, so "a,b" gives two chosen labels; a null
		// or empty extra leaves both lists empty.
		stringValues = getIntent().getStringExtra("stringValues");
		if(!TextUtils.isEmpty(stringValues)){
			String [] stringvalues = stringValues.split(",");
			for(int i = 0 ;i<stringvalues.length ;i++){
				cheArrayList.add(stringvalues[i]);
				AddLableEntity addLableEntity = new AddLableEntity();
				addLableEntity.setName(stringvalues[i]);
				checklist.add(addLableEntity);
			}
		}
	}
	
}
