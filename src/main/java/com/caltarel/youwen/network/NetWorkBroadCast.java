/*
 * Sends an app-defined broadcast carrying a "hasNetwork" boolean and, once registered, passes each
 * received value to an INetWorkStateListener. The constructor's context is stored in a static
 * field, so the most recently built instance's context is used by every instance for sending and
 * registering. registerNetworkBroadCast must be called before callbacks arrive, and
 * unregisterNetworkBroadCast releases the receiver.
 */
package com.caltarel.youwen.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 判断网络变化发送广播
 */
public class NetWorkBroadCast {
	/**
	 * Static: each constructor call replaces it for all instances.
	 */
	private static Context context;

	/**
	 * Sending and registering use this same action string, which is what links a sent broadcast to
	 * a registered receiver.
	 */
	private final String NETWORK_STATE_SEND_BROADCAST = "network.state.send.broadcast";

	public NetWorkBroadCast(Context mContext) {
		this.context = mContext;
	}

	private NetworkBroadCastListener networkBroadCastListener;

	// Context the current receiver was registered with.
	private Context registeredContext;

	// 发送广播
	public void sendNetorkBroadCast(boolean hasNetwork) {
		Intent intent = new Intent();
		intent.putExtra("hasNetwork", hasNetwork);
		intent.setAction(NETWORK_STATE_SEND_BROADCAST);
		context.sendBroadcast(intent);
	}

	// 注册广播
	public void registerNetworkBroadCast(INetWorkStateListener netWorkStateListener) {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(NETWORK_STATE_SEND_BROADCAST);
		// Each call unregisters the previous receiver, then builds a new one and keeps it in
		// this field.
		unregisterNetworkBroadCast();
		networkBroadCastListener = new NetworkBroadCastListener(
				netWorkStateListener);
		// Keeps the context that registered the receiver, so unregistering uses it even if a later
		// constructor replaces the static context.
		registeredContext = context;
		context.registerReceiver(networkBroadCastListener, intentFilter);
	}

	// 注销广播
	public void unregisterNetworkBroadCast() {
		// With nothing registered this does nothing, so repeated calls are harmless.
		if (networkBroadCastListener != null) {
			registeredContext.unregisterReceiver(networkBroadCastListener);
			networkBroadCastListener = null;
			registeredContext = null;
		}
	}

	/**
	 * 广播监听
	 */
	private class NetworkBroadCastListener extends BroadcastReceiver {
		INetWorkStateListener netWorkStateListener;

		public NetworkBroadCastListener(
				INetWorkStateListener netWorkStateListener) {
			this.netWorkStateListener = netWorkStateListener;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (netWorkStateListener != null) {
				// getBoolean returns false when the "hasNetwork" extra is missing.
				netWorkStateListener.hasNetWork(intent.getExtras().getBoolean(
						"hasNetwork"));
			}
		}
	}

	/**
	 * 网络状态回调接口
	 */
	public interface INetWorkStateListener {
		public void hasNetWork(boolean hasNetwork);
	}

}
