/**
 * Stand-in for the Yuntongxun IM SDK's ECDevice (the SDK and its cloud can't run here). It holds the
 * connection state that a caller (a test, through SDKCoreHelper.onConnectState) hands it; until then
 * nothing is connected (CONNECTING once an init has started), and unInitial() drops the state again.
 */
package com.yuntongxun.ecsdk;

public class ECDevice {

    public enum ECConnectState {
        CONNECTING, CONNECT_FAILED, CONNECT_SUCCESS
    }

    private static ECConnectState connectState;

    /** The state last handed in, or null while the SDK is not initialised or no outcome came. */
    public static ECConnectState getConnectState() {
        return connectState;
    }

    public static void setConnectState(ECConnectState state) {
        connectState = state;
    }

    public static void unInitial() {
        connectState = null;
    }
}
