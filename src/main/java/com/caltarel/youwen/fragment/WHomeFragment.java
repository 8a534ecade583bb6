/*
 * Drives the home screen: a paged list of questions under a header view that holds a banner pager
 * and unread answer and invitation counters. onActivityCreatedCallBack inflates and wires the
 * header, sets the list adapter and its row callbacks, and creates the hot-chat check action
 * through initBanner. doInbackgroundCallBack fetches a page and hands it to baseAction, and
 * doHandelData turns a response into rows and header state. The mainEntity field is written only
 * by doHandelData and read by buildData, so buildData depends on a response having been stored
 * first. onResume reloads when the application-wide refresh flag is set or when the login state
 * has changed since it was last recorded.
 */
package com.caltarel.youwen.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinainternetthings.action.BaseAction;
import com.chinainternetthings.help.ImageLoaderUtil;
import com.chinainternetthings.listviewrefresh.XListView;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.CheckHotChatAction;
import com.caltarel.youwen.activity.WAddAnsActivity;
import com.caltarel.youwen.activity.WebViewActivity;
import com.caltarel.youwen.adapter.HomeMainAdapter;
import com.caltarel.youwen.adapter.MainBigImageAdapter;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.FragmentParamEntity;
import com.caltarel.youwen.bean.WMainBannerListEntity;
import com.caltarel.youwen.bean.WMainParentEntity;
import com.caltarel.youwen.bean.WQuestionEntity;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.help.LoginHelper;
import com.caltarel.youwen.inter.comm.IMainCommFirstListener;
import com.caltarel.youwen.util.ListOrStringDoHandel;
import com.caltarel.youwen.util.YouAskLog;
import com.caltarel.youwen.web.RequestDataImpl;
import com.caltarel.youwen.widget.CircleImageView;
import com.caltarel.youwen.widget.FocusHeadPageLayout;
import com.caltarel.youwen.widget.ToastView;
import com.yuntongxun.ecdemo.common.dialog.ECProgressDialog;
import com.yuntongxun.ecdemo.ui.chatting.ChattingActivity;

import java.util.ArrayList;

import net.caltarel.youwen.fragmentmanager.SkipToActivity;

/**
 * 首页
 */
public class WHomeFragment extends BaseListFragment<WQuestionEntity> implements MainBigImageAdapter.IWMainBannerClickListener {
    private FocusHeadPageLayout headView;
    private WMainParentEntity mainEntity;
    private RelativeLayout headviewLayout = null;
    private LinearLayout llansList = null;//我的回答列表
    private LinearLayout llyaoqinglayout = null;//我的邀请列表
    private TextView tvrequestcount;
    private TextView tvanscount;
    private CircleImageView cirviewanscount = null;
    private CircleImageView vivheadview = null;
    private RelativeLayout rlcontetlayout = null;
    /**
     * Receives the message count from buildData, which passes it on every refresh that brings a
     * response; stays null until setMsessageListener is called.
     */
    private IMsessageListener msessageListener = null;

    public void setMsessageListener(IMsessageListener msessageListener) {
        this.msessageListener = msessageListener;
    }

    /**
     * Login state recorded at setup and on each resume; onResume compares it with the current
     * state to decide whether to reload.
     */
    public boolean loginStatus = false;

    @Override
    public void onResume() {
        super.onResume();
        // The header click handlers set this flag before leaving; clearing it before startRefresh
        // makes the return trigger a single reload.
        if (MainApplication.getInstance().isRefreshUI()) {
            MainApplication.getInstance().setRefreshUI(false);
            startRefresh();
        }
        // A change in either direction, logged in or logged out, stores the new state and reloads,
        // so the list and counters follow the current account.
        if (loginStatus != LoginHelper.login(getActivity(), false)) {
            loginStatus = LoginHelper.login(getActivity(),false);
            startRefresh();
        }
    }

    @Override
    public void onActivityCreatedCallBack() {
        loginStatus = LoginHelper.login(getActivity(),false);
        // Inflated without a parent and kept hidden; doHandelData makes it visible once a non-null
        // response arrives.
        headviewLayout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.home_top_headview, null);
        headviewLayout.setVisibility(View.GONE);
        rlcontetlayout = (RelativeLayout) headviewLayout.findViewById(R.id.rlcontetlayout);
        cirviewanscount = (CircleImageView) headviewLayout.findViewById(R.id.cirviewanscount);
        vivheadview = (CircleImageView) headviewLayout.findViewById(R.id.vivheadview);
        tvrequestcount = (TextView) headviewLayout.findViewById(R.id.tvrequestcount);
        tvanscount = (TextView) headviewLayout.findViewById(R.id.tvanscount);
        llansList = (LinearLayout) headviewLayout.findViewById(R.id.llansList);
        llyaoqinglayout = (LinearLayout) headviewLayout.findViewById(R.id.llyaoqinglayout);
        llyaoqinglayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the flag makes onResume reload when the user comes back, so the unread
                // counts shown in the header are fetched again.
                MainApplication.getInstance().setRefreshUI(true);
                SkipToActivity.skipToByType("邀请函", 60003, getActivity());//60003
            }
        });
        llansList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainApplication.getInstance().setRefreshUI(true);
                SkipToActivity.skipToByType("回答我的", 60002, getActivity());//60002
            }
        });
        headView = (FocusHeadPageLayout) headviewLayout.findViewById(R.id.fbpview);
        headView.setMainBannerClickListener(this);
        // Rows are drawn without list dividers.
        listView.setDivider(null);
        appAdapter = new HomeMainAdapter(getActivity());

        ((HomeMainAdapter) appAdapter).setMainCommFirstListener(new IMainCommFirstListener() {
            @Override
            public void commfirst(int type, int posititon) {
                // The position comes from the adapter's callback, so it indexes the adapter
                // directly without a header offset.
                WQuestionEntity wMainQuestionListEntity = (WQuestionEntity) appAdapter.getItem(posititon);
                switch (type) {
                    case 0:
                        break;
                    case 1://添加回答
                        // Only type 1 acts: it asks for login and, on success, opens the
                        // add-answer screen with the question id as a string; type 0 and other
                        // types are ignored.
                        if (LoginHelper.login(getActivity(), true)) {
                            WAddAnsActivity.launcher(
                                    getActivity(),
                                    wMainQuestionListEntity.getId() + "");//问题的id
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void headonclick(int userid, int ans) {
                // Avatar taps open the user's page with the given user id and the ans value passed
                // through unchanged.
                SkipToActivity.skipToUserMainPageByType("TA的主页", 60014, getActivity(), userid, ans);
            }
        });
        // Creates checkHotChatAction and its progress dialog, which bannerClick uses for type 2
        // banners.
        initBanner();
    }

    @Override
    public void doInbackgroundCallBack() {
        // On refresh an empty id string is sent; when loading more, the ids of the questions
        // already in the adapter go along with the current page. The local mainEntity shadows the
        // field, which only doHandelData sets.
        WMainParentEntity mainEntity = RequestDataImpl.getInstance().getHomeMain(baseAction.getCurrentPage(), isRefresh ? "" : ListOrStringDoHandel.doQuestionIdsToString(appAdapter.getAlObjects()), isRefresh);
        baseAction.update(mainEntity);
    }

    @Override
    public void onPreExecuteCallBack() {

    }

    @Override
    public void onItemClickCallBack(AdapterView arg0, View view, int position, long arg3) {
        //跳转详情
        WQuestionEntity questionListEntity = (WQuestionEntity) appAdapter.getItem(position - 2);
        // The click position is shifted back by two to reach adapter items, so list position 2
        // opens the first question. A null item opens nothing.
        if (questionListEntity != null) {
            // The detail screen gets the asker's name followed by "的提问" as its title and the
            // question id as a string.
            FragmentParamEntity fragmentParamEntity = new FragmentParamEntity();
            fragmentParamEntity.setTitle(questionListEntity.getUser_name() + "的提问");
            fragmentParamEntity.setType(60000);//详情
            fragmentParamEntity.setId(questionListEntity.getId() + "");
            SkipToActivity.skipToByType(fragmentParamEntity, getActivity());
        }

    }

    @Override
    public ArrayList doHandelData(Object object) {
        YouAskLog.printMsg("object：" + object);
        ArrayList result = null;
        if (object != null) {
            mainEntity = (WMainParentEntity) object;
            // Any non-null response reveals the header. The banner and counters are rebuilt only
            // on refresh, so pages loaded later keep the existing banners.
            headviewLayout.setVisibility(View.VISIBLE);
            if(mainEntity != null){
                if (isRefresh) {
                    buildData();
                    // Old banners are cleared first. The pager is hidden when the banner list is
                    // null or empty and is otherwise shown and filled.
                    headView.cleanData();
                    if (mainEntity.getBanners() != null) {
                        if (mainEntity.getBanners().size() > 0) {
                            headView.setVisibility(View.VISIBLE);
                            headView.setViewPagerData(mainEntity.getBanners());
                        }else{
                            headView.setVisibility(View.GONE);
                        }
                    }else{
                        headView.setVisibility(View.GONE);
                    }

                }
            }else{
                rlcontetlayout.setVisibility(View.GONE);
            }
            // The server's has_more value is passed as a string, and the returned questions list
            // becomes the new rows, which may be null.
            setHasMore(mainEntity.getHas_more() + "");
            result = mainEntity.getQuestions();
        }else{
            // A null response clears and hides the banner and hides the counter area, and null is
            // returned. The header layout keeps whatever visibility it had.
            headView.cleanData();
            rlcontetlayout.setVisibility(View.GONE);
            headView.setVisibility(View.GONE);
        }
        return result;
    }

    @Override
    public View getHeadview() {
        return headviewLayout;
    }

    public void buildData() {
        // The counter block is hidden only when both counts are zero; otherwise each row is shown
        // or hidden on its own. Example: 3 unread answers and 0 invitations shows "3个回答" with the
        // answerer's photo and hides the invitation row.
        if (mainEntity.getUnread_answer_count() == 0 && mainEntity.getUnread_invitation_count() == 0) {
            rlcontetlayout.setVisibility(View.GONE);
        } else {
            rlcontetlayout.setVisibility(View.VISIBLE);
            if (mainEntity.getUnread_answer_count() == 0) {
                llansList.setVisibility(View.GONE);
            } else {
                llansList.setVisibility(View.VISIBLE);
                tvanscount.setText(mainEntity.getUnread_answer_count() + "个回答");
                ImageLoaderUtil.display(cirviewanscount, mainEntity.getAnswer_head_photo(), R.drawable.list_item_default_bg);
            }

            if (mainEntity.getUnread_invitation_count() == 0) {
                llyaoqinglayout.setVisibility(View.GONE);
            } else {
                llyaoqinglayout.setVisibility(View.VISIBLE);
                tvrequestcount.setText(mainEntity.getUnread_invitation_count() + "个邀请");
                ImageLoaderUtil.display(vivheadview, mainEntity.getInvitation_head_photo(), R.drawable.list_item_default_bg);
            }
        }
        // The message count is reported even when the counter block is hidden.
        if (msessageListener != null) {
            msessageListener.returnmessage(mainEntity.getMessage_count());
        }
    }

    /**
     * 滚动图接口回调
     *
     * @param wMainBannerListEntity
     */
    @Override
    public void bannerClick(WMainBannerListEntity wMainBannerListEntity) {
        // Type 0 opens link_url in a web view under the banner's title, type 1 opens the banner
        // user's page, and type 2 requires login before checking the hot chat by hotspot id. Other
        // types do nothing.
        if (wMainBannerListEntity != null) {
            int type = wMainBannerListEntity.getType();
            if(type == 0){
                YouAskLog.printLogMsg("地址:"+wMainBannerListEntity.getLink_url());
                WebViewActivity.wapLauncher(getActivity(), wMainBannerListEntity.getTitle(), wMainBannerListEntity.getLink_url(), 1);
            }else if(type == 1){
                SkipToActivity.skipToUserMainPageByType("TA的主页", 60014, getActivity(), wMainBannerListEntity.getUser_id(), 0);
            }else{
                try {
                    if (type == 2 ) {
                        if (LoginHelper.login(getActivity(), true)) {
                            checkHotChatAction.executeCheck(wMainBannerListEntity.getHotspot_id());
                        }
                    }
                } catch (Exception e) {

                }

            }

        }

    }

    /**
     * Shown while checkHotChatAction runs and dismissed when it finishes.
     */
    private ECProgressDialog progressDialog = null;
    private CheckHotChatAction checkHotChatAction = null;

    /**
     * 初始化热点群聊检查
     */
    public void initBanner() {
        // Both objects are built here because the listener below uses the dialog and reads its
        // result from the action.
        progressDialog = new ECProgressDialog(getActivity(), R.string.group_exit_check);
        checkHotChatAction = new CheckHotChatAction(getActivity());
        checkHotChatAction.setTaskListener(new BaseAction.TaskListener() {
            @Override
            public void onPreExecute() {
                progressDialog.show();
            }

            @Override
            public void onPostExecute() {
                // The dialog is dismissed before the result is read. error_code 0 opens the group
                // chat using the returned group id and name; any other code shows the server's
                // error message. A null result does nothing more.
                progressDialog.dismiss();
                WRequestResultEntity wRequestResultEntity = (WRequestResultEntity) checkHotChatAction.getData();
                if (wRequestResultEntity != null) {
                    if (wRequestResultEntity.getError_code() == 0) {
                        ChattingActivity.launcher(getActivity(), wRequestResultEntity.getHotspot_ytx_group_id(), wRequestResultEntity.getHotspot_ytx_group_name(), "", 1, 0);
                    } else {
                        ToastView.showToast(wRequestResultEntity.getError_msg());
                    }
                }
            }
        });
    }

    /**
     * Exposes the underlying XListView to callers outside the fragment.
     */
    public XListView getListView() {
        return getXListView();
    }

    /**
     * 返回主界面消息数量
     */
    public interface IMsessageListener {
        /**
         * 返回消息
         */
        public void returnmessage(int mesagecount);
    }
}
