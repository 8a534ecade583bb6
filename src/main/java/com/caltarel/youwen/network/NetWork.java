/*
 * Reads the active network from the application's ConnectivityManager. One method reports whether
 * any network is available, and the other gives a label for its kind. Both depend on
 * MainApplication.application having been set.
 */
package com.caltarel.youwen.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.caltarel.youwen.application.MainApplication;

public class NetWork
{
	/**
	 * 判断是否有网络
	 * @return	true有网络,false没有网络
	 */
	public static boolean getNetworkStatus()
	{
		ConnectivityManager manager = (ConnectivityManager)MainApplication.application.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = manager.getActiveNetworkInfo();
		if (networkinfo == null || !networkinfo.isAvailable())
		{
			return false;
		}
		return true;
	}
	/**
	 * 
	 * 判断是wifi还是2g网络
	 * @return
	 */
	public static String  isWifiOr2GNetWork()
	{
		// Stays "" when no network is available, and also when the active network is neither wifi
		// nor mobile.
		String flag="";
		ConnectivityManager manager = (ConnectivityManager)MainApplication.application.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = manager.getActiveNetworkInfo();
		if (networkinfo == null || !networkinfo.isAvailable())
		{
			flag="";
		}else
		{
		   if(networkinfo.getType() == ConnectivityManager.TYPE_WIFI)
		   {
			   flag="wifi";
		   }else if(networkinfo != null && networkinfo.getType() == ConnectivityManager.TYPE_MOBILE)
		   {
			   
				// Only the GPRS, CDMA and EDGE subtypes count as "2g". Every other mobile subtype,
				// including faster ones, is reported as "3g".
				if((networkinfo.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS)||(networkinfo.getSubtype() == TelephonyManager.NETWORK_TYPE_CDMA)||(networkinfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE))
				{
					flag="2g";
				}else
				{
					flag="3g";
				}
		   }
		}
		return flag;
	}
}
