/*
 * Shows the live Q&A chat log of one hotspot in a pull-to-refresh list. Created through instance,
 * it reads the hotspot id and role from its arguments and builds a LiveQaAdapter. It then posts
 * the hotspot id, together with the ids of entries already shown, to the chat log endpoint. The
 * mIsRefresh flag, set by the two refresh callbacks, decides which indicator is finished and
 * whether returned entries replace the list or are inserted at its top. Ids from loaded batches
 * and from saveNewChat collect in mCacheChatIds and are sent as exclusions under "ex".
 */
package com.caltarel.youwen.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.caltarel.comm.net.BaseCallBack;
import com.caltarel.comm.net.SmartHttpClient;
import com.caltarel.util.ListUtil;
import com.caltarel.youwen.R;
import com.caltarel.youwen.live.adapter.LiveQaAdapter;
import com.caltarel.youwen.live.entity.LiveQuestEntity;
import com.caltarel.youwen.live.entity.LiveQuestionResult;
import com.caltarel.youwen.units.AppWebViewCookieUtils;
import com.caltarel.youwen.widget.decoration.HorizontalDividerItemDecoration;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

import timber.log.Timber;

/**
 * 现场qa的fragment
 */
public class LiveChatFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {

    RecyclerView mRecyclerView;
    SmartRefreshLayout mSmartRefreshLayout;
    BaseMultiItemQuickAdapter mAdapter;
    /**
     * 热点id
     */
    private int mHotSportId = 0;
    /**
     * -1 until initBundle reads the role. 0 is the only role for which an empty replacing load
     * shows the no-data message.
     */
    private int mRole = -1;
    private Context mContext;
    /**
     * 获取聊天内容
     */
    private String mQaUrl;
    /**
     * 是否是正在刷新列表
     */
    boolean mIsRefresh = true;

    /**
     * Chat log ids already added to the list; only onLoadMore clears it.
     */
    Set <Long> mCacheChatIds = new HashSet<>();

    /**
     * Both values go into the arguments under "hotId" and "role", the keys initBundle reads back.
     */
    public static LiveChatFragment instance(int hotSportId, int role) {
        LiveChatFragment fragment = new LiveChatFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("hotId", hotSportId);
        bundle.putInt("role", role);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_questions_layout, null);
        mSmartRefreshLayout = root.findViewById(R.id.refreshLayout);
        mRecyclerView = root.findViewById(R.id.recyclerView);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        // initRecycerView runs later, from onActivityCreated, and turns load-more off again.
        mSmartRefreshLayout.setEnableLoadMore(true);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        mQaUrl = "https://app.service.example/rest90/hotspot/v1/chatlog";
        initBundle(getArguments());
        initRecycerView();
        loadChatList();
    }


    public void initBundle(Bundle bundle) {
        if (bundle != null) {
            mHotSportId = bundle.getInt("hotId");
            // A bundle missing a key yields 0 for it; with no bundle at all the field defaults 0
            // and -1 stay.
            mRole = bundle.getInt("role");

        }
    }

    private void initRecycerView() {
        mAdapter = new LiveQaAdapter(mRecyclerView);
        ((LiveQaAdapter) mAdapter).setRole(mRole);
        final LinearLayoutManager llm = new LinearLayoutManager(mContext);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(llm);
        final HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.
                Builder(mContext).colorResId(R.color.transparent).sizeResId(R.dimen.
                decoration_height_5).build();
        mRecyclerView.addItemDecoration(decoration);
        // Reply clicks reach the host activity only if it implements OnReplyClickListener;
        // otherwise no reply listener is set here.
        if (mContext instanceof LiveQaAdapter.OnReplyClickListener) {
            ((LiveQaAdapter) mAdapter).setOnReplyClickListener((LiveQaAdapter.OnReplyClickListener) mContext);
        }

        mSmartRefreshLayout.setEnableLoadMore(false);
    }


    private void loadChatList() {
        // HashSet.toString gives a bracketed list, so a set holding 3 and 7 yields "[3, 7]", which
        // is sent as "3, 7"; an empty set yields "[]", which becomes an empty string.
        String exceptionLogIds = mCacheChatIds.toString();
        if (!TextUtils.isEmpty(exceptionLogIds)) {
            exceptionLogIds = exceptionLogIds.replace("[", "").replace("]", "");
            Log.i("Dson", "exceptionLogIds==" + exceptionLogIds);
        }

        // Posts the hotspot id and the excluded ids with the cookie read by AppWebViewCookieUtils.
        // An error code and a network failure both end in showResultError.
        SmartHttpClient.newBuilder().post().addParam("hotspot_id", mHotSportId).addParam("ex", exceptionLogIds).url(mQaUrl).
                cookie("Cookie", AppWebViewCookieUtils.readCookie(mContext)).build().enqueue(new BaseCallBack<LiveQuestionResult>() {
            @Override
            public void onSuccess(LiveQuestionResult liveQuestionResult) {
                showResultSucc(liveQuestionResult);
            }

            @Override
            public void onError(int code) {
                showResultError();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                showResultError();
            }
        });
    }

    /**
     * 接口请求成功
     *
     * @param questionResult
     */
    private void showResultSucc(LiveQuestionResult questionResult) {
        // A null result returns without finishing either indicator or showing a message.
        if (questionResult != null) {
            // mIsRefresh false means a pull-down started this request, so the refresh indicator is
            // finished; otherwise the load-more indicator is.
            if (!mIsRefresh) {
                mSmartRefreshLayout.finishRefresh();
            } else {
                mSmartRefreshLayout.finishLoadMore();
            }
            if (questionResult.isSucc()) {
                chatSuccData(questionResult.getLogList());
            } else {
                // Error code 4 gets the re-login message; any other failure code gets the generic
                // network message.
                if (questionResult.getError_code() == 4) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.msg_relogin_error), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.msg_net_error), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 接口请求失败
     */
    private void showResultError() {
        if (!mIsRefresh) {
            mSmartRefreshLayout.finishRefresh();
        } else {
            mSmartRefreshLayout.finishLoadMore();
        }
        Toast.makeText(mContext, mContext.getResources().getString(R.string.chat_load_fail), Toast.LENGTH_SHORT).show();
    }


    /**
     * 获取聊天列表成功
     */
    private void chatSuccData(List <LiveQuestEntity> datas) {
        // When a replacing load for role 0 comes back empty, only the no-data message is shown.
        // For other roles the list is replaced by the empty result.
        if (ListUtil.isEmpty(datas) && mIsRefresh && mRole == 0) {

            Toast.makeText(mContext, mContext.getResources().getString(R.string.chat_no_datas), Toast.LENGTH_SHORT).show();
        } else {
            // A replacing load swaps in the batch and scrolls to its last entry; a pull-down
            // inserts the batch at index 0, above the rows already shown, without scrolling.
            if (mIsRefresh) {
                //刷新
                mAdapter.setNewData(datas);
                Timber.i("datas==" + datas.size());
                mRecyclerView.scrollToPosition(datas.size() - 1);
            } else {
                //加载更多
                mAdapter.addData(0, datas);
            }
            // Both branches record the batch's ids so the next request excludes them; null entries
            // are skipped and duplicate ids collapse in the set.
            addIds2Cache(datas);
        }
    }


    private void addIds2Cache(List <LiveQuestEntity> datas) {
        if (!ListUtil.isEmpty(datas)) {
            for (LiveQuestEntity qe : datas) {
                if (qe != null) {
                    mCacheChatIds.add(qe.getChatlog_id());
                }
            }
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Prepares a replacing load: the cache is emptied, so no ids are excluded and the whole
        // result replaces the list.
        mIsRefresh = true;
        mCacheChatIds.clear();
        loadChatList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Keeps the cached ids so they are sent as exclusions, and the result is inserted at the
        // top of the list.
        mIsRefresh = false;
        loadChatList();
    }

    /**
     * 更新最新的qa对话
     *
     * @return true 聊天记录已经添加到该fragment上
     */
    public boolean saveNewChat(LiveQuestEntity liveQuestEntity) {


        // Appends at the bottom and scrolls there. The id is added to mCacheChatIds, and the
        // method always returns true.
        mAdapter.addData(liveQuestEntity);
        if (liveQuestEntity != null) {
            mCacheChatIds.add(liveQuestEntity.getChatlog_id());
        }
        // Uses the adapter's full size, so the scroll lands on the entry just appended.
        mRecyclerView.scrollToPosition(mAdapter.getData().size() - 1);
        return true;
    }

    /**
     * 刷新列表信息
     */
    public void refreshListData() {
        // Reuses the current mIsRefresh and cache, so after a pull-down the result is inserted at
        // the top, and after a load-more or the first load it replaces the list.
        loadChatList();
    }

}
