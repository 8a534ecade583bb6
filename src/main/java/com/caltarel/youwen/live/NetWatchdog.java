/*
 * Keeps the last seen Wi-Fi and mobile flags and compares them with fresh ones on each
 * connectivity broadcast to choose one callback. startWatch reads the state before registering, so
 * the first broadcast is compared against the real starting network. mWatching guards start and
 * stop, so repeated calls do nothing.
 */
package com.caltarel.youwen.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络变化监听：注册 CONNECTIVITY_ACTION 广播，在 Wi-Fi 与移动网络之间切换或断网时回调 NetChangeListener。
 */
public class NetWatchdog {

	private Context mContext;
	private NetChangeListener mNetChangeListener;
	private boolean mIsWifi;
	private boolean mIsMobile;
	private boolean mWatching = false;

	public interface NetChangeListener {
		void onWifiTo4G();

		void on4GToWifi();

		void onNetDisconnected();
	}

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The old flags are copied before readState overwrites them. The state is refreshed
			// even when no listener is set, so a listener added later starts from current values.
			boolean wasWifi = mIsWifi;
			boolean wasMobile = mIsMobile;
			readState();
			if (mNetChangeListener == null) {
				return;
			}
			if (wasWifi && !mIsWifi && mIsMobile) {
				mNetChangeListener.onWifiTo4G();
			} else if (wasMobile && mIsWifi) {
				mNetChangeListener.on4GToWifi();
			} else if ((wasWifi || wasMobile) && !mIsWifi && !mIsMobile) {
				mNetChangeListener.onNetDisconnected();
			}
		}
	};

	public NetWatchdog(Context context) {
		// Registering and unregistering both use this application context, so the pair always
		// matches.
		mContext = context.getApplicationContext();
	}

	public void setNetChangeListener(NetChangeListener listener) {
		mNetChangeListener = listener;
	}

	private void readState() {
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		boolean connected = info != null && info.isConnected();
		mIsWifi = connected && info.getType() == ConnectivityManager.TYPE_WIFI;
		mIsMobile = connected && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	public void startWatch() {
		if (!mWatching) {
			readState();
			mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
			mWatching = true;
		}
	}

	public void stopWatch() {
		if (mWatching) {
			mContext.unregisterReceiver(mReceiver);
			mWatching = false;
		}
	}
}
