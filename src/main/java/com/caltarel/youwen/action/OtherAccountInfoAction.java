/*
 * Queries or submits the user's third-party account binding through one background method that
 * picks its endpoint from doType. doStatus sets doType to GET and sends a fixed query.
 * doStatuSubmit stores the five binding values in fields, sets POST and calls execute(true).
 * doInbackground builds the parameter string, calls RequestDataImpl.requestCommon and hands the
 * returned entity to update.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.web.RequestDataImpl;

/**
 * 描述：第三方账号绑定
 * 
 */
public class OtherAccountInfoAction extends BaseAction {

	private String bind_flag = "";
	private String weixin_open_id = "";
	private String access_token = "";
	private String alipay_account = "";
	private int bind_type = 0;

	/**
	 * Values of doType. A value other than GET or POST leaves param empty but still goes to the
	 * bind endpoint, because the endpoint choice tests only for GET.
	 */
	public final static int GET = 0, POST = 1;

	private int doType = 0;

	public int getDoType() {
		return doType;
	}

	public void setDoType(int doType) {
		this.doType = doType;
	}

	public OtherAccountInfoAction(Context context) {
		super(context);
	}

	public void doStatus() {
		doType = GET;
		execute(true);
	}

	public void doStatuSubmit(String bind_flag, String weixin_open_id,
			String access_token, String alipay_account, int bind_type) {
		doType = POST;
		this.bind_flag = bind_flag;
		this.access_token = access_token;
		this.weixin_open_id = weixin_open_id;
		this.alipay_account = alipay_account;
		this.bind_type = bind_type;
		execute(true);
	}

	@Override
	public void doInbackground() {
		String param = "";
		if (doType == GET) {
			param = "type=getaccaunt";
		} else if (doType == POST) {
			// Values are appended as given, without encoding. For example flag "1", open id "abc",
			// token "t", an empty Alipay account and type 2 give
			// bind_flag=1&weixin_open_id=abc&access_token=t&alipay_account=&bind_type=2.
			param = "bind_flag=" + bind_flag + "&weixin_open_id="
					+ weixin_open_id + "&access_token=" + access_token
					+ "&alipay_account=" + alipay_account + "&bind_type="
					+ bind_type;
		}
		WRequestResultEntity wCityEntity = RequestDataImpl.getInstance()
				.requestCommon(
						param,
						doType == GET ? "rest/setup/v1/getOtherAccountInfo"
								: "rest/setup/v1/bindOtherAccount");
		update(wCityEntity);
	}
}
