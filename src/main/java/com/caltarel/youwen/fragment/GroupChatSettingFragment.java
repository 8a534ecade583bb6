/*
 * Builds a group chat settings screen: a member grid with an add entry, three on/off switches, two
 * history entries, and a row that opens the group name screen. initView looks up the views and
 * fills the grid from getlist. onClick handles every click by view id. Switch states live only in
 * this fragment's boolean fields and start false each time the fragment is created.
 */
package com.caltarel.youwen.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.adapter.GroupChatAddPersonAdapter;
import com.caltarel.youwen.bean.ChatGroupAllPersonEntity;
import com.caltarel.youwen.main.view.GrapeGridview;

import java.util.ArrayList;

import net.caltarel.youwen.fragmentmanager.SkipToActivity;

/***
 *
 * 群聊设置
 *
 */
public class GroupChatSettingFragment extends Fragment implements View.OnClickListener{

    private GrapeGridview gvjoinpersonlist = null;
    private GroupChatAddPersonAdapter groupChatAddPersonAdapter = null;

    private ImageView ivmsglistUpTop;  //群聊置顶
    /**
     * Each switch flag starts false, and each click on its image flips the flag and swaps the
     * image.
     */
    private boolean upchat = false;
    private TextView tvhistorymsglist;  //查看历史记录
    private ImageView ivNoWran; //是否需要免打扰
    private boolean nowranmsg = false;
    private TextView tvclerathistory;   //清空聊天记录
    private ImageView ivopenjoin; //是否公开加群
    private boolean openjoin = false;
    private RelativeLayout rleditgroupname = null;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.groupchatsetting_layout, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    public void initView() {
        rleditgroupname = (RelativeLayout) getView().findViewById(R.id.rleditgroupname);
        rleditgroupname.setOnClickListener(this);
        gvjoinpersonlist = (GrapeGridview) getView().findViewById(R.id.gvjoinpersonlist);
        // The grid is filled from getlist, which builds fixed entries locally rather than reading
        // group data.
        groupChatAddPersonAdapter = new GroupChatAddPersonAdapter<ChatGroupAllPersonEntity>(getActivity());
        gvjoinpersonlist.setAdapter(groupChatAddPersonAdapter);
        groupChatAddPersonAdapter.setList(getlist(), true);
        ivmsglistUpTop = (ImageView) getView().findViewById(R.id.ivmsglistUpTop);
        ivNoWran = (ImageView) getView().findViewById(R.id.ivNoWran);
        ivopenjoin = (ImageView) getView().findViewById(R.id.ivopenjoin);
        ivopenjoin.setOnClickListener(this);
        tvhistorymsglist = (TextView) getView().findViewById(R.id.tvhistorymsglist);
        tvclerathistory = (TextView) getView().findViewById(R.id.tvclerathistory);
        ivmsglistUpTop.setOnClickListener(this);
        ivNoWran.setOnClickListener(this);
        tvhistorymsglist.setOnClickListener(this);
        tvclerathistory.setOnClickListener(this);
    }


    /**
     * Returns three fixed members named with a prefix plus index 0 to 2, then one entry with
     * addStatus 1 and no name. The list therefore always has four items, with the add entry last.
     */
    public ArrayList<ChatGroupAllPersonEntity> getlist() {
        ArrayList<ChatGroupAllPersonEntity> allPersonEntities = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ChatGroupAllPersonEntity allPersonEntity = new ChatGroupAllPersonEntity();
            allPersonEntity.setName("测试" + i);
            allPersonEntities.add(allPersonEntity);
        }
        ChatGroupAllPersonEntity addgroupAllPersonEntity = new ChatGroupAllPersonEntity();
        addgroupAllPersonEntity.setAddStatus(1);
        allPersonEntities.add(addgroupAllPersonEntity);
        return allPersonEntities;
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id; clicks on the two history entries reach a branch with no code.
        int checkid = v.getId();
        if (checkid == R.id.ivmsglistUpTop) {
            // The image is chosen from the old value. The first click, with the flag false, shows
            // btn_close and sets the flag true; the next shows btn_open and sets it back to false.
            // The other two switches repeat this pattern.
            if (!upchat) {
                ivmsglistUpTop.setImageResource(R.drawable.btn_close);
            } else {
                ivmsglistUpTop.setImageResource(R.drawable.btn_open);
            }
            upchat = upchat == true ? false : true;
        } else if (checkid == R.id.ivNoWran) {
            if (!nowranmsg) {
                ivNoWran.setImageResource(R.drawable.btn_close);
            } else {
                ivNoWran.setImageResource(R.drawable.btn_open);
            }
            nowranmsg = nowranmsg == true ? false : true;
        } else if (checkid == R.id.tvhistorymsglist || checkid == R.id.tvclerathistory) {

        } else if (checkid == R.id.ivopenjoin) {
            if (!openjoin) {
                ivopenjoin.setImageResource(R.drawable.btn_close);
            } else {
                ivopenjoin.setImageResource(R.drawable.btn_open);
            }
            openjoin = openjoin == true ? false : true;
        }else if(checkid == R.id.rleditgroupname){
            // Opens the group name screen by type 60022, with the title string passed as the first
            // argument.
            SkipToActivity.skipToByType("群聊名称",60022,getActivity());
        }
    }
}
