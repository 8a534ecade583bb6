/**
 * Stand-in for the Yuntongxun IM demo module's GroupMemberService. While a caller has set the SDK
 * connected, inviteMembers keeps the members of the group in memory and tells the listener that the
 * group's members are synced; otherwise nothing is invited.
 */
package com.yuntongxun.ecdemo.ui.group;

import com.yuntongxun.ecsdk.ECDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupMemberService {

    public interface OnSynsGroupMemberListener {
        void onSynsGroupMember(String groupId);
    }

    private static OnSynsGroupMemberListener mListener;
    private static final Map<String, List<String>> members = new HashMap<String, List<String>>();

    public static void addListener(OnSynsGroupMemberListener listener) {
        mListener = listener;
    }

    public static void inviteMembers(String groupId, String declare, int confirm, String[] newMembers) {
        if (ECDevice.getConnectState() != ECDevice.ECConnectState.CONNECT_SUCCESS) {
            return;
        }
        List<String> list = members.get(groupId);
        if (list == null) {
            list = new ArrayList<String>();
            members.put(groupId, list);
        }
        list.addAll(Arrays.asList(newMembers));
        if (mListener != null) {
            mListener.onSynsGroupMember(groupId);
        }
    }
}
