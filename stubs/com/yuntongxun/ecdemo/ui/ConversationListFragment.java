/**
 * Stand-in for the Yuntongxun IM demo module's conversation list: a plain support Fragment listing the
 * sessions kept in memory with their unread counts. It refreshes when shown and when a message comes
 * (IMChattingHelper.ACTION_RECEIVED), then tells a host that implements OnUpdateMsgUnreadCountsListener;
 * a tap opens the session's chat screen.
 */
package com.yuntongxun.ecdemo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.yuntongxun.ecdemo.storage.ConversationSqlManager;
import com.yuntongxun.ecdemo.storage.IMessageSqlManager;
import com.yuntongxun.ecdemo.ui.chatting.ChattingActivity;
import com.yuntongxun.ecdemo.ui.chatting.IMChattingHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConversationListFragment extends Fragment {

    public interface OnUpdateMsgUnreadCountsListener {
        void OnUpdateMsgUnreadCounts();
    }

    private ArrayAdapter<String> adapter;
    private final List<String> sessionIds = new ArrayList<String>();

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String sessionId = sessionIds.get(position);
                ChattingActivity.launcher(getActivity(), sessionId,
                        ConversationSqlManager.getSessions().get(sessionId), "", 0, 0);
            }
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver,
                new IntentFilter(IMChattingHelper.ACTION_RECEIVED));
        refresh();
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onPause();
    }

    private void refresh() {
        sessionIds.clear();
        adapter.clear();
        for (Map.Entry<String, String> session : ConversationSqlManager.getSessions().entrySet()) {
            sessionIds.add(session.getKey());
            int unread = IMessageSqlManager.getUnreadCount(session.getKey());
            adapter.add(unread > 0 ? session.getValue() + " (" + unread + ")" : session.getValue());
        }
        if (getActivity() instanceof OnUpdateMsgUnreadCountsListener) {
            ((OnUpdateMsgUnreadCountsListener) getActivity()).OnUpdateMsgUnreadCounts();
        }
    }
}
