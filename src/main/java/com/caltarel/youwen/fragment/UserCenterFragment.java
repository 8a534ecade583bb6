/*
 * Shows the signed-in user's profile centre: it loads profile data through MyInfoAction, fills the
 * header, statistics and expert introduction, and sends taps to other screens. initView must run
 * first, and it does so from onActivityCreated, because it binds every view and creates
 * myInfoAction. onResume, the retry button and onActivityResult all reuse that same action. When a
 * load succeeds, the task listener stores the response and passes its user object to buildData.
 * buildData fills the views, keeps the user for the WeChat invite share, and copies a changed head
 * photo into the application's user model and the matching chat contact.
 */
package com.caltarel.youwen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinainternetthings.action.BaseAction;
import com.chinainternetthings.help.ImageLoaderUtil;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.MyInfoAction;
import com.caltarel.youwen.activity.AttentionActivity;
import com.caltarel.youwen.activity.WebViewActivity;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.FragmentParamEntity;
import com.caltarel.youwen.bean.UserChildEntity;
import com.caltarel.youwen.bean.WMyCenterInfoEntity;
import com.caltarel.youwen.bean.WMyCenterInfoUserEntity;
import com.caltarel.youwen.file.SharedPreferencesDao;
import com.caltarel.youwen.help.UmengShareUtil;
import com.caltarel.youwen.util.DensityUtil;
import com.caltarel.youwen.util.ListOrStringDoHandel;
import com.caltarel.youwen.util.StringDoHandelUnits;
import com.caltarel.youwen.util.TextDrawableLeftUnits;
import com.caltarel.youwen.util.UserInfoChatStringUnits;
import com.caltarel.youwen.widget.CircleImageView;
import com.caltarel.youwen.widget.ToastView;
import com.caltarel.youwen.widget.UILoadView;
import com.caltarel.youwen.inter.comm.RequestCode;
import com.yuntongxun.ecdemo.storage.ContactSqlManager;
import com.yuntongxun.ecdemo.ui.contact.ECContacts;

import net.caltarel.youwen.fragmentmanager.SkipToActivity;

/**
 * @类描述：个人中心
 */
public class UserCenterFragment extends Fragment implements View.OnClickListener {

    private RelativeLayout rluserheadlayout = null;
    private UILoadView uiloadinglayout = null;
    private MyInfoAction myInfoAction = null;
    private TextView tvfields = null;
    private TextView tvusername;
    private CircleImageView vivheadview;
    private ImageView imgExperts;
    private TextView tvCity;
    private TextView tvPosition;
    private TextView tvJiFen;
    private TextView tvWenguoNumber;
    private TextView tvDaguoNumber;
    private TextView tvCaiNa;
    private TextView tvShouyao;
    /**
     * Last response from MyInfoAction, kept even when it carries an error code; it stays null
     * until the first load finishes, and the header tap checks it before opening the editor.
     */
    private WMyCenterInfoEntity wMyCenterInfoEntity = null;
    private TextView tvAuthentication = null;
    private RelativeLayout rlwenguo;
    private RelativeLayout rldaguo;
    private RelativeLayout rlcainalu;
    private TextView tvmyattation;
    private LinearLayout llsouyao;
    private TextView tvtongwen;
    private LinearLayout lineJiFen;
    private TextView tvattationmy;
    private TextView tvnewfriendcount;
    private TextView tvcollection;
    private TextView tvinsWeixin;
    /**
     * Set only by buildData, so the WeChat invite share does nothing until a successful load has
     * happened.
     */
    private WMyCenterInfoUserEntity userEntity = null;
    private ImageView ivintroimg = null;
    private TextView tvintromsg = null;
    private LinearLayout llaboutlayout = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's layout_* attributes have no
        // container to apply to.
        return inflater.inflate(R.layout.usercenter_layout, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView uses getView(), which is only available once onCreateView has returned, so the
        // binding happens here rather than in onCreate.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The application-wide flag is cleared before reloading, so later resumes do not reload
        // again until some other screen sets it back to true.
        if (MainApplication.getInstance().isRefreshUI()) {
            MainApplication.getInstance().setRefreshUI(false);
            myInfoAction.execute(true);
        }
    }

    public void initView() {
        llaboutlayout = (LinearLayout) getView().findViewById(R.id.llaboutlayout);
        ivintroimg = (ImageView) getView().findViewById(R.id.ivintroimg);
        RelativeLayout.LayoutParams paramsLayoutParams = (RelativeLayout.LayoutParams) ivintroimg.getLayoutParams();
        // Default size before the real photo dimensions are known: the width is the screen minus
        // 20dp and the height is 3/5 of it. The division happens first, so with a width of 1060
        // the height is 1060/5*3 = 636.
        int screenWidth = MainApplication.getInstance().getScreenWidth() - DensityUtil.dip2px(getActivity(), 20);
        paramsLayoutParams.height = screenWidth / 5 * 3;
        paramsLayoutParams.width = screenWidth;
        ivintroimg.setLayoutParams(paramsLayoutParams);

        tvintromsg = (TextView) getView().findViewById(R.id.tvintromsg);
        tvinsWeixin = (TextView) getView().findViewById(R.id.tvinsWeixin);
        tvinsWeixin.setOnClickListener(this);
        tvnewfriendcount = (TextView) getView().findViewById(R.id.tvnewfriendcount);
        tvAuthentication = (TextView) getView().findViewById(R.id.tvAuthentication);
        tvAuthentication.setOnClickListener(this);
        uiloadinglayout = (UILoadView) getView().findViewById(R.id.uiloadinglayout);
        // The retry button on the failure view repeats the same request.
        uiloadinglayout.setOnClickAgainListener(new UILoadView.IOnClickAgainListener() {

            @Override
            public void onclickagain() {
                myInfoAction.execute(true);
            }
        });
        tvtongwen = (TextView) getView().findViewById(R.id.tvtongwen);
        tvcollection = (TextView) getView().findViewById(R.id.tvcollection);
        tvtongwen.setOnClickListener(this);
        tvcollection.setOnClickListener(this);
        tvmyattation = (TextView) getView().findViewById(R.id.tvmyattation);
        tvattationmy = (TextView) getView().findViewById(R.id.tvattationmy);

        tvattationmy.setOnClickListener(this);
        tvmyattation.setOnClickListener(this);

        rluserheadlayout = (RelativeLayout) getView().findViewById(R.id.rluserheadlayout);
        rluserheadlayout.setOnClickListener(this);
        rlwenguo = (RelativeLayout) getView().findViewById(R.id.rlwenguo);
        rlwenguo.setOnClickListener(this);
        rldaguo = (RelativeLayout) getView().findViewById(R.id.rldaguo);
        rldaguo.setOnClickListener(this);
        rlcainalu = (RelativeLayout) getView().findViewById(R.id.rlcainalu);
        rlcainalu.setOnClickListener(this);
        llsouyao = (LinearLayout) getView().findViewById(R.id.llsouyao);
        llsouyao.setOnClickListener(this);
        tvfields = (TextView) getView().findViewById(R.id.tvfields);
        vivheadview = (CircleImageView) getView().findViewById(R.id.vivheadview);
        imgExperts = (ImageView) getView().findViewById(R.id.imgExperts);
        tvusername = (TextView) getView().findViewById(R.id.tvusername);
        tvCity = (TextView) getView().findViewById(R.id.tvCity);
        tvPosition = (TextView) getView().findViewById(R.id.tvPosition);
        tvJiFen = (TextView) getView().findViewById(R.id.tvJiFen);
        lineJiFen = (LinearLayout) getView().findViewById(R.id.lineJiFen);
        tvWenguoNumber = (TextView) getView().findViewById(R.id.tvWenguoNumber);
        tvDaguoNumber = (TextView) getView().findViewById(R.id.tvDaguoNumber);
        tvCaiNa = (TextView) getView().findViewById(R.id.tvCaiNa);
        tvShouyao = (TextView) getView().findViewById(R.id.tvShouyao);
        myInfoAction = new MyInfoAction(getActivity());
        myInfoAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {
                // The loading overlay is shown before each request; loadSuccess or loadFaild then
                // decides what it turns into.
                uiloadinglayout.setVisibility(View.VISIBLE);// 显示加载视图
            }

            @Override
            public void onPostExecute() {
                wMyCenterInfoEntity = (WMyCenterInfoEntity) myInfoAction.getData();
                // Only a non-null response with error_code 0 counts as success; anything else
                // leaves the failure state showing, which offers a retry.
                if (wMyCenterInfoEntity != null && wMyCenterInfoEntity.getError_code() == 0) {
                    uiloadinglayout.loadSuccess();
                    buildData(wMyCenterInfoEntity.getUser());
                } else {
                    uiloadinglayout.loadFaild();
                }
            }
        });
        // First load. Further loads come only from the retry button, the refresh flag in onResume,
        // or a successful return from the editor.
        myInfoAction.execute(true);
    }

    @Override
    public void onClick(View v) {
        int checkId = v.getId();
        if (checkId == R.id.rluserheadlayout) {
            // 编辑资料
            if (wMyCenterInfoEntity != null) {
                // Passes the loaded user and the EDIT_USERINFO request code, so onActivityResult
                // can reload once editing returns with result 200.
                SkipToActivity.skipToByType("编辑资料", 60008, getActivity(), wMyCenterInfoEntity.getUser(), RequestCode.EDIT_USERINFO);
            } else {
                // Tapping the header before any response has arrived only shows a toast.
                ToastView.showToast("数据异常，稍后重试");
            }

        } else if (checkId == R.id.rlwenguo) {
            // 我的提问
            SkipToActivity.skipToByType("我的提问", 60011, getActivity());
        } else if (checkId == R.id.rldaguo) {
            // Builds the parameters for the user's answers list: the type, the current user id and
            // the endpoint path the list will query.
            FragmentParamEntity paramEntity = new FragmentParamEntity();
            // 我的回答
            paramEntity.setTitle("我的回答");
            paramEntity.setType(60012);
            paramEntity.setId(MainApplication.getInstance().getUserId_2());
            paramEntity.setActionName("rest/personal/v1/getAnswerList");
            SkipToActivity.skipToByType(paramEntity, getActivity());
        } else if (checkId == R.id.tvtongwen) {
            // 关注的问题

            FragmentParamEntity paramEntity = new FragmentParamEntity();
            // Uses the same type as the answers list but a different endpoint; WCollectionFragment
            // compares its action name against exactly this path string.
            paramEntity.setTitle("关注的问题");
            paramEntity.setType(60012);
            paramEntity.setId(MainApplication.getInstance().getUserId_2());
            paramEntity.setActionName("rest/personal/v1/getStarQuestionList");
            SkipToActivity.skipToByType(paramEntity, getActivity());
        } else if (checkId == R.id.tvmyattation) {
            // 我关注的人
            AttentionActivity.launcher(getActivity(), "我关注的人", "0");
        } else if (checkId == R.id.tvattationmy) {
            // 关注我的人
            AttentionActivity.launcher(getActivity(), "关注我的人", "1");
            // The new-follower badge is hidden locally as soon as the followers list opens; the
            // next buildData shows it again if the count is still above zero.
            tvnewfriendcount.setVisibility(View.GONE);
        } else if (checkId == R.id.tvcollection) {
            // 收藏的答案

            FragmentParamEntity paramEntity = new FragmentParamEntity();
            paramEntity.setTitle("收藏的答案");
            // Collected answers use type 60025 instead of 60012, with the starred-answers
            // endpoint.
            paramEntity.setType(60025);
            paramEntity.setId(MainApplication.getInstance().getUserId_2());
            paramEntity.setActionName("rest/personal/v1/getStarList");
            SkipToActivity.skipToByType(paramEntity, getActivity());

        } else if (checkId == R.id.tvAuthentication) {
            // The verification page URL comes from shared preferences rather than from the profile
            // response.
            String url = SharedPreferencesDao.getUserverificationUrl(getActivity());
            WebViewActivity.wapLauncher(getActivity(), "用户认证", url, 0);
        } else {
            // Any exception while reading the invite data, such as a missing invite_weixin object,
            // is caught and ignored, so the tap simply does nothing.
            try {
                // 分享微信邀请给好友
                if (checkId == R.id.tvinsWeixin && userEntity != null) {
                    UmengShareUtil.getStance(getActivity()).shareWeiXin(userEntity.getInvite_weixin().getDesc(),
                            userEntity.getInvite_weixin().getTitle(), userEntity.getInvite_weixin().getUrl(),
                            userEntity.getInvite_weixin().getImg());
                }
            } catch (Exception ee) {

            }
        }
    }

    public void buildData(WMyCenterInfoUserEntity centerInfoUserEntity) {
        // Resizes the intro image to the photo's own aspect ratio, only when both dimensions are
        // non-zero, which also avoids dividing by zero. Multiplying before dividing keeps
        // precision: an 800x600 photo at width 1060 gives 600*1060/800 = 795.
        if (centerInfoUserEntity.getFigure_photo_width() != 0 && centerInfoUserEntity.getFigure_photo_height() != 0) {
            RelativeLayout.LayoutParams paramsLayoutParams = (RelativeLayout.LayoutParams) ivintroimg.getLayoutParams();
            int screenWidth = MainApplication.getInstance().getScreenWidth() - DensityUtil.dip2px(getActivity(), 20);
            paramsLayoutParams.height = centerInfoUserEntity.getFigure_photo_height() * screenWidth
                    / centerInfoUserEntity.getFigure_photo_width();
            paramsLayoutParams.width = screenWidth;
            ivintroimg.setLayoutParams(paramsLayoutParams);
        }
        // Kept for the WeChat invite share in onClick.
        userEntity = centerInfoUserEntity;
        // 如果是专家认证用户
        if (centerInfoUserEntity.getVerified_type() == 1) {
            llaboutlayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(centerInfoUserEntity.getFigure_photo())) {
                ivintroimg.setVisibility(View.GONE);
            } else {
                ivintroimg.setVisibility(View.VISIBLE);
                ImageLoaderUtil.display(ivintroimg, centerInfoUserEntity.getFigure_photo(),
                        R.drawable.big_default_bglittle);
            }
            tvintromsg.setText(centerInfoUserEntity.getPersonal_desc());
        } else {
            llaboutlayout.setVisibility(View.GONE);
        }
        tvusername.setText(StringDoHandelUnits.doString(centerInfoUserEntity.getName()));
        tvCity.setText(centerInfoUserEntity.getCity());
        tvPosition.setText(StringDoHandelUnits.doString(centerInfoUserEntity.getUser_desc()));
        // Numeric counters are turned into text by concatenating them with an empty string.
        tvJiFen.setText(centerInfoUserEntity.getScore() + "");
        tvfields.setText(ListOrStringDoHandel.doLableToString(centerInfoUserEntity.getSkill_fields()));
        tvWenguoNumber.setText(centerInfoUserEntity.getTotal_asked() + "");
        tvDaguoNumber.setText(centerInfoUserEntity.getTotal_answered() + "");
        // total_adopted is shown as a percentage by adding a % sign; no calculation is done here.
        tvCaiNa.setText(centerInfoUserEntity.getTotal_adopted() + "%");
        // The new-follower badge appears only for a positive count.
        if (centerInfoUserEntity.getNew_focus_me_count() > 0) {
            tvnewfriendcount.setVisibility(View.VISIBLE);
            tvnewfriendcount.setText("" + centerInfoUserEntity.getNew_focus_me_count());

        } else {
            tvnewfriendcount.setVisibility(View.GONE);
        }
        // 性别 1 代表男，2 代表女
        if (centerInfoUserEntity.getSex() == 1) {
            // Any sex value other than 1 or 2 passes resource 0 instead of a gender icon.
            TextDrawableLeftUnits.setDrawableRight(getActivity(), tvusername, R.drawable.boy);
        } else if (centerInfoUserEntity.getSex() == 2) {
            TextDrawableLeftUnits.setDrawableRight(getActivity(), tvusername, R.drawable.girl);
        } else {
            TextDrawableLeftUnits.setDrawableRight(getActivity(), tvusername, 0);
        }
        ImageLoaderUtil.display(vivheadview, centerInfoUserEntity.getHead_photo(), R.drawable.list_item_default_bg);
        tvShouyao.setText(centerInfoUserEntity.getTotal_invited() + "");
        // Experts see the badge icon and no verification button. Everyone else sees the button,
        // which while a review is pending (verifying 1) shows a pending message and is made
        // non-clickable.
        if (centerInfoUserEntity.getVerified_type() == 1) {
            imgExperts.setVisibility(View.VISIBLE);
            tvAuthentication.setVisibility(View.GONE);
        } else {
            imgExperts.setVisibility(View.GONE);
            tvAuthentication.setVisibility(View.VISIBLE);
            if (centerInfoUserEntity.getVerifying() == 1) {
                tvAuthentication.setText("身份认证审核中");
                // setClickable(false) after the listener was attached stops taps from opening the
                // verification page during review.
                tvAuthentication.setClickable(false);
            } else {
                tvAuthentication.setText("认证身份");
                tvAuthentication.setClickable(true);
            }
        }

        // Keeps the cached user model in step with the server: this happens only when the server's
        // head photo differs from the cached one, with both values passed through doString before
        // comparing.
        UserChildEntity userChildEntity = MainApplication.getInstance().getUserModel();
        if (userChildEntity != null
                && !StringDoHandelUnits.doString(centerInfoUserEntity.getHead_photo()).equals(
                        StringDoHandelUnits.doString(userChildEntity.getHead_photo()))) {
            userChildEntity.setHead_photo(centerInfoUserEntity.getHead_photo());
            MainApplication.getInstance().setUserModel(userChildEntity);
            // 更新联系人的备注信息
            ECContacts ecContacts = ContactSqlManager.getContact(userChildEntity.getYtx_voip_account());
            if (ecContacts != null) {
                ecContacts.setRemark(UserInfoChatStringUnits.getUserChatString());
                ContactSqlManager.insertContact(ecContacts);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 200 is the result code the editor is expected to return on a save; any other code leaves
        // the current data as it is.
        if (requestCode == RequestCode.EDIT_USERINFO && resultCode == 200) {
            // 刷新用户信息
            myInfoAction.execute(true);
        }
    }
}
