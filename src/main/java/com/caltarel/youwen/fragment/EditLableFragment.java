/*
 * A fragment for choosing tags. A header grid shows the chosen tag names, and a list below it
 * shows grouped, selectable tags loaded by a FieldInfoAction. The chosen names start from a
 * comma-separated string given to the constructor. The user adds or removes names by tapping list
 * items or deleting grid items, up to a maximum count read from SharedPreferencesDao.
 * Long-pressing the grid turns on edit mode, the complete icon turns it off, and getCheckLable
 * joins the current grid names back into one comma-separated string.
 */
package com.caltarel.youwen.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.FieldInfoAction;
import com.caltarel.youwen.adapter.EditMyLableGridViewAdapter;
import com.caltarel.youwen.adapter.LableListAdapter;
import com.caltarel.youwen.bean.AddLableEntity;
import com.caltarel.youwen.bean.EditMyLableParentListEntity;
import com.caltarel.youwen.bean.EditMyParentLableEntity;
import com.caltarel.youwen.file.SharedPreferencesDao;
import com.caltarel.youwen.main.view.GrapeGridview;
import com.caltarel.youwen.util.YouAskLog;
import com.caltarel.youwen.widget.ToastView;
import com.caltarel.youwen.widget.UILoadView;

public class EditLableFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, EditMyLableGridViewAdapter.IEditMyDeleteLableListener {

	private GrapeGridview gbaddlableview = null;
	private EditMyLableGridViewAdapter myLableGridViewAdapter = null;
	private ListView lllablelistview = null;
	private LableListAdapter lableListAdapter = null;

	private FieldInfoAction fieldInfoAction = null;
	private TextView tvshowdefault = null;
	private ImageView ivcomplete = null;
	/**
	 * The no-argument constructor leaves this empty, which initGridView treats as having no
	 * starting tags.
	 */
	private String labString = "";
	private UILoadView uiloadinglayout = null;

	public EditLableFragment() {

	}

	public EditLableFragment(String labString) {
		super();
		this.labString = labString;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(R.layout.editlable_layout, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs here rather than in onCreateView because initView looks up views through getView(),
		// which only exists once onCreateView has returned.
		initView();
	}

	public void initView() {
		YouAskLog.printLogMsg("获取传过来标签为:"+labString);
		uiloadinglayout = (UILoadView) getView().findViewById(R.id.uiloadinglayout);
		View headview = LayoutInflater.from(getActivity()).inflate(R.layout.editlable_head_layout, null);
		tvshowdefault = (TextView) headview.findViewById(R.id.tvshowdefault);
		ivcomplete = (ImageView) headview.findViewById(R.id.ivcomplete);
		ivcomplete.setOnClickListener(this);
		lableListAdapter = new LableListAdapter(getActivity());

		lllablelistview = (ListView) getView().findViewById(R.id.lllablelistview);
		// The header holding the grid and hint is added before setAdapter, which older ListView
		// versions require.
		lllablelistview.addHeaderView(headview);
		lllablelistview.setAdapter(lableListAdapter);
		myLableGridViewAdapter = new EditMyLableGridViewAdapter(getActivity());
		gbaddlableview = (GrapeGridview) headview.findViewById(R.id.gbaddlableview);
		gbaddlableview.setOnItemLongClickListener(this);
		gbaddlableview.setAdapter(myLableGridViewAdapter);
		myLableGridViewAdapter.setMyDeleteLableListener(this);
		lableListAdapter.setItenLableListener(new LableListAdapter.ItenLableListener() {

			@Override
			public void lableListener(int select, int position) {
				lableListAdapter.updateByString("");
				YouAskLog.printLogMsg("select:" + select + " position=" + position);
				// select indexes the parent group in the list adapter and position indexes the
				// field inside that group.
				AddLableEntity editMyLableEntity = (AddLableEntity) ((EditMyParentLableEntity) lableListAdapter.getAlObjects().get(select)).getFields().get(position);
				// A check mark is set only while canAdd allows it, but it can always be cleared.
				if (editMyLableEntity.getCheckStatus() == 0) {
					if (canAdd()) {
						editMyLableEntity.setCheckStatus(1);
					}

				} else {
					editMyLableEntity.setCheckStatus(0);

				}
				// The grid's name list is toggled on its own: a present name is removed, and an
				// absent name is added only below the cap, so at the cap nothing new is added.
				if (myLableGridViewAdapter.getAlObjects().contains(editMyLableEntity.getName())) {
					myLableGridViewAdapter.getAlObjects().remove(editMyLableEntity.getName());
				} else {
					if (canAdd()) {
						myLableGridViewAdapter.getAlObjects().add(editMyLableEntity.getName());
					}
				}

				myLableGridViewAdapter.notifyDataSetChanged();
				initViewCheck();
				lableListAdapter.notifyDataSetChanged();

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
				uiloadinglayout.loadSuccess();
				EditMyLableParentListEntity parentListEntity = (EditMyLableParentListEntity) fieldInfoAction.getData();
				// Starting tags are put into the grid only after the data arrives, and they are
				// handed to the list adapter before setList so it can match them against the
				// loaded fields.
				if (parentListEntity != null) {
					initGridView();
					lableListAdapter.updateBylist(myLableGridViewAdapter.getAlObjects());
					lableListAdapter.setList(parentListEntity.getData(), true);
				}

			}
		});
		// Starts the load; onPreExecute and onPostExecute above switch the loading view between
		// its start and success states.
		fieldInfoAction.execute(true);

	}

	@Override
	public void onClick(View v) {
		int checkId = v.getId();
		switch (checkId) {
		case R.id.ivcomplete:

			myLableGridViewAdapter.setEditmodel(false);
			ivcomplete.setVisibility(View.GONE);
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		myLableGridViewAdapter.setEditmodel(true);
		ivcomplete.setVisibility(View.VISIBLE);
		// Returning false leaves the long press unconsumed.
		return false;
	}

	/**
	 * Returns true only while the grid holds fewer names than the stored maximum; otherwise shows
	 * a toast with the limit. For example, with a maximum of 3 and 3 names shown, it returns
	 * false.
	 */
	public boolean canAdd() {
		boolean result = false;
		if (myLableGridViewAdapter.getCount() < SharedPreferencesDao.getMax_user_skill_field_count(getActivity())) {
			result = true;
		} else {
			ToastView.showToast("标签数量最大限制" + SharedPreferencesDao.getMax_user_skill_field_count(getActivity()) + "个");
		}

		return result;

	}

	@Override
	public void deleteLable(String valString) {
		// Called back by the grid adapter; after removing the name, updateByString passes it to
		// the list adapter so that list can refresh its state.
		myLableGridViewAdapter.getAlObjects().remove(valString);
		initViewCheck();
		lableListAdapter.updateByString(valString);
		myLableGridViewAdapter.notifyDataSetChanged();


	}

	public void initViewCheck() {

		// When the grid becomes empty, the default hint returns and edit mode is forced off,
		// because no items are left to edit.
		if (myLableGridViewAdapter.getCount() > 0) {

			tvshowdefault.setVisibility(View.GONE);

		} else {
			tvshowdefault.setVisibility(View.VISIBLE);
			myLableGridViewAdapter.setEditmodel(false);
			ivcomplete.setVisibility(View.GONE);
		}

	}

	public void initGridView() {
		if (!TextUtils.isEmpty(labString.trim())) {
			// Pieces are not trimmed and are appended to whatever the grid already holds; "a,b"
			// adds "a" and "b".
			String[]infos=labString.split(",");
			for(int i=0;i<infos.length;i++){
				myLableGridViewAdapter.getAlObjects().add(infos[i]);
			}
			myLableGridViewAdapter.notifyDataSetChanged();
			initViewCheck();
		}

	}

	public String getCheckLable() {
		String labStrings = "";
		// Builds "a,b," for items a and b, then drops the trailing comma to give "a,b"; an empty
		// grid returns "".
		for (int i = 0; i < myLableGridViewAdapter.getCount(); i++) {
			labStrings = labStrings + myLableGridViewAdapter.getItem(i) + ",";
		}
		if (!TextUtils.isEmpty(labStrings)) {
			labStrings = labStrings.substring(0, labStrings.length() - 1);
		}
		return labStrings;

	}

}
