/*
 * Shows one invited user as a full-width page: a header image sized from the screen width, the
 * user's name, two descriptions, and a button that opens a chat with that user.
 * GoQuestionHasInvitedFragment creates one page per user through the one-argument constructor.
 * With the no-argument constructor the data stays null. The views are then sized but not filled,
 * and the button shows an error toast instead of opening the chat.
 */
package com.caltarel.youwen.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinainternetthings.help.ImageLoaderUtil;
import com.caltarel.youwen.R;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.WInvitedToSucceedUserEntity;
import com.caltarel.youwen.util.DensityUtil;
import com.caltarel.youwen.util.YouAskLog;
import com.caltarel.youwen.widget.ToastView;
import com.yuntongxun.ecdemo.ui.chatting.ChattingActivity;

/**
 *
 * 显示的内容
 *
 */
public class GoQuestionHasInvitedContentFragment extends Fragment implements View.OnClickListener{

    /**
     * Set only by the one-argument constructor. initView skips filling the views when it is null;
     * onClick does check it.
     */
    private WInvitedToSucceedUserEntity invitationInfoChildEntity = null;
    private TextView tvshowpersonDetail = null;
    private TextView tvShowAboutTa = null;
    private RelativeLayout rluserhead = null;
    private ImageView vivheadview;  //头部的图像
    private TextView tvrequestcontent; //显示用户名称

    /**
     * The only view whose clicks onClick acts on.
     */
    private TextView tvAnsTa;


    public GoQuestionHasInvitedContentFragment(){

    }
    /**
     * Stores the user that both initView and onClick read.
     */
    public GoQuestionHasInvitedContentFragment(WInvitedToSucceedUserEntity invitationInfoChildEntity){
        this.invitationInfoChildEntity = invitationInfoChildEntity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.goquestio_has_invas_layout,null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called here rather than in onCreateView because initView looks up its children through
        // getView().
        initView();
    }

    public void initView(){
        rluserhead = (RelativeLayout) getView().findViewById(R.id.rluserhead);
        tvShowAboutTa = (TextView) getView().findViewById(R.id.tvShowAboutTa);
        tvshowpersonDetail = (TextView) getView().findViewById(R.id.tvshowpersonDetail);
        tvAnsTa = (TextView) getView().findViewById(R.id.tvAnsTa);
        tvAnsTa.setOnClickListener(this);
        vivheadview = (ImageView) getView().findViewById(R.id.vivheadview);
        tvrequestcontent = (TextView) getView().findViewById(R.id.tvrequestcontent);
        /***
         * 设置大小比的
         */
        RelativeLayout.LayoutParams paramsLayoutParams = (RelativeLayout.LayoutParams) vivheadview.getLayoutParams();
        // The header height is 11/16 of the screen width in integer math; a screen 1080 px wide
        // gives 1080*11/16 = 742 px.
        paramsLayoutParams.height = MainApplication.getInstance().getScreenWidth()*11/16;
        paramsLayoutParams.width = MainApplication.getInstance().getScreenWidth();
        vivheadview.setLayoutParams(paramsLayoutParams);
        RelativeLayout.LayoutParams paramsLayoutParamsrluserhead = (RelativeLayout.LayoutParams) rluserhead.getLayoutParams();
        // The container is the image height plus 15 dp converted to pixels, so at any density it
        // is 15 dp taller than the image.
        paramsLayoutParamsrluserhead.height = MainApplication.getInstance().getScreenWidth()*11/16+ DensityUtil.dip2px(getActivity(),15.0f);
        paramsLayoutParamsrluserhead.width = MainApplication.getInstance().getScreenWidth();
        rluserhead.setLayoutParams(paramsLayoutParamsrluserhead);
        // Image clicks reach onClick but match no case there, so they do nothing.
        vivheadview.setOnClickListener(this);    //这里设置点击事件
        // Sizing and listeners are set before this check, so a page without data still keeps the
        // header proportions.
        if(invitationInfoChildEntity == null){
            return;
        }
        // Names longer than five characters drop to 8 dp; dip2px already returns pixels, hence
        // COMPLEX_UNIT_PX. A six-character name is the first to shrink. Empty or shorter names
        // keep the size from the layout.
        if(!TextUtils.isEmpty(invitationInfoChildEntity.getName())&&invitationInfoChildEntity.getName().length()>5){
            float size = DensityUtil.dip2px(getActivity(),8.0f);
            YouAskLog.printDefaultLogMsg("字体大小为:"+size);
            tvrequestcontent.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        YouAskLog.printLogMsg("显示名称为:"+invitationInfoChildEntity.getName());
        tvrequestcontent.setText(invitationInfoChildEntity.getName());
        tvshowpersonDetail.setText(invitationInfoChildEntity.getUser_desc());
        tvShowAboutTa.setText(invitationInfoChildEntity.getPersonal_desc());
        // Loads the figure photo into the header, passing big_default_bglittle as the default
        // image.
        ImageLoaderUtil.display(vivheadview, invitationInfoChildEntity.getFigure_photo(), R.drawable.big_default_bglittle);
    }

    @Override
    public void onClick(View v) {
        int checkId = v.getId();
        switch (checkId){
            case R.id.tvAnsTa:  //点击回答TA
                if(invitationInfoChildEntity!=null){
                    //这里需要跳转到YTX的页面
                    ChattingActivity.launcher(getActivity(),invitationInfoChildEntity.getYtx_voip_account(),invitationInfoChildEntity.getName(),invitationInfoChildEntity.getHead_photo(),
                            invitationInfoChildEntity.getVerified_type(),invitationInfoChildEntity.getId());
                }else{
                    ToastView.showToast("数据异常");
                }
                break;
        }
    }
}
