/*
 * Shows the pending questions passed in its arguments as a vertical list and lets the host edit
 * and send them. Tapping a row opens a dialog prefilled with that question; confirming hands the
 * edited text, the question id and the user id to the ISendListener set by the host, then removes
 * the row. The host can also remove rows by id through doRemoveHasSend and append rows through
 * doHandelNewMsg. Both of these need onActivityCreated to have built the adapter first.
 */
package com.caltarel.youwen.live.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.caltarel.util.KeyBroadTools;
import com.caltarel.youwen.R;
import com.caltarel.youwen.live.adapter.RecycleListAdapter;
import com.caltarel.youwen.live.entity.QuestionListBean;
import com.caltarel.youwen.live.entity.WsBaseResult;

import java.util.List;

public class AdminFragment extends Fragment {
    View parentView = null;
    RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    List<QuestionListBean> mDatas = null;
    private RecycleListAdapter mRefreshAdapter;
    /**
     * Stays null until the host calls setiSendListener; while it is null, confirming the dialog
     * still removes the row but sends nothing.
     */
    private ISendListener iSendListener = null;

    public ISendListener getiSendListener() {
        return iSendListener;
    }

    public void setiSendListener(ISendListener iSendListener) {
        this.iSendListener = iSendListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.recyce_layout, null);
        return parentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment must be created with arguments that hold a parcelable list under
        // "questionList". That list object goes straight to the adapter.
        mDatas = getArguments().getParcelableArrayList("questionList");
        initView();
        initData();
        // Runs after initData has attached the adapter, so the list opens scrolled to its last
        // row.
        mRecyclerView.scrollToPosition(mRefreshAdapter.getItemCount() - 1);
    }

    private void initView() {
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.recyclerView);
    }

    private void initData() {
        initRecylerView();
    }

    /**
     * 初始化RecycleView
     */
    private void initRecylerView() {
        mRefreshAdapter = new RecycleListAdapter(getActivity(), mDatas);
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Each row tap passes that row's bean and position into showDialog.
        mRefreshAdapter.setRecycleViewOnitemClickListener(new RecycleListAdapter.RecycleViewOnitemClickListener() {

            @Override
            public void callBackOnItemClick(int position, QuestionListBean bean) {
                showDialog(bean, position);
            }

        });
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mRefreshAdapter);
    }

    /**
     * 显示编辑问题的对话框，确认后发送内容并移除该条
     */
    public void showDialog(final QuestionListBean bean, final int position) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_layout, null);
        final EditText editText = (EditText) view.findViewById(R.id.etcontent);
        editText.setText(bean.getContent());
        TextView tvcancle = (TextView) view.findViewById(R.id.tvcancle);
        TextView tvsure = (TextView) view.findViewById(R.id.tvsure);
        // Puts the cursor after the prefilled text so typing continues at its end.
        editText.setSelection(editText.getText().toString().length());

        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).create();

        tvcancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });

        tvsure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (iSendListener != null) {
                    // The question id is turned into a decimal string for the listener, while the
                    // user id passes through as an int.
                    iSendListener.sendContent(editText.getText().toString(), bean.getId() + "", bean.getUser_id());
                }
                // Hides the soft keyboard before the dialog is dismissed.
                KeyBroadTools.closeKeybord(editText, getContext());
                // Removes the row by its question id, since the list may have shifted while the dialog was open.
                mRefreshAdapter.removeItemByQuestionId(bean.getId());
                dialog.dismiss();
            }

        });

        dialog.show();
    }

    public void doRemoveHasSend(String question_id) {

        // An empty or null id becomes "0" so Integer.valueOf does not fail on it; a non-numeric id
        // such as "a1" still throws NumberFormatException.
        if (TextUtils.isEmpty(question_id)) {
            question_id = "0";
        }
        mRefreshAdapter.removeItemByQuestionId(Integer.valueOf(question_id));
    }

    public void doHandelNewMsg(WsBaseResult msg) {
        // Appends one row to the adapter and scrolls so it shows as the last item.
        QuestionListBean questionListBean = new QuestionListBean();
        mRefreshAdapter.addNewMsg(questionListBean);
        mRecyclerView.scrollToPosition(mRefreshAdapter.getItemCount() - 1);
    }

    /**
     * Implemented by the host to deliver an edited question; questionId arrives as a string, for
     * example 42 becomes "42".
     */
    public interface ISendListener {
        public void sendContent(String content, String questionId, int userId);
    }

}
