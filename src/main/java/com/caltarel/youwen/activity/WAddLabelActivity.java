/*
 * Lets the user pick labels for the question passed in the "subEntity" extra, then hands that
 * question on to WRequestSuccessActivity. Labels come from two sources: recommended ones fetched
 * for the question's content and description and shown in wordchooseview, and search results
 * fetched as the user types into wordInput. Each chosen label is kept three ways, in the same
 * order: an entity in checklist, its name in cheArrayList, and a chip in wordInput. checkExit
 * relies on that shared index when it removes one. Tapping a label that is already chosen removes
 * it instead of adding it, and submit writes the chosen names, joined by commas, into the
 * question's field.
 */
package com.caltarel.youwen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinainternetthings.action.BaseAction;
import com.chinainternetthings.view.UIAlertView;
import com.caltarel.youwen.help.KeyboardManager;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.RecommendedFieldsAction;
import com.caltarel.youwen.action.SearchFieldsAction;
import com.caltarel.youwen.adapter.AddLableAdapter;
import com.caltarel.youwen.adapter.AddLableGridViewAdapter;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.AddLableEntity;
import com.caltarel.youwen.bean.GoRequestContentEntity;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.file.SharedPreferencesDao;
import com.caltarel.youwen.util.ListOrStringDoHandel;
import com.caltarel.youwen.widget.ToastView;
import com.caltarel.youwen.widget.UILoadView;
import com.caltarel.youwen.widget.WordChooseWrapView;
import com.caltarel.youwen.widget.WordWrapView;

import java.util.ArrayList;

/**
 * 活动，点击加号添加标签后搜索标签
 */
public class WAddLabelActivity extends BaseActivity implements View.OnClickListener
		,AddLableGridViewAdapter.IDeleteLableListener,AdapterView.OnItemClickListener,WordWrapView.ICallBackListener{

	
	/**
	 * Holds the most recently created instance, set in onCreate; cleared in onDestroy.
	 */
	public static WAddLabelActivity wAddLabelActivity = null;
	
	private UIAlertView alertView; 
	/**
	 * Chosen labels as entities; its size drives canAdd and enableSubmit, and its order matches
	 * cheArrayList and the chips in wordInput.
	 */
	private ArrayList<AddLableEntity> checklist = null;
	

	private RelativeLayout rladdlablelayout = null;
	private String stringValues = "";
	private GoRequestContentEntity goRequestContentEntity = null;
	private SearchFieldsAction searchFieldsAction = null;
	private UILoadView uinodatalayout = null;
	private ListView lvsearchlablist = null;
	private AddLableAdapter addLableAdapter = null;
	
	/**
	 * Names of the chosen labels, kept in step with checklist; getList reads it to pre-mark search
	 * results and returnStringValues joins it.
	 */
	private ArrayList<String> cheArrayList = null;
	private WordWrapView wordInput = null;
	

	private RelativeLayout rladdsearchResult = null;

	private RecommendedFieldsAction recommendedFieldsAction = null;
	private WordChooseWrapView wordchooseview = null;
	
	/**
	 * false 是不用计算的   
	 * true 是 计算过的
	 */
	private boolean hasCalc = false ;
	
	private TextView ivshow = null;
	/**
	 * Container whose height setChooseLableHeight caps once many label chips are shown.
	 */
	private RelativeLayout lltopsearch = null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.waddlable_activity);
		wAddLabelActivity = this;
		showAllButton("添加标签", R.drawable.white_back_click,R.drawable.list_item_unline_titletrnas_click);
		btnRight.setText("提交");

		
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			goRequestContentEntity = (GoRequestContentEntity) bundle.getSerializable("subEntity");
		}
	
		
		// Order matters: initWidget creates checklist and wordInput, initSearch creates
		// cheArrayList, which the click callbacks read, and initRecommentFilds needs
		// goRequestContentEntity already read from the extras.
		initWidget();
		initSearch();
		initRecommentFilds();
		
	}

	
	/**
	 * Passes the question entity under the "subEntity" key that onCreate reads; con must be an
	 * Activity because of the cast used for the transition.
	 */
	public static void launcher(Context con ,GoRequestContentEntity entity){
		Intent intent = new Intent(con ,WAddLabelActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("subEntity", entity);
		intent.putExtras(bundle);
		con.startActivity(intent);
		((Activity)con).overridePendingTransition(R.anim.push_left_in,R.anim.push_out);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	@Override
	protected void onDestroy() {
		// Clears the static reference only if it still points to this instance, so destroying an
		// older instance does not wipe out a newer one.
		if (wAddLabelActivity == this) {
			wAddLabelActivity = null;
		}
		super.onDestroy();
	}
	
	
	public void initWidget() {
		
		ivshow = (TextView) findViewById(R.id.ivshow);
		lltopsearch = (RelativeLayout) findViewById(R.id.lltopsearch);
		wordchooseview = (WordChooseWrapView) findViewById(R.id.wordchooseview);
		wordchooseview.setItemCallBackListener(new WordChooseWrapView.IItemCallBackListener() {
			
			@Override
			public void callClick(String string,int type) {
				// A tap on a recommended label calls checkExit first, which removes the label if
				// it was already chosen, so a second tap deselects it; otherwise the label is
				// added only while canAdd allows.
				AddLableEntity entity = new AddLableEntity();
				entity.setName(string);
				if (!checkExit(entity.getName())) {
					if(canAdd()){
						checklist.add(entity);
						cheArrayList.add(entity.getName());
						wordInput.addNewView(entity.getName());
						KeyboardManager.getStance()
								.hidenSoftKeyboard(WAddLabelActivity.this,wordInput.getEditText().getApplicationWindowToken());
						wordInput.onlayout(true, 0, 0, 0, 0);
						enableSubmit();
					}
				}
				// Runs on every path because the chip count may have gone up, gone down or stayed
				// the same.
				calcShow();
			}
		});
		
		rladdsearchResult = (RelativeLayout) findViewById(R.id.rladdsearchResult);
		
		wordInput = (WordWrapView) findViewById(R.id.wordInput);
		wordInput.setCallBackListener(this);

		uinodatalayout = (UILoadView) findViewById(R.id.uinodatalayout);
		checklist = new ArrayList<AddLableEntity>();
	
		rladdlablelayout =  (RelativeLayout) findViewById(R.id.rladdlablelayout);
		alertView = (UIAlertView) findViewById(R.id.alertView);
		alertView.setAnimListener(new UIAlertView.IAnimListener() {
			
			@Override
			public void stopAnim() {
			}
		});
		
		// Runs after checklist exists, so the submit button starts disabled while nothing is
		// chosen.
		enableSubmit();
	}
	

	@Override
	public void onClickRight() {
		super.onClickRight();
		// Writes the comma-joined names into the entity before handing it on; for example, chosen
		// labels a and b give the field "a,b".
		goRequestContentEntity.setField(returnStringValues());
		WRequestSuccessActivity.launcher(this, goRequestContentEntity);
		this.finishactivity(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}
	
	public ArrayList<AddLableEntity> getList(String result){
		// Splits a comma-separated server string into entities and gives check status 1 to names
		// already in cheArrayList, so existing choices show as marked; String.split drops trailing
		// empty pieces, so "a,b," yields two items.
		String [] stringvalues = result.split(",");
		ArrayList<AddLableEntity> addLableEntities = new ArrayList<AddLableEntity>();
		for(int i = 0 ;i<stringvalues.length ;i++){
			AddLableEntity addLableEntity = new AddLableEntity();
			addLableEntity.setName(stringvalues[i]);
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
	public void deleteLable(AddLableEntity entity) {
		enableSubmit();
		goRequestContentEntity.setField(stringValues);
	}

	
	public String returnStringValues(){
		String returnString="";
		// Appends each name plus a comma, then cuts the last comma: ["a","b"] builds "a,b," and
		// returns "a,b". With nothing chosen it returns "" without calling substring.
		if(cheArrayList.size()>0){
			for(int i = 0; i<cheArrayList.size(); i++){
				returnString+=cheArrayList.get(i)+",";
			}
			return returnString.substring(0, returnString.length()-1);
		}
		return "";
	}
	
	public void enableSubmit(){
		// Submit is allowed only with at least one chosen label, and the text colour changes so
		// the button's look matches its state.
		if(checklist.size()>0){
			btnRight.setTextColor(getResources().getColor(R.color.white));
			btnRight.setEnabled(true);
		}else{
			btnRight.setTextColor(getResources().getColor(R.color.index_adapter_time_color));
			btnRight.setEnabled(false);
		}
	}
	

	public void initSearch() {
		cheArrayList = new ArrayList<String>();
		addLableAdapter = new AddLableAdapter(this);
		lvsearchlablist = (ListView) findViewById(R.id.lvsearchlablist);
		lvsearchlablist.setDivider(getResources().getDrawable(R.drawable.list_divider_line));
		lvsearchlablist.setAdapter(addLableAdapter);
		lvsearchlablist.setOnItemClickListener(this);
		
		searchFieldsAction = new SearchFieldsAction(this);
		searchFieldsAction.setTaskListener(new BaseAction.TaskListener() {
			
			@Override
			public void onPreExecute() {
				uinodatalayout.loadStart();
			}
			
			@Override
			public void onPostExecute() {
				// A null result leaves the loading view as it is, and a non-zero error code shows
				// the server's own message.
				WRequestResultEntity resultEntity = (WRequestResultEntity) searchFieldsAction.getData();
				if(resultEntity!=null){
					if(resultEntity.getError_code()==0){
						String result = resultEntity.getFields();
						if(!TextUtils.isEmpty(result)){
							lvsearchlablist.setVisibility(View.VISIBLE);
							addLableAdapter.clear();
							addLableAdapter.setList(getList(result), true);
						}else{
							addLableAdapter.clear();
						}
						// The no-data hint depends on the adapter's count after the update, which
						// also covers a string such as "," that splits into nothing.
						if(addLableAdapter.getCount()>0){
							uinodatalayout.loadSuccess();
						}else{
							uinodatalayout.loadFaild();
							uinodatalayout.setData(R.drawable.nodata_listicon, "暂无相关标签，换个标签吧");
						}
					}else{
						uinodatalayout.loadFaild();
						uinodatalayout.setData(R.drawable.nodata_listicon,resultEntity.getError_msg());
					}
				}
			}
		});
	}

	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The same toggle as for recommended labels. If checkExit finds the label already chosen,
		// it removes it and the else branch refreshes the layout, the row and the submit state.
		// Otherwise the label is appended to all three stores if canAdd allows. When the limit
		// blocks it, only the toast and calcShow happen.
		AddLableEntity addLableEntity = (AddLableEntity) addLableAdapter.getItem(position);
		if (!checkExit(addLableEntity.getName())) {
			if(canAdd()){
				checklist.add(addLableEntity);
				cheArrayList.add(addLableEntity.getName());
				wordInput.addNewView(addLableEntity.getName());
				wordInput.onlayout(true, 0, 0, 0, 0);
				addLableAdapter.updateAdapter(position);
				enableSubmit();
				KeyboardManager.getStance()
						.hidenSoftKeyboard(this,wordInput.getEditText().getApplicationWindowToken());
			}
		}else{
			wordInput.onlayout(true, 0, 0, 0, 0);
			addLableAdapter.updateAdapter(position);
			enableSubmit();
			KeyboardManager.getStance()
			.hidenSoftKeyboard(this,wordInput.getEditText().getApplicationWindowToken());
		}
		calcShow();
	}
	
	
	public void calcShow(){
		// Caps the panel height above 15 chips and restores it only after the count falls below
		// 15, so exactly 15 keeps the current state: 16 caps it, then 15 leaves it capped, then 14
		// restores it. hasCalc makes sure a restore happens only after a cap.
		if(wordInput.getChildCount()>15){
			hasCalc = true;
			setChooseLableHeight(true);
		}else{
			if(hasCalc){
				if(wordInput.getChildCount()<15){
					hasCalc = false;
					setChooseLableHeight(false);
				}
			}
		}
	}
	
	
	/**
	 * 判断是否可以添加
	 * @return boolean
	 */
	public boolean canAdd(){
		// The limit comes from SharedPreferencesDao; with a limit of 5, a sixth label is refused
		// with a toast that names the limit.
		if(checklist.size()<SharedPreferencesDao.getMax_question_field_count(this)){
			return true;
		}
		ToastView.showToast("标签数量最大限制"+SharedPreferencesDao.getMax_question_field_count(this)+"个");
		return false;
	}


	
	/**
	 * 判断是否已添加，如果已添加将其移除并返回true，否则返回false
	 * @param title
	 * @return boolean 
	 */
	public boolean checkExit(String title) {
		// Index i is used both for checklist and for wordInput's child, so both must always be
		// filled in the same order; only the first match is removed.
		for (int i = 0; i < checklist.size(); i++) {
			AddLableEntity entity = checklist.get(i);
			if (entity.getName().equals(title)) {
				checklist.remove(entity);
				wordInput.removeViewAt(i);
				cheArrayList.remove(title);
				enableSubmit();
				return true;
			}
		}
		return false;
	}
	@Override
	public void callBack(String string) {
		// Typed search text swaps the recommended area for the search result list before the query
		// starts.
		rladdsearchResult.setVisibility(View.VISIBLE);
		rladdlablelayout.setVisibility(View.GONE);
		searchFieldsAction.executeSearch(string);
	}
	
	
	@Override
	public void ondelete(String title) {
		// Removes the deleted chip's label from the stores, then refreshes the row with the same
		// name in the current search results so its mark matches; a name not in the results is
		// skipped.
		checkExit(title);
		ArrayList<AddLableEntity> entitys = addLableAdapter.getAlObjects();
		for(int i = 0 ;i < entitys.size() ;i++){
			AddLableEntity addLableEntity = entitys.get(i);
			if(addLableEntity.getName().equals(title)){
				addLableAdapter.updateAdapter(i);
				break;
			}
		}
		calcShow();
	}


	@Override
	public void ondeleteText(String content) {
		// Clearing the input switches back to the recommended area; any other content reruns the
		// search.
		if(TextUtils.isEmpty(content)){
			rladdsearchResult.setVisibility(View.GONE);
			rladdlablelayout.setVisibility(View.VISIBLE);
		}else{
			rladdsearchResult.setVisibility(View.VISIBLE);
			rladdlablelayout.setVisibility(View.GONE);
			searchFieldsAction.executeSearch(content);
		}
	}
	
	
	/**
	 * 初始化，请求推荐标签
	 */
	public void initRecommentFilds() {
		
		recommendedFieldsAction = new RecommendedFieldsAction(this);
		recommendedFieldsAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				WRequestResultEntity resultEntity = (WRequestResultEntity) recommendedFieldsAction.getData();
				if (resultEntity != null) {
					if (resultEntity.getError_code() == 0) {
						String filds = resultEntity.getFields();

						ArrayList<AddLableEntity> list = ListOrStringDoHandel.getRecommentFilds(filds);

						// The ivshow header and the recommended labels appear only when the parsed
						// list is non-empty; errors and empty results leave the area unchanged.
						if (list != null && list.size() > 0) {
							ivshow.setVisibility(View.VISIBLE);
							wordchooseview.add(list);
						}
					}
				}
			}
		});

		// Requests recommendations for the question's content and description, so
		// goRequestContentEntity must already be set from the extras.
		recommendedFieldsAction.recommentfilds(goRequestContentEntity.getQuestionContent(), goRequestContentEntity.getQuestionDesc());
	}
	

	/**
	 * 限制推荐标签区域高度
	 * @param request
	 */
	public void setChooseLableHeight(boolean request){
		RelativeLayout.LayoutParams volleyViewParams = (RelativeLayout.LayoutParams) lltopsearch.getLayoutParams();
		int width = MainApplication.getInstance().getScreenWidth();
		if(request){
			// Integer division runs first: a 1080-pixel screen gives 1080/5*3 = 648, and a
			// 1084-pixel screen gives the same 648.
			volleyViewParams.height = width/5*3;
		}else{
			volleyViewParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		}
		volleyViewParams.width = width;
		lltopsearch.setLayoutParams(volleyViewParams);
	}


}
