/*
 * Lists the users that getsameFocusUser returns for user_id, all in one request. Tapping a row
 * opens that user's page.
 */
package com.caltarel.youwen.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.adapter.CommentFriendsAdapter;
import com.caltarel.youwen.bean.RequestFriendsEntity;
import com.caltarel.youwen.bean.WUserChildEntity;
import com.caltarel.youwen.web.RequestDataImpl;

import java.util.ArrayList;

import net.caltarel.youwen.fragmentmanager.SkipToActivity;

/**
 * 
 * TA的共同好友列表页面
 * 
 */
public class CommonFriendListFragment extends
		BaseListFragment<WUserChildEntity> {

	private String user_id = "0";

	/**
	 * Android re-creates fragments through the public no-argument constructor, and in that case
	 * user_id keeps its default "0".
	 */
	public CommonFriendListFragment() {

	}

	public CommonFriendListFragment(String user_id) {
		this.user_id = user_id;

	}

	@Override
	public void onActivityCreatedCallBack() {
		uiNotDataView.getIvshownodataview().setImageResource(
				R.drawable.nodata_listicon);
		uiNotDataView.setShowText(getString(R.string.nodata_text_values));
		appAdapter = new CommentFriendsAdapter(getActivity());

	}

	@Override
	public void doInbackgroundCallBack() {

		RequestFriendsEntity requestFriendsEntity = RequestDataImpl
				.getInstance().getsameFocusUser(user_id);
		// The whole response goes to baseAction, and doHandelData casts it back to
		// RequestFriendsEntity.
		baseAction.update(requestFriendsEntity);
	}

	@Override
	public void onPreExecuteCallBack() {

	}

	@Override
	public void onItemClickCallBack(AdapterView arg0, View arg1, int position,
			long arg3) {
		// 列表头部占一个位置，所以减一
		WUserChildEntity uid = (WUserChildEntity) appAdapter
				.getItem(position - 1);
		if (uid != null) {
			SkipToActivity.skipToUserMainPageByType(
					"TA的主页", 60014,
					getActivity(), uid.getId(), 0);

		}

	}

	@Override
	public View getHeadview() {
		return null;
	}

	@Override
	public ArrayList doHandelData(Object object) {
		try {
			// This replaces the null divider set in BaseListFragment with a line drawable on each
			// result; failures here are ignored.
			listView.setDivider(getResources().getDrawable(
					R.drawable.item_sp_line_while));
		} catch (Exception e) {
		}
		ArrayList<WUserChildEntity> users = null;
		if (object != null) {
			RequestFriendsEntity friendsEntity = (RequestFriendsEntity) object;
			// The list always comes as a single page, so the load-more footer stays hidden.
			setHasMore("0");
			users = friendsEntity.getUsers();

		}
		return users;

	}

}
