/*
 * Shows the comment thread under one answer and lets the user post a follow-up or reply, like,
 * copy, report or delete comments. onActivityCreated wires three actions, each reporting back
 * through its own TaskListener: ansCommentAction loads pages of comments, commentDeleteAction
 * deletes or toggles likes, and sendContentAction posts a comment or a report. One shared option
 * dialog and one delete dialog carry the tapped comment and its row position between these steps.
 * The fields answer_id, comment_id and chase_flag decide where the next post goes, and every
 * successful change sets the application-wide refresh flag so other lists reload.
 */
package com.caltarel.youwen.fragment;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.chinainternetthings.action.BaseAction;
import com.chinainternetthings.view.UIAlertView;
import com.caltarel.youwen.help.KeyboardManager;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.AnsCommentAction;
import com.caltarel.youwen.action.AnsCommentDeleteAction;
import com.caltarel.youwen.action.SendContentAction;
import com.caltarel.youwen.activity.WZuiWenActivity;
import com.caltarel.youwen.adapter.WCommentAdapter;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.GeneralChildListEntity;
import com.caltarel.youwen.bean.UserChildEntity;
import com.caltarel.youwen.bean.WCommentChildEntity;
import com.caltarel.youwen.bean.WCommentListEntity;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.dialogview.DeleteCommentDialog;
import com.caltarel.youwen.dialogview.GeneralViewDialog;
import com.caltarel.youwen.dialogview.InitViewDataUnits;
import com.caltarel.youwen.dialogview.DialogType;
import com.caltarel.youwen.file.SharedPreferencesBase;
import com.caltarel.youwen.help.LoginHelper;
import com.caltarel.youwen.inter.comm.EditChangedListener;
import com.caltarel.youwen.inter.comm.IMainCommFirstListener;
import com.caltarel.youwen.util.ClipboardManagerUnits;
import com.caltarel.youwen.util.ListOrStringDoHandel;
import com.caltarel.youwen.widget.ToastView;
import com.caltarel.youwen.widget.ToastViewCenter;

import net.caltarel.youwen.fragmentmanager.SkipToActivity;

public class WCommentFragment extends CommBaseFragment implements View.OnClickListener {
    private WCommentAdapter itemAdapter = null;

    private AnsCommentAction ansCommentAction = null;

    private AnsCommentDeleteAction commentDeleteAction = null;

    private TextView tvsend = null;

    private EditText etcontent = null;

    private GeneralViewDialog generalViewDialog = null;

    private DeleteCommentDialog deleteCommentDialog = null;

    private WCommentListEntity wCommentListEntity;

    /**
     * Defaults to "0" when the no-argument constructor is used; it is sent both when loading the
     * list and when posting.
     */
    private String answer_id = "0";

    /**
     * Id of the comment being replied to; it starts as the constructor value, is replaced whenever
     * a row's reply button is tapped, and is sent as a string with each post.
     */
    private int comment_id = 0;

    /**
     * "1" posts as a follow-up question and "0" as a reply; it becomes "0" when modelType is 1 or
     * a reply is tapped, and nothing in this class sets it back to "1".
     */
    private String chase_flag = "1";

    private SendContentAction sendContentAction = null;

    private String wanswer_name = "";

    private UIAlertView alertView;

    /**
     * Only the value 1 switches the input to reply mode; any other value keeps follow-up mode.
     */
    private int modelType = 0;

    /**
     * Leaves every field at its default: answer id "0", an empty name and follow-up mode.
     */
    public WCommentFragment(){

    }

    public WCommentFragment(String answer_id, String wanswer_name, int modelType,
            int comment_id) {
        this.answer_id = answer_id;
        this.wanswer_name = wanswer_name;
        this.modelType = modelType;
        this.comment_id = comment_id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.comment_fragment, null);
        super.initXListView(view);
        super.initNotDataView(view);
        // 设置透明
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView.setDivider(null);
        // This one action serves two requests, told apart by getDoType: 1 is a delete and 2 is a
        // like toggle. The row position is stored on the action before each request so that the
        // callback knows which row to change.
        commentDeleteAction = new AnsCommentDeleteAction(getActivity());
        commentDeleteAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute() {
                // A deleted comment is removed from the adapter only when error_code is 0; a null
                // result shows nothing at all.
                if (commentDeleteAction.getDoType() == 1) {
                    WRequestResultEntity wRequestResultEntity = (WRequestResultEntity) commentDeleteAction
                            .getData();
                    if (wRequestResultEntity != null
                            && wRequestResultEntity.getError_code() == 0) {
                        itemAdapter.getAlObjects().remove(
                                commentDeleteAction.getDeleteposition());
                        itemAdapter.notifyDataSetChanged();
                        ToastView.showToast("删除成功");
                        MainApplication.getInstance().setRefreshUI(true);
                    } else if (wRequestResultEntity != null) {
                        ToastView.showToast(wRequestResultEntity
                                .getError_msg());
                    }
                } else if (commentDeleteAction.getDoType() == 2) {
                    WRequestResultEntity wRequestResultEntity = (WRequestResultEntity) commentDeleteAction
                            .getData();
                    if (wRequestResultEntity != null) {
                        if (wRequestResultEntity.getError_code() == 0) {
                            // The adapter row takes the new like state stored on the action when
                            // the request was sent.
                            itemAdapter.updateItem(commentDeleteAction
                                    .getDeleteposition(),
                                    commentDeleteAction.getZan_flag());
                        } else {
                            ToastView.showToast(wRequestResultEntity
                                    .getError_msg());
                        }

                    }
                }
            }
        });
        // getIns hands back a shared dialog instance, so the listener set here is the one used for
        // every delete confirmation.
        deleteCommentDialog = DeleteCommentDialog.getIns(getActivity());
        deleteCommentDialog
                .setDeleteAnsCommentListener(new DeleteCommentDialog.IDeleteAnsCommentListener() {

                    @Override
                    public void deleteAnsCommentById(
                            WCommentChildEntity wCommentChildEntity) {
                        // The dialog's position comes from the option dialog, so a delete
                        // confirmed here removes the same row that was tapped.
                        commentDeleteAction
                                .setDeleteposition(deleteCommentDialog
                                        .getPosition());
                        commentDeleteAction
                                .executeDelete(wCommentChildEntity.getId());
                    }
                });
        tvsend = (TextView) getView().findViewById(R.id.tvsend);
        etcontent = (EditText) getView().findViewById(R.id.etcontent);
        // The same "max_comment_length" preference value both hard-limits the input and is passed
        // to EditChangedListener.
        etcontent
                .setFilters(new InputFilter[] { new InputFilter.LengthFilter(
                        SharedPreferencesBase.getInstance(getActivity())
                                .getIntParams("max_comment_length")) });
        etcontent.addTextChangedListener(new EditChangedListener(etcontent,
                null, SharedPreferencesBase.getInstance(getActivity())
                        .getIntParams("max_comment_length")));
        // The hint defaults to follow-up wording and is overwritten below for reply mode.
        etcontent.setHint("追问" + wanswer_name + ":");
        if (modelType == 1) {
            etcontent.setHint("回复" + wanswer_name + ":");
            chase_flag = "0";
        }
        alertView = (UIAlertView) getView().findViewById(
                R.id.alertView);
        // Every edit resets the send label to the gray color.
        etcontent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvsend.setTextColor(getResources().getColor(R.color.gray_color));
            }
        });
        // getDoType 0 is posting a comment and 1 is reporting one; only a post shows the progress
        // view, while reports answer with a toast.
        sendContentAction = new SendContentAction(getActivity());
        sendContentAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {
                if (sendContentAction.getDoType() == 0) {
                    alertView.showProgress("提交中...");
                }
            }

            @Override
            public void onPostExecute() {
                Object object = sendContentAction.getData();
                WRequestResultEntity wRequestResultEntity = (WRequestResultEntity) object;
                if (sendContentAction.getDoType() == 0) {
                    if (wRequestResultEntity != null) {
                        if (wRequestResultEntity.getError_code() == 0) {
                            // After a successful post the input is cleared, the server's
                            // prompt_msg is shown (or the default text when it is empty), and the
                            // list reloads from its first page.
                            etcontent.setText("");
                            alertView.show(
                                    R.drawable.request_success,
                                    TextUtils.isEmpty(wRequestResultEntity
                                            .getPrompt_msg()) ? "发表评论成功"
                                            : wRequestResultEntity
                                                    .getPrompt_msg());
                            startRefresh();
                            MainApplication.getInstance().setRefreshUI(true);
                        } else {
                            alertView
                                    .show(R.drawable.network_error, wRequestResultEntity
                                            .getError_msg());
                        }

                    }
                } else if (sendContentAction.getDoType() == 1) {
                    if (wRequestResultEntity != null
                            && wRequestResultEntity.getError_code() == 0) {
                        ToastView.showToast("举报成功");
                    } else if (wRequestResultEntity != null) {
                        ToastView.showToast(wRequestResultEntity.getError_msg());
                    }

                }

            }
        });
        tvsend.setOnClickListener(this);
        // The one dialog serves three menus, distinguished by the type passed back to backoper,
        // and the tapped comment travels with it through setObject and getObject.
        generalViewDialog = GeneralViewDialog.getIns(getActivity());
        generalViewDialog.initView();
        generalViewDialog
                .setGeneralBackListener(new GeneralViewDialog.IGeneralBackListener() {

                    @Override
                    public void backoper(int position, int type,
                            GeneralChildListEntity generalEntity) {
                        WCommentChildEntity wCommentChildEntity = (WCommentChildEntity) generalViewDialog
                                .getObject();
                        if (type == DialogType.DIALOG_COMMENT) {
                            // In the menu for other users' comments, choice 0 copies the text and
                            // choice 1 fills the same dialog with report reasons and shows it
                            // again, re-attaching the comment so the report branch can read it.
                            if (position == 1) {
                                generalViewDialog
                                        .buildData(InitViewDataUnits.getIns()
                                                .initJubaoData());
                                generalViewDialog.setObject(wCommentChildEntity);
                                generalViewDialog.show();
                            } else if (position == 0) {
                                ClipboardManagerUnits.clipboardManager(
                                        getActivity(),
                                        wCommentChildEntity.getContent());
                                ToastViewCenter.showToastCenter("复制成功");
                                generalViewDialog.dialog.dismiss();
                            }
                        } else if (type == DialogType.DIALOG_JUBAO) {
                            generalViewDialog.dialog.dismiss();
                            // In the report menu, choice 3 opens WZuiWenActivity with type 2 and
                            // the comment id; any other choice sends the reason's title as the
                            // report text.
                            if (position == 3) {
                                WZuiWenActivity.launcher(getActivity(), "举报",
                                        2, wCommentChildEntity.getId());
                            } else {
                                sendContentAction.executeReportComment(""
                                        + wCommentChildEntity.getId(),
                                        generalEntity.getTitle(), "", "");
                            }

                        } else if (type == DialogType.DIALOG_MY_COMMENT) {
                            // In the menu for the user's own comments, choice 0 copies the text
                            // and choice 1 opens the delete confirmation, passing along the row
                            // position.
                            generalViewDialog.dialog.dismiss();
                            if (position == 0) {
                                ClipboardManagerUnits.clipboardManager(
                                        getActivity(),
                                        wCommentChildEntity.getContent());
                                ToastViewCenter.showToastCenter("复制成功");
                            } else if (position == 1) {
                                deleteCommentDialog
                                        .setPosition(generalViewDialog
                                                .getPosition());
                                deleteCommentDialog
                                        .initView(wCommentChildEntity);
                                deleteCommentDialog.show();
                            }

                        }

                    }
                });
        ansCommentAction = new AnsCommentAction(getActivity());
        ansCommentAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute() {
                Object object = ansCommentAction.getData();
                if (object != null) {
                    wCommentListEntity = (WCommentListEntity) object;
                    if (wCommentListEntity != null) {
                        // A refresh clears the old rows before the new page is added; loading more
                        // keeps them.
                        if (isRefresh) {
                            itemAdapter.clear();
                        }
                        if (wCommentListEntity.getComments() != null
                                && wCommentListEntity.getComments().size() > 0) {
                            uiNotDataView.gone();
                            itemAdapter.setList(
                                    wCommentListEntity.getComments(), isRefresh);
                        } else {
                            // When the page holds no comments, the no-comment image and text are
                            // shown.
                            uiNotDataView
                                    .setShowText(getString(R.string.nodata_comment));
                            uiNotDataView.getIvshownodataview().setImageResource(
                                    R.drawable.no_comment_icon);
                            uiNotDataView.show();
                        }
                    }
                    // has_more 0 hides the load-more footer; any other value keeps it.
                    if (wCommentListEntity.getHas_more() == 0) {
                        showLoadMore(false);
                    } else {
                        showLoadMore(true);
                    }
                    stopRefresh();
                } else {
                    // Without data the refresh stops, and the empty view appears only when
                    // refreshing and hasData(itemAdapter) returns true.
                    stopRefresh();
                    if (isRefresh && hasData(itemAdapter)) {
                        uiNotDataView.show();
                    }
                }
            }
        });
        // The adapter is created before startRefresh below, so it exists by the time the list
        // callback runs.
        itemAdapter = new WCommentAdapter(getActivity());
        setAdater(itemAdapter);
        itemAdapter.setPressUpListener(new WCommentAdapter.IPressUpListener() {

            @Override
            public void pressUp(WCommentChildEntity childEntity, int position) {
                // Tapping like sends the opposite state: a zan_flag of 1 sends 0 and any other
                // value sends 1.
                commentDeleteAction.setDeleteposition(position);
                commentDeleteAction.executePress(childEntity.getId(),
                        childEntity.getZan_flag() == 1 ? 0 : 1);
            }

            @Override
            public void recomm(WCommentChildEntity childEntity) {
                // Reply mode targets the tapped comment on the next send and opens the soft
                // keyboard on the input.
                etcontent.setHint("回复" + childEntity.getUser_name() + ":");
                comment_id = childEntity.getId();
                chase_flag = "0";
                KeyboardManager.getStance().showSoftKeyboard(getActivity(),
                        etcontent.getApplicationWindowToken());
            }
        });
        // Loads the first page once all the actions and listeners are in place.
        startRefresh();
        itemAdapter.setMainCommFirstListener(new IMainCommFirstListener() {

            @Override
            public void headonclick(int userid, int isanswer) {
                SkipToActivity.skipToUserMainPageByType("TA的主页",
                        60014, getActivity(), userid,
                        isanswer);
            }

            @Override
            public void commfirst(int comment, int type) {

            }
        });
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void startRefresh() {
        super.startRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
            long arg3) {
        try {
            // List positions run one ahead of adapter indices, so position 1 maps to item 0. Any
            // exception, such as a tap outside the items, is swallowed and nothing opens.
            WCommentChildEntity wCommentChildEntity = (WCommentChildEntity) itemAdapter
                    .getItem(position - 1);
            // Only a logged-in author of the tapped comment gets the own-comment menu with delete;
            // everyone else gets the general menu.
            if (LoginHelper.login(getActivity(), false)) {
                generalViewDialog.setPosition(position - 1);
                UserChildEntity userChildEntity = MainApplication.getInstance()
                        .getUserModel();
                if (userChildEntity.getId() == wCommentChildEntity
                        .getCreate_user()) {
                    generalViewDialog.buildData(InitViewDataUnits.getIns()
                            .initCommentMyListData());
                } else {
                    generalViewDialog.buildData(InitViewDataUnits.getIns()
                            .initCommentListData());
                }

            } else {
                generalViewDialog.buildData(InitViewDataUnits.getIns()
                        .initCommentListData());
            }
            generalViewDialog.setObject(wCommentChildEntity);
            generalViewDialog.show();
        } catch (Exception e) {
        }

    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        uiNotDataView.gone();
        // Requests 10 comments at a time. A refresh sends no ids, while loading more sends the ids
        // of the comments already shown, joined by doCommentIdsToString.
        ansCommentAction.executeCommentList(answer_id, "10",
                isRefresh ? "" :
                    ListOrStringDoHandel.doCommentIdsToString(itemAdapter.getAlObjects()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvsend) {
            // Posting goes ahead only when LoginHelper.login returns true and the input is not
            // empty; the text is trimmed before sending.
            if (LoginHelper.login(getActivity(), true)) {
                if (TextUtils.isEmpty(etcontent.getText().toString())) {
                    ToastView.showToast("请写下您的评论");
                } else {
                    KeyboardManager.getStance().hidenSoftKeyboard(
                            getActivity(), etcontent.getApplicationWindowToken());
                    sendContentAction.executeAskagain(answer_id, etcontent
                            .getText().toString().trim(), ""+comment_id, chase_flag);
                }
            }
        }
    }
}
