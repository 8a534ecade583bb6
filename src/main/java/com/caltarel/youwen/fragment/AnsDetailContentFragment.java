/*
 * Shows the detail screen for one answer. It loads the answer by answer_id, fills the header
 * views, and turns taps into server requests or into other screens. requestAnsDetailAction and
 * sendContentAction each carry several kinds of request, told apart by getDoType, and each has one
 * listener that branches on that type. buildHeadData fills wAnswersEntity and wQuestionEntity,
 * which the click handlers and dialog callbacks read. The reward flow goes from the money dialog
 * to createAnswerRewardAction, then PayTask on a worker thread, then mHandler, and finally a fresh
 * detail load. Two broadcast receivers are registered in onActivityCreated and removed in
 * onDestroy.
 */
package com.caltarel.youwen.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.chinainternetthings.action.BaseAction;
import com.chinainternetthings.help.ImageLoaderUtil;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.CreateAnswerRewardAction;
import com.caltarel.youwen.action.RequestAnsDetailAction;
import com.caltarel.youwen.action.SendContentAction;
import com.caltarel.youwen.action.ShareSuccessAction;
import com.caltarel.youwen.activity.PhotoListActivity;
import com.caltarel.youwen.activity.UpdateShareReceiver;
import com.caltarel.youwen.activity.WAddAnsActivity;
import com.caltarel.youwen.activity.WZuiWenActivity;
import com.caltarel.youwen.adapter.HotNewsGridAdapter;
import com.caltarel.youwen.adapter.WAnswerBottomCommentAdapter;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.FragmentParamEntity;
import com.caltarel.youwen.bean.Photo;
import com.caltarel.youwen.bean.PrePayBean;
import com.caltarel.youwen.bean.WAnswerDetailEntity;
import com.caltarel.youwen.bean.WAnswersEntity;
import com.caltarel.youwen.bean.WCommentChildEntity;
import com.caltarel.youwen.bean.WQuestionEntity;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.bean.WUserChildEntity;
import com.caltarel.youwen.dialogview.GetResultDialog;
import com.caltarel.youwen.dialogview.InputMoneyDialog;
import com.caltarel.youwen.dialogview.MoreSettingDialog;
import com.caltarel.youwen.dialogview.QxSettingDialog;
import com.caltarel.youwen.help.LoginHelper;
import com.caltarel.youwen.help.UmengShareUtil;
import com.caltarel.youwen.main.view.GrapeGridview;
import com.caltarel.youwen.util.ClipboardManagerUnits;
import com.caltarel.youwen.util.DensityUtil;
import com.caltarel.youwen.util.PayResult;
import com.caltarel.youwen.util.SpannableStringBuilderUnits;
import com.caltarel.youwen.util.TextDrawableLeftUnits;
import com.caltarel.youwen.util.YouAskLog;
import com.caltarel.youwen.widget.AutoListView;
import com.caltarel.youwen.widget.CircleImageView;
import com.caltarel.youwen.widget.ToastView;
import com.caltarel.youwen.widget.UILoadView;
import com.caltarel.youwen.inter.comm.RequestCode;
import com.yuntongxun.ecdemo.common.dialog.ECProgressDialog;

import net.caltarel.youwen.fragmentmanager.SkipToActivity;

/**
 * The views, actions and dialogs are all built in initView, which needs the inflated view. Every
 * handler below therefore assumes onActivityCreated has already run.
 */
@SuppressLint("CutPasteId")
public class AnsDetailContentFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * The message.what value that marks a payment result posted from the pay thread; mHandler
     * checks for it.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    /**
     * A new progress dialog is made in each onPreExecute of the reward request and dismissed in
     * its onPostExecute.
     */
    private ECProgressDialog mPostingdialog;
    private TextView tvzuiwen = null;
    private TextView ftvcaiNa = null;

    private TextView tvCollection = null;
    private TextView tvcomment = null;
    private RelativeLayout rlzhuiwen = null;
    private RelativeLayout rlcaiNa = null;
    private RelativeLayout rlCollection = null;
    private RelativeLayout rlcomment = null;
    private GetResultDialog getResultDialog = null;
    private MoreSettingDialog moreSettingDialog = null;
    private QxSettingDialog qxSettingDialog = null;
    /**
     * The id sent with every detail, adopt, delete, permission, zan, collection and reward
     * request, and put into every navigation parameter. The report path parses it with
     * Integer.valueOf.
     */
    private String answer_id = "";

    /**
     * When the system re-creates the fragment it uses this constructor, so answer_id keeps its
     * initial value in that case.
     */
    public AnsDetailContentFragment() {

    }

    /**
     * The normal way to create the screen; the id given here is used for all requests made later.
     */
    public AnsDetailContentFragment(String answer_id) {
        super();
        this.answer_id = answer_id;
    }

    private RequestAnsDetailAction requestAnsDetailAction = null;
    private UILoadView uiloadingview = null;
    private CircleImageView vivheadview = null;
    private ImageView ivimg = null;
    private TextView tvansTitle = null;
    private TextView tvName = null;
    private TextView tvAddress = null;
    private TextView ftvcontentintro = null;
    private TextView tvTime = null;
    private TextView ivzhan = null;
    private ImageView imgExperts = null;
    private WAnswerDetailEntity wAnswerDetailEntity = null;
    private WAnswersEntity wAnswersEntity = null;
    private WQuestionEntity wQuestionEntity = null;
    /**
     * Set by the host. buildHeadData tells it whether the answer belongs to the current user, and
     * a successful delete (doType 2) calls deleteSuccess on it.
     */
    private IISMineListener mineListener = null;

    public IISMineListener getMineListener() {
        return mineListener;
    }

    public void setMineListener(IISMineListener mineListener) {
        this.mineListener = mineListener;
    }

    /**
     * Carries the zan toggle (doType 2) and the collection toggle (doType 3); its listener is
     * attached in initView.
     */
    private SendContentAction sendContentAction = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null root, so layout attributes that depend on a parent
        // are not applied to its root view.
        return inflater.inflate(R.layout.ansdetailcontent_layout, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initView calls getView(), which is only non-null once onCreateView has returned, so this
        // is the first point it can run.
        super.onActivityCreated(savedInstanceState);
        initView();
        // 注册分享成功广播接收器
        registerBroadCastreceiver();
        // Both receivers registered here are unregistered in onDestroy, which keeps registration
        // and removal paired for the same activity.
        registerBroad();
    }

    private UpdateShareReceiver updateShareReceiver = null;

    /**
     * 注册分享成功广播接收器
     */
    public void registerBroadCastreceiver() {
        // Listens for the "share.success.update" action and, through the callback below, reports
        // the share to the server for the loaded answer.
        updateShareReceiver = new UpdateShareReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("share.success.update");
        getActivity().registerReceiver(updateShareReceiver, intentFilter);
        updateShareReceiver.setShareCallbackListener(new UpdateShareReceiver.IShareCallbackListener() {

            @Override
            public void shareReturn(String oper) {
                // Reads wAnswersEntity, which is only set after a successful detail load by
                // buildHeadData.
                new ShareSuccessAction(getActivity()).shareAnswer(wAnswersEntity.getId() + "", oper);
            }
        });
    }

    /**
     * Set to true while a zan request is in flight and cleared in the doType 2 result, so a second
     * tap shows oper_fast_info instead of sending another request.
     */
    private boolean hasClickStatus = false;
    /**
     * Works the same way as hasClickStatus, but guards the collection request and is cleared in
     * the doType 3 result.
     */
    private boolean collectionStatus = false;
    private ImageView ivChaseEveryOne = null;
    private TextView tvchaseCountInfo = null;
    private GrapeGridview gridViewMain = null;
    private AutoListView listviewComments = null;
    private TextView tvappendask = null;
    private HotNewsGridAdapter<WUserChildEntity> hotNewsGridAdapter = null;
    private InputMoneyDialog inputMoneyDialog = null;
    /**
     * Receiver for the "paystatus" broadcast; it reloads the detail when the code extra is 0.
     */
    private PayStatus payStatus = null;

    /**
     * 注销分享成功广播接收器
     */
    public void unregisterBroadCastreceiver() {
        // Removes the receiver registered in registerBroadCastreceiver, using the same activity
        // that registered it.
        getActivity().unregisterReceiver(updateShareReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A global refresh flag, set elsewhere and by onActivityResult. The detail reloads and the
        // flag is cleared, so only the first resume after it was set triggers the reload.
        if (MainApplication.getInstance().isRefreshUI()) {
            // requestAnsDetailAction is never null here, because initView runs in
            // onActivityCreated, before the first onResume.
            requestAnsDetailAction.executeDetail(answer_id);
            MainApplication.getInstance().setRefreshUI(false);
        }
    }

    public void initView() {
        // 初始化打赏预支付
        createPrePay();

        // createPrePay has already built createAnswerRewardAction, which the money callback below
        // calls whenever the user confirms an amount.
        inputMoneyDialog = InputMoneyDialog.getIns(getActivity());
        inputMoneyDialog.initView();
        inputMoneyDialog.setPutMoneyListener(new InputMoneyDialog.IInPutMoneyListener() {

            @Override
            public void updataCallBackMoney(Float money) {
                // The Float amount becomes its string form, so 5 becomes "5.0", and is sent with
                // answer_id. The request's result starts the payment in createPrePay.
                createAnswerRewardAction.createReward(answer_id, money + "", 1);
            }
        });
        sview = (ScrollView) getView().findViewById(R.id.sview);
        llnochase = (LinearLayout) getView().findViewById(R.id.llnochase);
        llnochase.setOnClickListener(this);
        tvappendask = (TextView) getView().findViewById(R.id.tvappendask);
        tvappendask.setOnClickListener(this);
        listviewComments = (AutoListView) getView().findViewById(R.id.listviewComments);
        listviewComments.setOnItemClickListener(this);
        // Replaces the default divider with the item_sp_line_trans drawable.
        listviewComments.setDivider(getResources().getDrawable(R.drawable.item_sp_line_trans));
        wAnswerBottomCommentAdapter = new WAnswerBottomCommentAdapter(getActivity());
        listviewComments.setAdapter(wAnswerBottomCommentAdapter);
        // 打赏用户信息
        hotNewsGridAdapter = new HotNewsGridAdapter<WUserChildEntity>(getActivity());
        gridViewMain = (GrapeGridview) getView().findViewById(R.id.gridViewMain);
        gridViewMain.setAdapter(hotNewsGridAdapter);
        // Taps on rewarder avatars go to ChaseOnItemClickEvent, which opens that user's page.
        gridViewMain.setOnItemClickListener(new ChaseOnItemClickEvent());

        rllayout = (RelativeLayout) getView().findViewById(R.id.rllayout);
        tvchaseCountInfo = (TextView) getView().findViewById(R.id.tvchaseCountInfo);
        ivChaseEveryOne = (ImageView) getView().findViewById(R.id.ivChaseEveryOne);
        ivChaseEveryOne.setOnClickListener(this);

        rledit = (RelativeLayout) getView().findViewById(R.id.rledit);
        tvedit = (TextView) getView().findViewById(R.id.tvedit);
        rledit.setOnClickListener(this);
        tvedit.setOnClickListener(this);

        uiloadingview = (UILoadView) getView().findViewById(R.id.uiloadingview);
        // The retry button on the failure state repeats the detail load with the same id.
        uiloadingview.setOnClickAgainListener(new UILoadView.IOnClickAgainListener() {

            @Override
            public void onclickagain() {
                requestAnsDetailAction.executeDetail(answer_id);
            }
        });
        getResultDialog = GetResultDialog.getIns(getActivity());
        moreSettingDialog = MoreSettingDialog.getIns(getActivity());
        qxSettingDialog = QxSettingDialog.getIns(getActivity());
        moreSettingDialog.initView();
        getResultDialog.initView();
        rlcaiNa = (RelativeLayout) getView().findViewById(R.id.rlcaiNa);
        rlzhuiwen = (RelativeLayout) getView().findViewById(R.id.rlzhuiwen);
        rlCollection = (RelativeLayout) getView().findViewById(R.id.rlCollection);

        tvzuiwen = (TextView) getView().findViewById(R.id.tvzuiwen);
        ftvcaiNa = (TextView) getView().findViewById(R.id.ftvcaiNa);
        tvCollection = (TextView) getView().findViewById(R.id.tvCollection);
        rlcomment = (RelativeLayout) getView().findViewById(R.id.rlcomment);
        tvcomment = (TextView) getView().findViewById(R.id.tvcomment);

        rlzhuiwen.setOnClickListener(this);
        tvzuiwen.setOnClickListener(this);

        rlcaiNa.setOnClickListener(this);
        ftvcaiNa.setOnClickListener(this);

        rlCollection.setOnClickListener(this);
        tvCollection.setOnClickListener(this);

        rlcomment.setOnClickListener(this);
        tvcomment.setOnClickListener(this);

        ivimg = (ImageView) getView().findViewById(R.id.ivimg);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivimg.getLayoutParams();
        // This is a default 3:5 box over the full screen width; buildHeadData resizes it when the
        // server sends the image size. The integer division runs first, so a 1080 px width gives
        // 216 * 3 = 648 px, and a 1082 px width also gives 648 px.
        params.height = MainApplication.getInstance().getScreenWidth() / 5 * 3;
        params.width = MainApplication.getInstance().getScreenWidth();
        ivimg.setLayoutParams(params);
        ivimg.setOnClickListener(this);
        tvansTitle = (TextView) getView().findViewById(R.id.tvansTitle);
        tvName = (TextView) getView().findViewById(R.id.tvName);
        tvAddress = (TextView) getView().findViewById(R.id.tvAddress);
        ftvcontentintro = (TextView) getView().findViewById(R.id.ftvcontentintro);
        // A long press copies the answer text to the clipboard and shows a toast.
        ftvcontentintro.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // 复制内容功能
                ClipboardManagerUnits.clipboardManager(getActivity(), ftvcontentintro.getText().toString());
                ToastView.showToast("已复制到粘贴板");
                // Returning false leaves the long click unconsumed, so the view's own long-click
                // handling can still run.
                return false;
            }
        });
        tvTime = (TextView) getView().findViewById(R.id.tvTime);
        ivzhan = (TextView) getView().findViewById(R.id.ivzhan);
        ivzhan.setOnClickListener(this);
        imgExperts = (ImageView) getView().findViewById(R.id.imgExperts);
        vivheadview = (CircleImageView) getView().findViewById(R.id.vivheadview);
        vivheadview.setOnClickListener(this);

        requestAnsDetailAction = new RequestAnsDetailAction(getActivity());
        requestAnsDetailAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {
                // Only the detail load (doType 0) switches the page to its loading state. Adopt,
                // delete and permission requests run without it.
                if (requestAnsDetailAction.getDoType() == 0) {
                    uiloadingview.loadStart();
                }
            }

            @Override
            public void onPostExecute() {
                if (requestAnsDetailAction.getDoType() == 0) {
                    // What getData returns depends on the request type: a detail entity for type 0
                    // and a WRequestResultEntity for types 1 to 3.
                    wAnswerDetailEntity = (WAnswerDetailEntity) requestAnsDetailAction.getData();
                    if (wAnswerDetailEntity != null) {
                        if (wAnswerDetailEntity.getError_code() == 0) {
                            buildHeadData(wAnswerDetailEntity);
                            // 第一次获焦时页面停留在第一行
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The scroll and loadSuccess run later, as a message on
                                        // the UI thread posted from another thread. This lets them
                                        // act on the views already filled by buildHeadData, so the
                                        // page opens at its top.
                                        Thread.sleep(1);
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                sview.fullScroll(ScrollView.FOCUS_UP);
                                                // The content is revealed only after it has been
                                                // scrolled to the top.
                                                uiloadingview.loadSuccess();
                                            }
                                        });

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } else {
                            // A nonzero error_code, like a null result, leaves the page on the
                            // failure view, where the retry button reloads.
                            uiloadingview.loadFaild();
                        }
                    } else {
                        uiloadingview.loadFaild();
                    }
                } else if (requestAnsDetailAction.getDoType() == 1) {
                    WRequestResultEntity wRequestResultEntity = (WRequestResultEntity) requestAnsDetailAction.getData();
                    if (wRequestResultEntity != null) {
                        if (wRequestResultEntity.getError_code() == 0) {
                            ToastView.showToast("采纳该答案成功");
                            // Marks the question as adopted locally, so a later tap on the adopt
                            // button shows the "already adopted" toast instead of opening the
                            // dialog again.
                            wQuestionEntity.setAdopted(1);
                            TextDrawableLeftUnits.setDrawableTop(getActivity(), ftvcaiNa, R.drawable.btn_caina_press);
                            // getResources throws when the fragment is no longer attached, so the
                            // color change is skipped in that case while the drawable is still
                            // set.
                            if (isAdded()) {
                                ftvcaiNa.setTextColor(getResources().getColor(R.color.blue));
                            }

                        } else {
                            ToastView.showToast(wRequestResultEntity.getError_msg());
                        }
                    }
                } else if (requestAnsDetailAction.getDoType() == 2) {
                    WRequestResultEntity wRequestResultEntity = (WRequestResultEntity) requestAnsDetailAction.getData();
                    if (wRequestResultEntity != null) {
                        if (wRequestResultEntity.getError_code() == 0) {
                            ToastView.showToast("删除成功");
                            if (mineListener != null) {
                                // Deleting triggers nothing else here; the host decides what
                                // follows through deleteSuccess.
                                mineListener.deleteSuccess();
                            }
                        } else {
                            ToastView.showToast(wRequestResultEntity.getError_msg());
                        }
                    }
                } else if (requestAnsDetailAction.getDoType() == 3) {
                    WRequestResultEntity wRequestResultEntity = (WRequestResultEntity) requestAnsDetailAction.getData();
                    if (wRequestResultEntity != null) {
                        if (wRequestResultEntity.getError_code() == 0) {
                            // Stores the permission value sent by the last executeSetting call.
                            // The next permission dialog then opens with it selected.
                            wAnswersEntity.setComment_permission(Integer.valueOf(requestAnsDetailAction.getComment_permission()));
                            ToastView.showToast("权限设置成功!");
                        } else {
                            ToastView.showToast(wRequestResultEntity.getError_msg());
                        }
                    }
                }
            }
        });
        requestAnsDetailAction.executeDetail(answer_id);
        sendContentAction = new SendContentAction(getActivity());
        sendContentAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {
                // Result of the zan toggle. The flag sent was the opposite of the stored zan_flag,
                // so 1 means it was turned on and 0 means it was turned off.
                if (sendContentAction.getDoType() == 2) {
                    // Cleared before the result is checked, so the button works again after a
                    // failure or a null result too.
                    hasClickStatus = false;
                    WRequestResultEntity wRequestResultEntity = (WRequestResultEntity) sendContentAction.getData();
                    if (wRequestResultEntity != null) {
                        if (wRequestResultEntity.getError_code() == 0) {
                            int oldZanCount = wAnswersEntity.getZan_count();
                            if (sendContentAction.getZan_flag() == 1) {
                                TextDrawableLeftUnits.setDrawableLeft(getActivity(), ivzhan, R.drawable.btn_caina_press);
                                if (isAdded()) {
                                    ivzhan.setTextColor(getResources().getColor(R.color.youwen_nick_color));
                                }
                                // Example: a count of 4 with the flag off sends flag 1; on success
                                // the count becomes 5 and the text shows "5".
                                wAnswersEntity.setZan_count(oldZanCount + 1);
                                ivzhan.setText(wAnswersEntity.getZan_count() + "");
                            } else if (sendContentAction.getZan_flag() == 0) {
                                TextDrawableLeftUnits.setDrawableLeft(getActivity(), ivzhan, R.drawable.btn_caina_normal);
                                if (isAdded()) {
                                    ivzhan.setTextColor(getResources().getColor(R.color.index_adapter_subtitlecolor));
                                }
                                {
                                    // Clamped at zero, so turning the flag off at a count of 0
                                    // gives -1, which is stored as 0.
                                    int opernumber = oldZanCount - 1;
                                    wAnswersEntity.setZan_count(opernumber < 0 ? 0 : opernumber);
                                    ivzhan.setText(wAnswersEntity.getZan_count() + "");
                                }
                            }
                            // Keeps the local flag in step with the server, so the next tap sends
                            // the opposite value.
                            wAnswersEntity.setZan_flag(sendContentAction.getZan_flag());
                        } else {
                            ToastView.showToast(wRequestResultEntity.getError_msg());
                        }
                    } else {
                        ToastView.showToast("操作失败");
                    }
                } else if (sendContentAction.getDoType() == 3) {
                    // Cleared on every result. A nonzero error_code leaves the star state and icon
                    // as they were, with no message.
                    collectionStatus = false;
                    WRequestResultEntity wRequestResultEntity = (WRequestResultEntity) sendContentAction.getData();
                    if (wRequestResultEntity != null) {

                        if (wRequestResultEntity.getError_code() == 0) {
                            ToastView.showToast(sendContentAction.getStar_flag() == 1 ? "收藏成功" : "取消收藏");
                            wAnswersEntity.setStar_flag(sendContentAction.getStar_flag());
                            // Redraws the collection icon from the star_flag just stored.
                            initCollection();
                        }
                    }

                }
            }
        });
        getResultDialog.setAdoptListener(new GetResultDialog.IAdoptListener() {

            @Override
            public void adoptAnswer() {
                // Called when the user confirms in the adopt dialog. The result comes back as
                // doType 1.
                requestAnsDetailAction.executeadopt(answer_id);
            }
        });
        moreSettingDialog.setSettingQxListener(new MoreSettingDialog.ISettingQxListener() {

            @Override
            public void qxSetting() {
                // Before the detail has loaded there is no permission value to show, so the dialog
                // is not opened.
                if (wAnswersEntity != null) {
                    qxSettingDialog.initView(wAnswersEntity.getComment_permission());
                    qxSettingDialog.show();
                }
            }

            @Override
            public void delete() {
                requestAnsDetailAction.executeDeleteAnswer(answer_id);

            }

            @Override
            public void qxJuBao() {
                try {
                    // Integer.valueOf throws for a non-numeric answer_id. The catch below only
                    // logs it, and no screen opens.
                    WZuiWenActivity.launcher(getActivity(), "举报", 2, 0,
                            Integer.valueOf(answer_id), 0);
                } catch (Exception e) {
                    YouAskLog.printLogMsg("错误日志:" + e.getMessage());
                }
            }
        });

        qxSettingDialog.setBackQxListener(new QxSettingDialog.ICallBackQxListener() {

            @Override
            public void backData(int tag, String text) {
                // The selected tag is sent as a string, and the same value is read back in the
                // doType 3 result.
                requestAnsDetailAction.executeSetting(answer_id, tag + "");
            }
        });
    }

    @Override
    public void onClick(View v) {
        int checkId = v.getId();
        // Each action has a container row and a text view, and both ids lead to the same branch.
        if (checkId == R.id.tvzuiwen || checkId == R.id.rlzhuiwen) {
            // The toast appears only when the detail is missing. If the detail is loaded but has
            // no answer, the tap does nothing.
            if (wAnswerDetailEntity != null) {
                if (wAnswersEntity != null) {
                    // Navigation continues only when LoginHelper.login returns true.
                    if (LoginHelper.login(getActivity(), true)) {
                        FragmentParamEntity fragmentParamEntity = new FragmentParamEntity();
                        fragmentParamEntity.setId(answer_id);
                        fragmentParamEntity.setTitle("追问");
                        fragmentParamEntity.setEntity(wAnswersEntity.getUser_name());
                        fragmentParamEntity.setType(60006);
                        SkipToActivity.skipToByType(fragmentParamEntity, getActivity());
                    }
                }
            } else {
                ToastView.showToast("数据异常，稍后再试");
            }
        } else if (checkId == R.id.ftvcaiNa || checkId == R.id.rlcaiNa) {
            if (wQuestionEntity != null) {
                // The "cannot adopt your own answer" toast also appears when the answer is null.
                // Adoption is allowed only when is_mine is 0 and the question is not yet adopted.
                if (wAnswersEntity != null && wAnswersEntity.getIs_mine() == 0) {
                    if (wQuestionEntity.getAdopted() == 0) {
                        try {
                            getResultDialog.show();
                        } catch (Exception e) {
                        }
                    } else {
                        ToastView.showToast("您已经采纳了该问题的答案");
                    }
                } else {
                    ToastView.showToast("自己不能采纳自己的答案");
                }
            }
        } else if (checkId == R.id.tvCollection || checkId == R.id.rlCollection) {
            if (LoginHelper.login(getActivity(), true)) {
                if (wAnswersEntity != null) {
                    // Sends the opposite of the current star_flag: 0 sends 1, and any other value
                    // sends 0.
                    if (!collectionStatus) {
                        collectionStatus = true;
                        sendContentAction.executeCollection(answer_id, wAnswersEntity.getStar_flag() == 0 ? 1 : 0);
                    } else {
                        ToastView.showToast(getResources().getString(R.string.oper_fast_info));
                    }
                }
            }

        } else if ((checkId == R.id.tvcomment || checkId == R.id.rlcomment) && wAnswersEntity != null) {
            // Opens the same screen type as the follow-up branches, but with the title "评论" and
            // with no login check in this branch.
            FragmentParamEntity fragmentParamEntity = new FragmentParamEntity();
            fragmentParamEntity.setId(answer_id);
            fragmentParamEntity.setTitle("评论");
            fragmentParamEntity.setEntity(wAnswersEntity.getUser_name());
            fragmentParamEntity.setType(60006);
            SkipToActivity.skipToByType(fragmentParamEntity, getActivity());
        } else if (checkId == R.id.ivzhan && wAnswersEntity != null) {
            if (LoginHelper.login(getActivity(), true)) {
                // clickCount counts every zan tap that passes login, including taps rejected by
                // hasClickStatus. Nothing in this class resets it, so from the sixth tap on only
                // oper_wran is shown.
                if (clickCount < 5) {
                    clickCount++;
                    if (!hasClickStatus) {
                        hasClickStatus = true;
                        sendContentAction.executeClickAnsUp(answer_id, wAnswersEntity.getZan_flag() == 0 ? 1 : 0);
                    } else {
                        ToastView.showToast(getResources().getString(R.string.oper_fast_info));
                    }
                } else {
                    ToastView.showToast(getResources().getString(R.string.oper_wran));
                }
            }
        } else if (checkId == R.id.vivheadview) {
            if (wAnswersEntity != null) {
                // Passes the creator and the anonymous flag from the answer, so the target page
                // receives both.
                SkipToActivity.skipToUserMainPageByType("TA的主页", 60014, getActivity(), wAnswersEntity.getCreate_user(),
                        wAnswersEntity.getAnonymous());
            } else {
                ToastView.showToast("数据异常，稍后再试");
            }
        } else if (checkId == R.id.rledit || checkId == R.id.tvedit) {
            if (wQuestionEntity != null && wAnswerDetailEntity != null) {
                // Opens the answer editor with the question id and the loaded answer. The edit
                // button is hidden unless the answer is the user's own.
                WAddAnsActivity.launcher(getActivity(), wQuestionEntity.getId() + "", wAnswersEntity, true);
            }
        } else if (checkId == R.id.ivimg) {
            if (wAnswersEntity != null) {
                Photo photo = new Photo();
                // The photo screen receives the answer's full_images value through
                // setSmallImageLink.
                photo.setSmallImageLink(wAnswersEntity.getFull_images());
                PhotoListActivity.launcher(getActivity(), photo);
            }
        } else if (checkId == R.id.ivChaseEveryOne) {
            if (LoginHelper.login(getActivity(), true)) {
                if (wAnswersEntity != null) {
                    // Only answers whose is_mine is 0 can be rewarded; the money dialog then
                    // starts the reward flow.
                    if (wAnswersEntity.getIs_mine() == 0) {
                        inputMoneyDialog.show();
                    } else {
                        ToastView.showToast("自己不能给自己打赏");
                    }
                }
            }
        } else if ((checkId == R.id.tvappendask || checkId == R.id.llnochase) && wAnswersEntity != null) {
            if (LoginHelper.login(getActivity(), true)) {
                // The follow-up count text and the empty placeholder both lead to the same screen
                // as the follow-up button.
                FragmentParamEntity fragmentParamEntity = new FragmentParamEntity();
                fragmentParamEntity.setId(answer_id);
                fragmentParamEntity.setTitle("追问");
                fragmentParamEntity.setEntity(wAnswersEntity.getUser_name());
                fragmentParamEntity.setType(60006);
                SkipToActivity.skipToByType(fragmentParamEntity, getActivity());
            }
        }
    }

    /**
     * Called by the host. The owner menu variant (true) is shown only when login succeeds and
     * is_mine is not 0. If login succeeds but the detail has not loaded, nothing is shown;
     * logged-out users get the non-owner variant.
     */
    public void doMore() {
        if (LoginHelper.login(getActivity(), false)) {
            if (wAnswersEntity != null) {
                if (wAnswersEntity.getIs_mine() == 0) {
                    moreSettingDialog.showTypeByUserStatus(false);
                } else {
                    moreSettingDialog.showTypeByUserStatus(true);
                }
            }

        } else {
            moreSettingDialog.showTypeByUserStatus(false);
        }

    }

    /**
     * Passes the answer's three share payloads to the share helper; it does nothing before the
     * detail has loaded.
     */
    public void shareAns() {
        if (wAnswersEntity != null) {
            UmengShareUtil.getStance(getActivity()).shareContent(wAnswersEntity.getShare_weixin(), wAnswersEntity.getShare_weibo(), wAnswersEntity.getShare_pyq());
        }
    }

    /**
     * Runs after each successful detail load. It replaces the shared question and answer fields
     * and resets every header view from server data, so reloads overwrite any local changes made
     * earlier.
     */
    public void buildHeadData(WAnswerDetailEntity answerDetailEntity) {
        if (answerDetailEntity != null) {
            // 按图片原始宽高比例设置图片显示大小
            try {
                // images_size is "width x height", split on "x". Example: "800x600" on a 1080 px
                // screen at density 3 gives 1080 - 60 = 1020 px wide and 1020 * 600 / 800 = 765 px
                // high. A parse failure is caught and ignored, which keeps the 3:5 default.
                String images_size = answerDetailEntity.getAnswer().getImages_size();
                YouAskLog.printMsg("images_size--------------------:" + images_size);
                if (!TextUtils.isEmpty(images_size)) {
                    String[] imagesize = images_size.split("x");
                    if (imagesize != null && imagesize.length == 2) {
                        int width = Integer.parseInt(imagesize[0]);
                        int height = Integer.parseInt(imagesize[1]);
                        YouAskLog.printMsg("宽乘以高:" + width + "X" + height);
                        // 设置图片比例
                        if (width > 0 && height > 0) {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivimg.getLayoutParams();
                            int screenWidth = MainApplication.getInstance().getScreenWidth() - DensityUtil.dip2px(getActivity(), 20.0F);
                            params.height = screenWidth * height / width;
                            params.width = screenWidth;
                            ivimg.setLayoutParams(params);
                        }
                    }
                }
            } catch (Exception e) {
            }
            if (answerDetailEntity.getComments() != null) {
                // The list is cleared before the new comments are set. A null comment list leaves
                // the previous rows in place.
                wAnswerBottomCommentAdapter.clear();
                wAnswerBottomCommentAdapter.setList(answerDetailEntity.getComments(), true);
            }
            wQuestionEntity = answerDetailEntity.getQuestion();
            wAnswersEntity = answerDetailEntity.getAnswer();
            // The adopt row is hidden unless the current user's id string equals the question
            // creator's. Nothing in this class makes it visible again.
            if (!MainApplication.getInstance().getUserId_2().equals(wQuestionEntity.getCreate_user() + "")) {
                rlcaiNa.setVisibility(View.GONE);
            }

            tvansTitle.setText(SpannableStringBuilderUnits.addAppend(wQuestionEntity.getContent(), "原问题:", getActivity()));
            if (wAnswersEntity != null) {

                // A positive comment count shows "共N条追问", for example "共3条追问". Otherwise the empty
                // placeholder is shown in its place.
                if (wAnswersEntity.getComment_count() > 0) {
                    tvappendask.setVisibility(View.VISIBLE);
                    llnochase.setVisibility(View.GONE);
                    tvappendask.setText("共" + wAnswersEntity.getComment_count() + "条追问");
                } else {
                    llnochase.setVisibility(View.VISIBLE);
                    tvappendask.setVisibility(View.GONE);
                }
                if (wAnswersEntity.getAdopted() == 1) {
                    TextDrawableLeftUnits.setDrawableTop(getActivity(), ftvcaiNa, R.drawable.btn_caina_select_flag);
                    if (isAdded()) {
                        ftvcaiNa.setTextColor(getResources().getColor(R.color.blue));
                    }
                } else {
                    TextDrawableLeftUnits.setDrawableTop(getActivity(), ftvcaiNa, R.drawable.btn_caina_normal_flag);
                    if (isAdded()) {
                        ftvcaiNa.setTextColor(getResources().getColor(R.color.index_adapter_subtitlecolor));
                    }
                }
                // The rewarder count shown is the size of the users list; with no users the line
                // is hidden, but its text still reads 0.
                if (wAnswersEntity.getUsers() != null && wAnswersEntity.getUsers().size() > 0) {
                    hotNewsGridAdapter.setList(wAnswersEntity.getUsers(), true);
                    tvchaseCountInfo.setVisibility(View.VISIBLE);
                    tvchaseCountInfo
                            .setText(Html.fromHtml("<font color='#D50000'>" + wAnswersEntity.getUsers().size() + "</font>" + "<font color='#797e89'>人打赏</font>"));
                } else {
                    tvchaseCountInfo.setVisibility(View.GONE);
                    tvchaseCountInfo.setText(Html.fromHtml("<font color='#D50000'>0</font>" + "<font color='#797e89'>人打赏</font>"));
                }
                // An is_mine of 0 hides the edit row. Other values leave its visibility as the
                // layout defines it, and the host is told the result either way.
                if (wAnswersEntity.getIs_mine() == 0) {
                    rledit.setVisibility(View.GONE);
                    if (mineListener != null) {
                        mineListener.inmine(false);
                    }

                } else {
                    if (mineListener != null) {
                        mineListener.inmine(true);
                    }

                }
                // The button style follows zan_flag from the server. The toggle handler above
                // repeats the same drawables and colors.
                if (wAnswersEntity.getZan_flag() == 1) {
                    TextDrawableLeftUnits.setDrawableLeft(getActivity(), ivzhan, R.drawable.btn_caina_press);
                    if (isAdded()) {
                        ivzhan.setTextColor(getResources().getColor(R.color.youwen_nick_color));
                    }
                } else {
                    TextDrawableLeftUnits.setDrawableLeft(getActivity(), ivzhan, R.drawable.btn_caina_normal);
                    if (isAdded()) {
                        ivzhan.setTextColor(getResources().getColor(R.color.index_adapter_subtitlecolor));
                    }
                }
                tvName.setText(wAnswersEntity.getUser_name());
                tvAddress.setText(wAnswersEntity.getUser_desc());
                ImageLoaderUtil.display(vivheadview, wAnswersEntity.getHead_photo(), R.drawable.list_item_default_bg);
                ftvcontentintro.setText(wAnswersEntity.getContent());
                tvTime.setText("更新于" + wAnswersEntity.getUpdate_time());
                tvcomment.setText("评论");
                ivzhan.setText(wAnswersEntity.getZan_count() + "");
                // The badge is shown only when verified_type is 1.
                if (wAnswersEntity.getVerified_type() == 1) {
                    imgExperts.setVisibility(View.VISIBLE);
                } else {
                    imgExperts.setVisibility(View.GONE);
                }

                // When has_image is 0 the image is hidden, together with the box sized above.
                if (wAnswersEntity.getHas_image() == 0) {
                    ivimg.setVisibility(View.GONE);
                } else {
                    ivimg.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.display(ivimg, wAnswersEntity.getImages(), R.drawable.big_default_bglittle);
                }

                // When show_reward_flag is 2, this runs after the rewarder text above, so its
                // message replaces the count. setClickable(false) comes after the click listener
                // set in initView, so the reward button stops responding.
                if (wAnswersEntity.getShow_reward_flag() == 2) {
                    tvchaseCountInfo.setVisibility(View.VISIBLE);

                    ivChaseEveryOne.setImageResource(R.drawable.chase_error);
                    tvchaseCountInfo.setText(Html
                            .fromHtml("<font color='#797e89'>" + (wAnswersEntity.getIs_mine() == 1 ? "您" : "TA") + "未绑定支付宝账号,暂不能被打赏</font>"));
                    ivChaseEveryOne.setClickable(false);
                }

            }
            // Runs even when the answer is null; initCollection checks for that itself.
            initCollection();
        }
    }

    private TextView tvedit;
    private RelativeLayout rledit;
    private RelativeLayout rllayout = null;
    // 点赞点击次数，超过上限后不再请求
    private int clickCount = 0;
    private LinearLayout llnochase = null;
    private ScrollView sview = null;
    private WAnswerBottomCommentAdapter wAnswerBottomCommentAdapter = null;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any comment row opens the same follow-up screen for this answer, whichever comment was
        // tapped; only a null item is ignored.
        WCommentChildEntity childEntity = (WCommentChildEntity) wAnswerBottomCommentAdapter.getItem(position);
        if (childEntity != null) {
            if (LoginHelper.login(getActivity(), true)) {
                FragmentParamEntity fragmentParamEntity = new FragmentParamEntity();
                fragmentParamEntity.setId(answer_id);
                fragmentParamEntity.setTitle("追问");
                fragmentParamEntity.setEntity(wAnswersEntity.getUser_name());
                fragmentParamEntity.setType(60006);
                SkipToActivity.skipToByType(fragmentParamEntity, getActivity());
            }
        }

    }

    /**
     * Chooses the selected or normal icon from star_flag, where 1 means selected. It runs after
     * each detail load and after each successful collection toggle.
     */
    public void initCollection() {
        if (wAnswersEntity != null) {
            if (wAnswersEntity.getStar_flag() == 1) {
                TextDrawableLeftUnits.setDrawableTop(getActivity(), tvCollection, R.drawable.btn_shoucan_select);
            } else {
                TextDrawableLeftUnits.setDrawableTop(getActivity(), tvCollection, R.drawable.btn_shoucan_normal);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is compared to the literal 200, not to Activity.RESULT_OK, so the editor
        // has to return 200 for the reload to happen.
        if (requestCode == RequestCode.EDIT_RESULTANSWER && resultCode == 200) {
            boolean editstatus = data.getBooleanExtra("editstatus", false);
            if (editstatus) {
                // Setting the global flag also makes the next onResume reload the detail.
                MainApplication.getInstance().setRefreshUI(true);
                requestAnsDetailAction.executeDetail(answer_id);
            }
        }
    }

    /**
     * 显示赞数，数量不大于0时返回空串
     */
    public String showZanCountValues(int count) {
        // For example, 3 gives "3", while 0 or a negative count gives an empty string.
        return count > 0 ? count + "" : "";
    }

    @Override
    public void onDestroy() {
        // Both receivers registered in onActivityCreated are removed here, against the same
        // activity.
        super.onDestroy();
        // 注销广播
        unregisterBroadCastreceiver();
        unregisterBroad();
    }

    /**
     * Implemented by the host. inmine reports whether the loaded answer is the user's own, and
     * deleteSuccess reports a finished delete.
     */
    public interface IISMineListener {
        public void inmine(boolean isMine);

        public void deleteSuccess();
    }

    /**
     * 打赏用户点击事件
     */
    public class ChaseOnItemClickEvent implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The grid adapter's item at the tapped position gives the rewarder id; that user's
            // page opens with the anonymous flag 0.
            WUserChildEntity childEntity = (WUserChildEntity) hotNewsGridAdapter.getItem(position);
            SkipToActivity.skipToUserMainPageByType("TA的主页", 60014, getActivity(), childEntity.getId(), 0);
        }
    }

    private CreateAnswerRewardAction createAnswerRewardAction = null;

    /**
     * 创建打赏预支付
     */
    public void createPrePay() {
        // Built once in initView. Each createReward call later reuses this action and its
        // listener.
        createAnswerRewardAction = new CreateAnswerRewardAction(getActivity());
        createAnswerRewardAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {
                mPostingdialog = new ECProgressDialog(getActivity(), R.string.createweixin);
                mPostingdialog.show();
            }

            @Override
            public void onPostExecute() {
                mPostingdialog.dismiss();
                WRequestResultEntity wRequestResultEntity = (WRequestResultEntity) createAnswerRewardAction.getData();
                if (wRequestResultEntity != null) {
                    if (wRequestResultEntity.getError_code() == 0) {
                        // On success the result carries prepared order info, which is handed
                        // straight to the payment SDK.
                        final PrePayBean bean = wRequestResultEntity.getAlipay();
                        if (bean != null) {
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(getActivity());
                                    // pay blocks until the payment UI finishes, which is why it
                                    // runs on the worker thread started below. Its result string
                                    // goes to mHandler as a SDK_PAY_FLAG message.
                                    String result = alipay.pay(bean.getOrder_info());
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            // 在子线程中调用支付
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    }
                }
            }
        });
    }

    /**
     * 支付宝支付结果处理
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case SDK_PAY_FLAG: {
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.getResult();
                // The status string inside the SDK result decides which of the three outcomes
                // below applies.
                String resultStatus = payResult.getResultStatus();
                // resultStatus 为9000代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Reloads the detail so the rewarder list and count include the new payment.
                    requestAnsDetailAction.executeDetail(answer_id);
                    ToastView.showToast("支付成功");
                } else {
                    // “8000”代表支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        ToastView.showToast("支付结果确认中");

                    } else {
                        // 其他值视为支付失败
                        ToastView.showToast("支付失败");
                    }
                }
                break;
            }
            default:
                break;
            }
        }
    };

    /**
     * 注册支付状态广播
     */
    public void registerBroad() {
        // Listens for the "paystatus" action. PayStatus reloads the detail when the broadcast
        // carries code 0.
        payStatus = new PayStatus();
        IntentFilter filter = new IntentFilter();
        filter.addAction("paystatus");
        getActivity().registerReceiver(payStatus, filter);
    }

    /**
     * 注销支付状态广播
     */
    public void unregisterBroad() {
        getActivity().unregisterReceiver(payStatus);
    }

    /**
     * A missing "code" extra reads as 0, so such a broadcast also triggers a reload; any other
     * code is ignored.
     */
    public class PayStatus extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int code = intent.getIntExtra("code", 0);
            if (code == 0) {
                requestAnsDetailAction.executeDetail(answer_id);
            }
        }
    }

}
