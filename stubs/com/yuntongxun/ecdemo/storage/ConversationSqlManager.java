/**
 * Stand-in for the Yuntongxun IM demo module's ConversationSqlManager: the conversation list kept in
 * memory, session id to shown name, in the order the sessions came.
 */
package com.yuntongxun.ecdemo.storage;

import com.yuntongxun.ecsdk.im.ECGroup;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConversationSqlManager {

    private static final Map<String, String> sessions = new LinkedHashMap<String, String>();

    public static void insertSessionRecord(ECGroup group) {
        insertSession(group.getGroupId(), group.getName());
    }

    public static void insertSession(String sessionId, String name) {
        sessions.put(sessionId, name);
    }

    public static Map<String, String> getSessions() {
        return sessions;
    }
}
