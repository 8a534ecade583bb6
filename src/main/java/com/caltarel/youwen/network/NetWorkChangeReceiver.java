/*
 * On each broadcast, re-reads connectivity and stores availability and the type label on the
 * application. When a network is present it tries to log in, and after a successful login it
 * initializes the SDK if there is no connect state or the last connect failed. Any exception is
 * printed and dropped, so a failed login does not escape onReceive.
 */
package com.caltarel.youwen.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.help.LoginHelper;
import com.yuntongxun.ecdemo.ui.SDKCoreHelper;
import com.yuntongxun.ecsdk.ECDevice;

public class NetWorkChangeReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		boolean netWorkStatus = NetWork.getNetworkStatus();
		/** 保存网络状态 */
		MainApplication.application.setHasNetWork(netWorkStatus);
		MainApplication.application.setNetWorkType(NetWork.isWifiOr2GNetWork());
		if (netWorkStatus)
		{
			/** 进行登录 */
			try
			{
				if (LoginHelper.login(context,false))
				{
					ECDevice.ECConnectState connectState = SDKCoreHelper.getConnectState();
					// A null state is treated the same as a failed connection.
					if (connectState == null || connectState == ECDevice.ECConnectState.CONNECT_FAILED)
					{
						SDKCoreHelper.init(context);
					}
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
}
