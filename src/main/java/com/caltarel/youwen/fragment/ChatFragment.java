/*
 * Hosts the chat screen's two panes, the conversation list and the call-record list, each placed
 * in its own FrameLayout. initView places both child fragments only once MainApplication has a
 * user model, and it is public so it can be called again later. tabChange then chooses which pane
 * is visible.
 */
package com.caltarel.youwen.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.caltarel.youwen.R;
import com.caltarel.youwen.application.MainApplication;
import com.yuntongxun.ecdemo.ui.ConversationListFragment;

/**
 * 
 * 聊天页面
 * 
 */
public class ChatFragment extends Fragment {

    private FrameLayout chatmsglistlayout, chatphonelistlayout;
    /** 拨打电话和聊天纪录界面Fragment ***/
    private ChatPhoneListFragment chatPhoneListFragment = null;// 拨打电话
    private ConversationListFragment mFragment = null;// 聊天界面
    private boolean hasload = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        return inflater.inflate(R.layout.chat_content_layout, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    public void initView() {
        // hasload limits the placement to one time. Without a user model nothing is created and
        // hasload stays false, so a later call can try again.
        if (MainApplication.getInstance().getUserModel() != null && !hasload) {

            if (chatPhoneListFragment == null) {
                chatPhoneListFragment = new ChatPhoneListFragment();
            }
            if (mFragment == null) {
                mFragment = (ConversationListFragment) ConversationListFragment
                        .instantiate(getActivity(),
                                ConversationListFragment.class.getName(), null);
            }

            // tabChange relies on these two fields, so it needs a prior initView that got past the
            // user check; before that they are null.
            chatmsglistlayout = (FrameLayout) getView().findViewById(
                    R.id.chatmsglistlayout);
            chatphonelistlayout = (FrameLayout) getView().findViewById(
                    R.id.chatphonelistlayout);

            getFragmentManager().beginTransaction()
                    .replace(R.id.chatmsglistlayout, mFragment).commit();

            getFragmentManager().beginTransaction()
                    .replace(R.id.chatphonelistlayout, chatPhoneListFragment)
                    .commit();

            hasload = true;
        }
    }

    public void tabChange(int tag) {
        // Tag 0 shows the conversation pane; any other value shows the call records.
        if (tag == 0) {
            chatmsglistlayout.setVisibility(View.VISIBLE);
            chatphonelistlayout.setVisibility(View.GONE);
        } else {
            chatmsglistlayout.setVisibility(View.GONE);
            chatphonelistlayout.setVisibility(View.VISIBLE);
        }

    }
}
