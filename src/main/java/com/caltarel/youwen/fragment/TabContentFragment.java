/*
 * Lists the questions under one tab name as a paged list, through the hooks its list base class
 * calls. onActivityCreatedCallBack builds a hidden header holding a grid of users and creates the
 * adapter. doInbackgroundCallBack fetches one page and passes it to baseAction.update.
 * doHandelData then shows or hides the header and returns the questions. Tapping a user, an avatar
 * or a question row opens that user's home page or the question through SkipToActivity.
 */
package com.caltarel.youwen.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.caltarel.youwen.R;
import com.caltarel.youwen.adapter.TabContentAdapter;
import com.caltarel.youwen.bean.FragmentParamEntity;
import com.caltarel.youwen.bean.TabLableEntity;
import com.caltarel.youwen.bean.TabLableQuestionsEntity;
import com.caltarel.youwen.bean.WUserChildEntity;
import com.caltarel.youwen.inter.comm.IMainCommFirstListener;
import com.caltarel.youwen.main.view.GroupGridPagesView;
import com.caltarel.youwen.util.ListOrStringDoHandel;
import com.caltarel.youwen.web.RequestDataImpl;

import java.util.ArrayList;

import net.caltarel.youwen.fragmentmanager.SkipToActivity;

public class TabContentFragment extends BaseListFragment<TabLableQuestionsEntity>{

	private LinearLayout lllayout= null;
	private RelativeLayout headviewLayout = null;
	private String tabname = "";
	private TabLableEntity mainEntity;
	private GroupGridPagesView ggpageview;
	public TabContentFragment() {

	}

	public TabContentFragment(String tabname) {
		super();
		this.tabname = tabname;
	}
	@Override
	public void onActivityCreatedCallBack() {
		// The header is inflated hidden and only becomes visible after a refresh returns users in
		// doHandelData; getHeadview hands it to the base class.
		headviewLayout = (RelativeLayout)LayoutInflater.from(getActivity()).inflate(R.layout.tab_head_view, null);
		headviewLayout.setVisibility(View.GONE);
		lllayout = (LinearLayout) headviewLayout.findViewById(R.id.lllayout);
		ggpageview = (GroupGridPagesView) headviewLayout.findViewById(R.id.ggpageview);
		// Tapping a user in the grid opens that user's home page; a null entry does nothing.
		ggpageview.setGridViewOnitemListener(new GroupGridPagesView.IGridViewOnitemListener() {
			
			@Override
			public void callBackList(WUserChildEntity wUserChildEntity) {
				if(wUserChildEntity!=null){
					SkipToActivity.skipToUserMainPageByType("TA的主页", 60014,getActivity(), wUserChildEntity.getId(), 0);
				}
			}
		});
		listView.setDivider(null);
		// The adapter is created here because doInbackgroundCallBack reads its current items when
		// loading more.
		appAdapter = new TabContentAdapter(getActivity());
		appAdapter.setMainCommFirstListener(new IMainCommFirstListener() {
			
			@Override
			public void headonclick(int userId,int anonymous) {
				SkipToActivity.skipToUserMainPageByType("TA的主页", 60014,getActivity(), userId, anonymous);
			}
			
			@Override
			public void commfirst(int type, int position) {
				
			}
		});
	}

	@Override
	public void doInbackgroundCallBack() {
		// Requests 10 items for this tab at baseAction's current page. On a refresh it sends an
		// empty id string; otherwise it sends the ids of the items already in the adapter, joined
		// by ListOrStringDoHandel.
		TabLableEntity tabLableEntity = RequestDataImpl.getInstance().getRequestDetail(tabname, 10, baseAction.getCurrentPage(), isRefresh,isRefresh?"":ListOrStringDoHandel.doTableIdsToString(appAdapter.getAlObjects()));
		baseAction.update(tabLableEntity);
	}

	@Override
	public void onPreExecuteCallBack() {

		
	}

	@Override
	public void onItemClickCallBack(AdapterView arg0, View arg1,
			int position, long arg3) {
		 // Subtracts 2 from the list row to get the adapter index, so row 2 reads item 0.
		 TabLableQuestionsEntity questionListEntity = (TabLableQuestionsEntity)appAdapter.getItem(position-2);
	        if(questionListEntity!=null){
	        	FragmentParamEntity fragmentParamEntity = new FragmentParamEntity();
				fragmentParamEntity.setTitle(questionListEntity.getUser_name()+"的提问");
				fragmentParamEntity.setType(60000);
				fragmentParamEntity.setId(""+questionListEntity.getId());
				SkipToActivity.skipToByType(fragmentParamEntity,getActivity());
	        }
		
	}


	@Override
	public ArrayList doHandelData(Object object) {
		// A null result returns null, and the header and has-more state stay unchanged.
		if(null!=object){
				mainEntity = (TabLableEntity)object;
		    // The header changes only on a refresh: it appears with the returned users, or hides
		    // when there are none. Loading more pages leaves it as it was.
		    if(isRefresh){//是刷新操作
		   if(null!=mainEntity.getUsers()&&mainEntity.getUsers().size()>0){
			    ggpageview.setGridView(mainEntity.getUsers());
			    ggpageview.setVisibility(View.VISIBLE);
				headviewLayout.setVisibility(View.VISIBLE);
				lllayout.setVisibility(View.VISIBLE);
		     }else{
			    lllayout.setVisibility(View.GONE);
			    ggpageview.setVisibility(View.GONE);
			    headviewLayout.setVisibility(View.GONE);
				 }
			   }
			// has_more is passed as a string, so a value of 1 becomes "1".
			setHasMore(""+mainEntity.getHas_more());
		return mainEntity.getQuestions();
		}
		return null;
	}


	@Override
	public View getHeadview() {
		return headviewLayout;
	}

}
