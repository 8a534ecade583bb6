/*
 * Shows invited users as swipeable pages with a "current/total" counter. onActivityCreated wires
 * up the pager and the page-change listener. It then builds one
 * GoQuestionHasInvitedContentFragment per user in the entity given to the constructor and hands
 * them to the adapter. The listener keeps both counter texts current. Without an entity, no pages
 * are set.
 */
package com.caltarel.youwen.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.adapter.RequestMePagerFragmentAdapter;
import com.caltarel.youwen.bean.WInvitedToSucceedEntity;
import com.caltarel.youwen.bean.WInvitedToSucceedUserEntity;
import com.caltarel.youwen.widget.UILoadView;

import java.util.ArrayList;

/**
 *
 * 已经被邀请的用户fragment
 *
 */
public class GoQuestionHasInvitedFragment extends Fragment{

    private ViewPager viewpager = null;    //预览页面
    private TextView currentpage; //当前的页面
    private TextView tvallpage;     //所有的页面
    private RequestMePagerFragmentAdapter mePagerFragmentAdapter = null;

    private UILoadView uiloading = null;

    /**
     * Only the one-argument constructor sets this; onActivityCreated reads it once.
     */
    private WInvitedToSucceedEntity wInvitedToSucceedEntity = null;

    public GoQuestionHasInvitedFragment(){
    }

    public GoQuestionHasInvitedFragment(WInvitedToSucceedEntity wInvitedToSucceedEntity){
        this.wInvitedToSucceedEntity = wInvitedToSucceedEntity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.request_me_layout,null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewpager = (ViewPager) getView().findViewById(R.id.viewpager);
        currentpage = (TextView) getView().findViewById(R.id.currentpage);
        tvallpage = (TextView) getView().findViewById(R.id.tvallpage);
        uiloading = (UILoadView) getView().findViewById(R.id.uiloading);
        mePagerFragmentAdapter = new RequestMePagerFragmentAdapter(getChildFragmentManager());
        viewpager.setAdapter(mePagerFragmentAdapter);
        // Set before any pages exist; the pager starts at item 0, so this reads "1".
        currentpage.setText((viewpager.getCurrentItem()+1)+"");
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) { }
            @Override
            public void onPageSelected(int arg0) {
                // The counter is 1-based: selecting page index 2 of 5 shows "3" and "/5".
                currentpage.setText((arg0+1)+"");
                tvallpage.setText("/"+ mePagerFragmentAdapter.getCount());
            }
            @Override
            public void onPageScrollStateChanged(int arg0) { }
        });
        // Marked as loaded straight away, since no request is made here and the data comes from
        // the constructor.
        uiloading.loadSuccess();
        // 每个被邀请的用户一页
        ArrayList<Fragment> fragments = new ArrayList<>();
        if(wInvitedToSucceedEntity!=null){
            ArrayList<WInvitedToSucceedUserEntity> invitationInfoChildEntities =  wInvitedToSucceedEntity.getInvited_users();
            for (int i = 0; i < invitationInfoChildEntities.size(); i++){
                GoQuestionHasInvitedContentFragment invitationInfoContentFragment = new GoQuestionHasInvitedContentFragment(invitationInfoChildEntities.get(i));
                fragments.add(invitationInfoContentFragment);
            }
            mePagerFragmentAdapter.setFragments(fragments);
        }
        // Written after the pages are set so the total matches them; with three users it shows
        // "/3".
        tvallpage.setText("/"+ mePagerFragmentAdapter.getCount());
    }
}
