package com.caltarel.youwen.help;

import android.content.Context;

/**
 * 微信支付。The WeChat SDK is not part of this build, so init only keeps the application context:
 * no app id is registered with WeChat here and nothing in this class ever reports a payment.
 */
public class WeiXinPayUnits {

	private static WeiXinPayUnits weiXinPayUnits = new WeiXinPayUnits();
	private Context context;

	public static WeiXinPayUnits getIns() {
		return weiXinPayUnits;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}
}
