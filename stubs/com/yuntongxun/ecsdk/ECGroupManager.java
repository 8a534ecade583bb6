/**
 * Stand-in for the Yuntongxun IM SDK's ECGroupManager. Groups are kept in memory: createGroup gives the
 * group an id and answers 200 while a caller has set the SDK connected (ECDevice), otherwise it answers
 * an error and creates nothing.
 */
package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.im.ECGroup;

import java.util.LinkedHashMap;
import java.util.Map;

public class ECGroupManager {

    public interface OnCreateGroupListener {
        void onCreateGroupComplete(ECError error, ECGroup group);

        void onComplete(ECError error);
    }

    private final Map<String, ECGroup> groups = new LinkedHashMap<String, ECGroup>();

    public void createGroup(ECGroup group, OnCreateGroupListener listener) {
        if (ECDevice.getConnectState() != ECDevice.ECConnectState.CONNECT_SUCCESS) {
            listener.onCreateGroupComplete(new ECError(-1), group);
            return;
        }
        group.setGroupId("g" + (groups.size() + 1));
        groups.put(group.getGroupId(), group);
        listener.onCreateGroupComplete(new ECError(200), group);
    }
}
