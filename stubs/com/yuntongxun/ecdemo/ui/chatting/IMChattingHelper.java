/**
 * Stand-in for the Yuntongxun IM demo module's IMChattingHelper. No message comes from a cloud here: a
 * caller (a test) hands an incoming message to onReceivedMessage, which stores it as unread, lists its
 * session and tells the open chat screens (ACTION_RECEIVED, a local broadcast).
 */
package com.yuntongxun.ecdemo.ui.chatting;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.yuntongxun.ecdemo.common.CCPAppManager;
import com.yuntongxun.ecdemo.storage.ConversationSqlManager;
import com.yuntongxun.ecdemo.storage.IMessageSqlManager;

public class IMChattingHelper {

    public static final String ACTION_RECEIVED = "com.yuntongxun.ecdemo.ACTION_RECEIVED";

    private static final IMChattingHelper instance = new IMChattingHelper();

    public int mServicePersonVersion;

    public static IMChattingHelper getInstance() {
        return instance;
    }

    public void onReceivedMessage(String sessionId, String text) {
        IMessageSqlManager.insertMessage(sessionId, text, false);
        if (!ConversationSqlManager.getSessions().containsKey(sessionId)) {
            ConversationSqlManager.insertSession(sessionId, sessionId);
        }
        LocalBroadcastManager.getInstance(CCPAppManager.getContext())
                .sendBroadcast(new Intent(ACTION_RECEIVED).putExtra("sessionId", sessionId));
    }
}
