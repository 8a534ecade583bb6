/**
 * Stand-in for the Yuntongxun IM demo module's GroupSqlManager: groups kept in memory by group id.
 */
package com.yuntongxun.ecdemo.storage;

import com.yuntongxun.ecsdk.im.ECGroup;

import java.util.HashMap;
import java.util.Map;

public class GroupSqlManager {

    private static final Map<String, ECGroup> groups = new HashMap<String, ECGroup>();

    public static void insertGroup(ECGroup group, boolean isJoin, boolean isAnonymity) {
        groups.put(group.getGroupId(), group);
    }

    public static ECGroup getGroup(String groupId) {
        return groups.get(groupId);
    }
}
