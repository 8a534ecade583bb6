/*
 * Lets the user browse and search labels. On creation it loads a category list through
 * FieldInfoAction; typing switches to a search list filled by SearchFieldsAction, and clearing the
 * text switches back and hides the keyboard. Whether a label is marked as already chosen is
 * decided against the label list held by the EditLableForMeFragment passed to the constructor,
 * which must exist and have built its adapter before results arrive. Taps on category rows and
 * search results are relayed to the host through IEditLableOnItemClickListener.
 */
package com.caltarel.youwen.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.help.KeyboardManager;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.FieldInfoAction;
import com.caltarel.youwen.action.SearchFieldsAction;
import com.caltarel.youwen.adapter.AddLableAdapter;
import com.caltarel.youwen.adapter.LableListAdapter;
import com.caltarel.youwen.bean.AddLableEntity;
import com.caltarel.youwen.bean.EditMyLableParentListEntity;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.widget.ClearEditText;
import com.caltarel.youwen.widget.UILoadView;

import java.util.ArrayList;

public class EditLableForAddLableFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	private RelativeLayout rlsearchLayout;
	private ListView lllablelistview = null;
	private LableListAdapter lableListAdapter = null;
	private ListView lvsearchlablist = null;
	private AddLableAdapter searchLableAdapter = null;
	private ClearEditText etcontent = null;
	private FieldInfoAction fieldInfoAction = null;
	private UILoadView uiloadinglayout = null;
	/**
	 * Host callback, set through the setter; events are passed on only when it is non-null.
	 */
	private IEditLableOnItemClickListener iEditLableOnItemClickListener = null;
	private SearchFieldsAction searchFieldsAction = null;
	/**
	 * Source of the user's current labels, read when category data and search results arrive; it
	 * stays null with the no-argument constructor.
	 */
	private EditLableForMeFragment editLableForMeFragment = null;
	

	public EditLableForAddLableFragment() {

	}

	public EditLableForAddLableFragment(EditLableForMeFragment editLableForMeFragment) {
		this.editLableForMeFragment = editLableForMeFragment;
	}
	
	
	public AddLableAdapter getSearchLableAdapter() {
		return searchLableAdapter;
	}




	public void setSearchLableAdapter(AddLableAdapter searchLableAdapter) {
		this.searchLableAdapter = searchLableAdapter;
	}




	public ClearEditText getEtcontent() {
		return etcontent;
	}




	public void setEtcontent(ClearEditText etcontent) {
		this.etcontent = etcontent;
	}




	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.editlable_foraddlable_layout, null);
	}
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	public void initView() {
		
		
		//搜索标签
		searchLableAdapter = new AddLableAdapter(getActivity());
		lvsearchlablist = (ListView) getView().findViewById(R.id.lvsearchlablist);
		searchFieldsAction = new SearchFieldsAction(getActivity());
		// The search list stays hidden until a search returns a non-empty field string.
		lvsearchlablist.setVisibility(View.GONE);
		lvsearchlablist.setDivider(getResources().getDrawable(R.drawable.list_divider_line));
		lvsearchlablist.setAdapter(searchLableAdapter);
		lvsearchlablist.setOnItemClickListener(this);
		searchFieldsAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				uiloadinglayout.loadStart();
			}
			
			@Override
			public void onPostExecute() {
				// Only a non-null response with error_code 0 changes the lists; any other response
				// leaves the loading view as it was.
				WRequestResultEntity wRequestResultEntity = (WRequestResultEntity) searchFieldsAction.getData();
				if (wRequestResultEntity!=null&&wRequestResultEntity.getError_code()==0) {
					// A comma-separated string of label names, which getList turns into entities.
					String field = wRequestResultEntity.getFields();
					if (!TextUtils.isEmpty(field)) {
						lvsearchlablist.setVisibility(View.VISIBLE);
						searchLableAdapter.clear();
						searchLableAdapter.setList(getList(field),true);
					}else{
						searchLableAdapter.clear();
					}
					
					// A successful request with no labels ends in the failure state, showing the
					// no-data image and message.
					if (searchLableAdapter.getCount()>0) {
						uiloadinglayout.loadSuccess();
					}else{
						uiloadinglayout.loadFaild();
						uiloadinglayout.setData(R.drawable.nodata_listicon, "暂无相关标签，换个标签吧");
					}
					
				}
			}
		});
		
		
		
		etcontent = (ClearEditText) getView().findViewById(R.id.etcontent);
		rlsearchLayout = (RelativeLayout) getView().findViewById(R.id.rlsearchLayout);
		rlsearchLayout.setVisibility(View.GONE);
		uiloadinglayout = (UILoadView) getView().findViewById(R.id.uiloadinglayout);
		
		lableListAdapter = new LableListAdapter(getActivity());
		lllablelistview = (ListView) getView().findViewById(R.id.lllablelistview);
		lllablelistview.setAdapter(lableListAdapter);
		lableListAdapter.setItenLableListener(new LableListAdapter.ItenLableListener() {

			@Override
			public void lableListener(int select, int position) {
				if (iEditLableOnItemClickListener!=null) {
					iEditLableOnItemClickListener.onListItemClick(select, position);
				}
			}
		});
		fieldInfoAction = new FieldInfoAction(getActivity());
		fieldInfoAction.setTaskListener(new BaseAction.TaskListener() {
			
			@Override
			public void onPreExecute() {
				uiloadinglayout.loadStart();
			}
			
			@Override
			public void onPostExecute() {
				// Loading is marked successful before the data is checked, so a null result still
				// ends the loading state.
				EditLableForAddLableFragment.this.uiloadinglayout.loadSuccess();
				EditMyLableParentListEntity parentListEntity = (EditMyLableParentListEntity) fieldInfoAction.getData();
				if (parentListEntity!=null) {
					// The adapter first receives the labels already in the user's grid, and then
					// the category data.
					lableListAdapter.updateBylist(editLableForMeFragment.getMyLableGridViewAdapter().getAlObjects());
					lableListAdapter.setList(parentListEntity.getData(), true);
					
				}
				
			}
		});
		// The category list is requested once, when the view is first set up.
		fieldInfoAction.execute(true);
		
		
		
		etcontent.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Each edit with non-empty text starts a new search and swaps to the search
				// layout; empty text restores the category list and hides the search and loading
				// views.
				if (!TextUtils.isEmpty(etcontent.getText().toString())) {
					searchFieldsAction.executeSearch(etcontent.getText().toString());
					lllablelistview.setVisibility(View.GONE);
					rlsearchLayout.setVisibility(View.VISIBLE);
				}else{
					lllablelistview.setVisibility(View.VISIBLE);
					rlsearchLayout.setVisibility(View.GONE);
					uiloadinglayout.setVisibility(View.GONE);
					
					// A background thread waits 100 ms and then hides the soft keyboard on the UI
					// thread.
					new Thread(new Runnable() {
						
						@Override
						public void run() {
							try {
								Thread.sleep(100);
								getActivity().runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										//隐藏输入法
										KeyboardManager.getStance().hidenSoftKeyboard(getActivity(),etcontent.getApplicationWindowToken());
									}
								});
								
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		v.getId();
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
		// A tapped search result hides the keyboard and hands its entity to the host.
		AddLableEntity addLableEntity = (AddLableEntity) searchLableAdapter.getItem(position);
		//隐藏输入法
		KeyboardManager.getStance().hidenSoftKeyboard(getActivity(),etcontent.getApplicationWindowToken());
		if (iEditLableOnItemClickListener!=null) {
			iEditLableOnItemClickListener.searchOperEntity(addLableEntity);
		}
	}
	
	
	/**
	 * Splits on commas, and Java drops trailing empty pieces; each name is checked against the
	 * user's labels by exact string match, so "a,b" with the user holding "b" gives a with status
	 * 0 and b with status 1.
	 */
	public ArrayList<AddLableEntity>  getList(String result){
		 String [] strings  = result.split(",");
		ArrayList<AddLableEntity> addLableEntities = new ArrayList<AddLableEntity>();
		for (int i = 0; i < strings.length; i++) {
			AddLableEntity addLableEntity = new AddLableEntity();
			addLableEntity.setName(strings[i]);
			if (editLableForMeFragment.getMyLableGridViewAdapter().getAlObjects().contains(strings[i])) {
				addLableEntity.setCheckStatus(1);
			}else{
				addLableEntity.setCheckStatus(0);
			}
			addLableEntities.add(addLableEntity);
		}
		return addLableEntities;
	}
	

	
	/**
	 * onListItemClick relays the (select, position) pair from LableListAdapter; searchOperEntity
	 * delivers a tapped search result.
	 */
	public interface IEditLableOnItemClickListener{
		public void onListItemClick(int select, int position);
		public void searchOperEntity(AddLableEntity addLableEntity);
	}


	public IEditLableOnItemClickListener getiEditLableOnItemClickListener() {
		return iEditLableOnItemClickListener;
	}


	public void setiEditLableOnItemClickListener(IEditLableOnItemClickListener iEditLableOnItemClickListener) {
		this.iEditLableOnItemClickListener = iEditLableOnItemClickListener;
	}


	public void setLableListAdapter(LableListAdapter lableListAdapter) {
		this.lableListAdapter = lableListAdapter;
	}


	public LableListAdapter getLableListAdapter() {
		return lableListAdapter;
	}
}
