/*
 * Static helpers that read device details: the subscriber ID, the first non-loopback IP address,
 * and the installed package's info. Each returns null when the value cannot be read.
 */
package com.caltarel.youwen.update;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class UpdatePhoneIMEI {
	/**
	 * A shared static field, overwritten on each getPhoneIMSI call.
	 */
	static TelephonyManager telephonyManager;
	public static String getPhoneIMSI(Context mContext) {
		telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		String telIMSI = null;
		try {
			// Any exception, such as a missing phone-state permission, is swallowed and null is
			// returned.
			telIMSI = telephonyManager.getSubscriberId();
		} catch (Exception e) {
		}
		return telIMSI;
	}
    public static String GetHostIp() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Returns the first non-loopback address in enumeration order, which may be
                    // IPv4 or IPv6.
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        }
        catch (SocketException ex) {
        } catch (Exception e) {
        }
        return null;
    }

	/***
	 * 获取版本信息
	 * 
	 * @param context
	 * @return
	 * @Description
	 * @see:
	 */
	public static PackageInfo getPackageInfo(Activity context) {
		PackageInfo pi = null;
		try {
			//获取版本信息
			PackageManager pm = context.getPackageManager();  
			// Flags of 0 request only basic info, such as versionName and versionCode.
			pi = pm.getPackageInfo(context.getPackageName(), 0);  
		} catch (PackageManager.NameNotFoundException e) {
		}  
		return pi;
	}
	
}
