/**
 * Stand-in for the Yuntongxun IM demo module's IMessageSqlManager: the received messages and each
 * session's unread count, kept in memory.
 */
package com.yuntongxun.ecdemo.storage;

import com.yuntongxun.ecsdk.im.ECGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMessageSqlManager {

    private static final Map<String, List<String>> messages = new HashMap<String, List<String>>();
    private static final Map<String, Integer> unread = new HashMap<String, Integer>();

    public static void insertMessage(String sessionId, String text, boolean read) {
        List<String> list = messages.get(sessionId);
        if (list == null) {
            list = new ArrayList<String>();
            messages.put(sessionId, list);
        }
        list.add(text);
        if (!read) {
            unread.put(sessionId, getUnreadCount(sessionId) + 1);
        }
    }

    public static List<String> getMessages(String sessionId) {
        List<String> list = messages.get(sessionId);
        return list != null ? list : new ArrayList<String>();
    }

    public static int getUnreadCount(String sessionId) {
        Integer count = unread.get(sessionId);
        return count != null ? count : 0;
    }

    public static void markRead(String sessionId) {
        unread.remove(sessionId);
    }

    public static int qureyAllSessionUnreadCount() {
        int total = 0;
        for (int count : unread.values()) {
            total += count;
        }
        return total;
    }

    /** Unread messages of the groups whose notices are switched off. */
    public static int getUnNotifyUnreadCount() {
        int total = 0;
        for (Map.Entry<String, Integer> entry : unread.entrySet()) {
            ECGroup group = GroupSqlManager.getGroup(entry.getKey());
            if (group != null && !group.isNotice()) {
                total += entry.getValue();
            }
        }
        return total;
    }
}
