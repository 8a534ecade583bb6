/*
 * Shows the user's own labels in a grid, seeded from a comma-separated string passed to the
 * constructor. A long press puts the adapter into edit mode; the adapter reports deletions back
 * through deleteLable, and the complete button leaves edit mode. The host is told through
 * IAddLableListener when the add button is pressed, when a label is deleted and what the label
 * count now is. getCheckLable joins the grid back into a comma-separated string, and canAdd
 * enforces the maximum count stored in SharedPreferencesDao.
 */
package com.caltarel.youwen.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.adapter.EditMyLableGridViewAdapter;
import com.caltarel.youwen.file.SharedPreferencesDao;
import com.caltarel.youwen.widget.ToastView;

public class EditLableForMeFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener ,EditMyLableGridViewAdapter.IEditMyDeleteLableListener{

	private GridView gbaddlableview = null;
	private EditMyLableGridViewAdapter myLableGridViewAdapter = null; 
	private TextView tvshowdefault = null;
	private ImageView  ivcomplete = null;
	/**
	 * Comma-separated initial labels; empty with the no-argument constructor.
	 */
	private String labString = "";
	private RelativeLayout rlnolablelayout = null;
	private Button btnaddlable = null;
	private TextView tvshowdeleteinfo = null;
	
	private IAddLableListener iAddLableListener = null;
	
	public EditLableForMeFragment(){

	}

	public EditLableForMeFragment(String labString){
		this.labString = labString;
	}

	


	public EditMyLableGridViewAdapter getMyLableGridViewAdapter() {
		return myLableGridViewAdapter;
	}




	public void setMyLableGridViewAdapter(EditMyLableGridViewAdapter myLableGridViewAdapter) {
		this.myLableGridViewAdapter = myLableGridViewAdapter;
	}




	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.editlable_forme_layout, null);
	}
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	public void initView() {
		
		tvshowdeleteinfo = (TextView) getView().findViewById(R.id.tvshowdeleteinfo);
		rlnolablelayout = (RelativeLayout) getView().findViewById(R.id.rlnolablelayout);
		btnaddlable = (Button) getView().findViewById(R.id.btnaddlable);
		btnaddlable.setOnClickListener(this);
		
		tvshowdefault = (TextView) getView().findViewById(R.id.tvshowdefault);
		ivcomplete  = (ImageView) getView().findViewById(R.id.ivcomplete);
		ivcomplete.setOnClickListener(this);
		
		myLableGridViewAdapter = new EditMyLableGridViewAdapter(getActivity());
		gbaddlableview = (GridView) getView().findViewById(R.id.gbaddlableview);
		gbaddlableview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gbaddlableview.setOnItemLongClickListener(this);
		gbaddlableview.setAdapter(myLableGridViewAdapter);
		myLableGridViewAdapter.setMyDeleteLableListener(this);
		// Runs after every view is looked up, because it can call initViewCheck, which changes
		// their visibility.
		initGridView();
		
	}

	@Override
	public void onClick(View v) {
		int checkId = v.getId();
		switch (checkId) {
		case R.id.ivcomplete:
			// Leaves edit mode and brings back the delete hint in place of the complete button.
			myLableGridViewAdapter.setEditmodel(false);
			ivcomplete.setVisibility(View.GONE);
			tvshowdeleteinfo.setVisibility(View.VISIBLE);
			break;
		case R.id.btnaddlable:
			if (iAddLableListener!=null) {
				iAddLableListener.toAddLable();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
	}


	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// A long press on any cell enters edit mode; returning false does not mark the long click
		// as consumed.
		myLableGridViewAdapter.setEditmodel(true);
		ivcomplete.setVisibility(View.VISIBLE);
		tvshowdeleteinfo.setVisibility(View.GONE);
		return false;
	}
	
	
	public boolean canAdd(){
		// The maximum is read from SharedPreferencesDao on each call; with a maximum of 5 and 5
		// labels this shows the toast and returns false.
		if (myLableGridViewAdapter.getCount()<SharedPreferencesDao.getMax_user_skill_field_count(getActivity())) {
			return true;
		}else{
			ToastView.showToast("标签数量最大限制"+SharedPreferencesDao.getMax_user_skill_field_count(getActivity())+"个");
			return false;
		}
	}
	
	
	@Override
	public void deleteLable(String valString) {
		// Called by the adapter in edit mode. List.remove(Object) drops only the first matching
		// label; then the empty-state views are refreshed, the host is told and the grid is
		// redrawn.
		myLableGridViewAdapter.getAlObjects().remove(valString);
		initViewCheck();
		if (iAddLableListener!=null) {
			iAddLableListener.deleteLable(valString);
		}
		myLableGridViewAdapter.notifyDataSetChanged();
	}
	
	
	/**
	 * With no labels it leaves edit mode and shows the empty-state views; in both cases it reports
	 * the current count to the host.
	 */
	public void initViewCheck(){
		if (myLableGridViewAdapter.getCount()>0) {
			tvshowdefault.setVisibility(View.GONE);
			rlnolablelayout.setVisibility(View.GONE);
		}else {
			tvshowdefault.setVisibility(View.VISIBLE);
			myLableGridViewAdapter.setEditmodel(false);
			ivcomplete.setVisibility(View.GONE);
			rlnolablelayout.setVisibility(View.VISIBLE);
		}
		
		if (iAddLableListener!=null) {
			iAddLableListener.lableCount(myLableGridViewAdapter.getCount());
		}
	}
	
	
	public void initGridView(){
		// trim is used only for the emptiness test, and the raw string is split, so " a,b" yields
		// " a" and "b"; duplicate labels are kept.
		if (!TextUtils.isEmpty(labString.trim())) {
			rlnolablelayout.setVisibility(View.GONE);
			String [] infos = labString.split(","); 
			for (int i = 0; i < infos.length; i++) {
				myLableGridViewAdapter.getAlObjects().add(infos[i]);
			}
			myLableGridViewAdapter.notifyDataSetChanged();
			initViewCheck();
		}else {
			rlnolablelayout.setVisibility(View.VISIBLE);
		}
	}
	
	public String getCheckLable(){
		String labStrings  = "";
		for (int i = 0; i < myLableGridViewAdapter.getCount(); i++) {
			 labStrings = labStrings + myLableGridViewAdapter.getItem(i)+",";
        } 
		// Each label is followed by a comma and the last one is cut, so "a" and "b" give "a,b"; an
		// empty grid gives "".
		return TextUtils.isEmpty(labStrings)?"":labStrings.substring(0, labStrings.length()-1);
	}
	
	
	
	
	public IAddLableListener getiAddLableListener() {
		return iAddLableListener;
	}




	public void setiAddLableListener(IAddLableListener iAddLableListener) {
		this.iAddLableListener = iAddLableListener;
	}




	/**
	 * The host implements this to open the add screen, learn about deleted labels and receive the
	 * label count after each check.
	 */
	public interface IAddLableListener{
		public void toAddLable();
		public void deleteLable(String valString);
		public void lableCount(int count);
	}

}
