/*
 * Shows the list returned by getAnsAnsMeList on top of BaseListFragment. The whole list comes from
 * one request, with no further pages, and tapping a row opens a detail screen for that item's id.
 * Every resume forces a fresh pull-to-refresh.
 */
package com.caltarel.youwen.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.adapter.AnsMeAdapter;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.AnsListChildEntity;
import com.caltarel.youwen.bean.AnsListEntity;
import com.caltarel.youwen.bean.FragmentParamEntity;
import com.caltarel.youwen.web.RequestDataImpl;

import java.util.ArrayList;

import net.caltarel.youwen.fragmentmanager.SkipToActivity;

/**
 * 
 * 我的回答
 * 
 */
public class AnsMeFragment extends BaseListFragment<AnsListChildEntity> {

	@Override
	public void onActivityCreatedCallBack() {
		// This must be assigned here, because BaseListFragment binds appAdapter to the list right
		// after this callback returns.
		appAdapter = new AnsMeAdapter(getActivity());

	}

	@Override
	public void doInbackgroundCallBack() {
		uiNotDataView.getIvshownodataview().setImageResource(
				R.drawable.nodata_listicon);
		uiNotDataView.setShowText(getString(R.string.nodata_text_values));

		AnsListEntity questionListEntity = RequestDataImpl
				.getInstance().getAnsAnsMeList();
		// On a null response or a nonzero error_code nothing is handed to baseAction. A successful
		// response passes on its bare question list, which is why doHandelData casts straight to
		// ArrayList.
		if (questionListEntity != null
				&& questionListEntity.getError_code() == 0) {
			baseAction.update(questionListEntity.getQuestions());
		}
	}

	@Override
	public void onPreExecuteCallBack() {

	}

	@Override
	public void onItemClickCallBack(AdapterView arg0, View arg1, int position,
			long arg3) {
		// 列表头部占一个位置，所以减一
		AnsListChildEntity questionListEntity = (AnsListChildEntity) appAdapter
				.getItem(position - 1);
		if (questionListEntity != null) {
			FragmentParamEntity fragmentParamEntity = new FragmentParamEntity();
			fragmentParamEntity.setTitle("我的问题");
			fragmentParamEntity.setType(60000);
			fragmentParamEntity.setId(questionListEntity.getId() + "");
			SkipToActivity.skipToByType(fragmentParamEntity, getActivity());

		}

	}

	@Override
	public View getHeadview() {
		return null;
	}

	@Override
	public ArrayList doHandelData(Object object) {
		ArrayList myQuestionEntity = null;
		if (object != null) {
			// Passing "0" clears hasMore, so the load-more footer stays hidden. A null result
			// returns null and is shown as an empty list.
			setHasMore("" + 0);
			myQuestionEntity = (ArrayList) object;
		}
		return myQuestionEntity;

	}

	@Override
	public void onResume() {
		super.onResume();

		// This reloads the list every time the fragment comes back to the foreground.
		MainApplication.getInstance().setRefreshUI(true);
		startRefresh();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		MainApplication.getInstance().setRefreshUI(true);
	}

}
