/*
 * One OtherAccountInfoAction makes every server call: doStatus reads the binding state and
 * doStatuSubmit binds or unbinds. A single TaskListener tells the two apart by getDoType. After a
 * successful submit the listener calls doStatus again, so the rows are redrawn from fresh server
 * data rather than updated locally. The weixin and alipay fields hold the last state read, and
 * onClick uses them to choose between binding and unbinding.
 */
package com.caltarel.youwen.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chinainternetthings.action.BaseAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.OtherAccountInfoAction;
import com.caltarel.youwen.bean.PrePayBean;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.dialogview.InputDialog;
import com.caltarel.youwen.widget.ToastView;

/**
 * 绑定其他账号：列出微信、支付宝两个账号的绑定状态（getOtherAccountInfo），
 * 微信经授权绑定，支付宝账号在 InputDialog 中输入后绑定（bindOtherAccount）；
 * 已绑定且 operation_flag 为 1 时可解除绑定，否则提示 unbind_prompt_msg。
 */
public class OtherBuildActivity extends BaseActivity implements View.OnClickListener {

	/** bind_type：1 微信，2 支付宝 */
	private static final int TYPE_WEIXIN = 1, TYPE_ALIPAY = 2;

	/**
	 * The social SDK controller, used only for the WeChat authorization in bindWeixin.
	 */
	private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	private OtherAccountInfoAction otherAccountInfoAction;
	/**
	 * The last binding state read from the server. It is null until the first successful read, and
	 * onClick treats null as unbound.
	 */
	private PrePayBean weixin = null;
	private PrePayBean alipay = null;
	private TextView tvWeixinAccount, tvWeixinBind, tvAlipayAccount, tvAlipayBind;

	public static void launcher(Context context) {
		launcher(context, OtherBuildActivity.class, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_build);
		showLeftButton("绑定其他账号", R.drawable.white_back_click);
		tvWeixinAccount = (TextView) findViewById(R.id.tvWeixinAccount);
		tvWeixinBind = (TextView) findViewById(R.id.tvWeixinBind);
		tvAlipayAccount = (TextView) findViewById(R.id.tvAlipayAccount);
		tvAlipayBind = (TextView) findViewById(R.id.tvAlipayBind);
		tvWeixinBind.setOnClickListener(this);
		tvAlipayBind.setOnClickListener(this);

		otherAccountInfoAction = new OtherAccountInfoAction(this);
		otherAccountInfoAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				// The same listener handles reads and submits. A null entity means there was no
				// usable response and is reported as a network problem.
				WRequestResultEntity entity = (WRequestResultEntity) otherAccountInfoAction.getData();
				if (entity == null) {
					ToastView.showToast("请检查当前网络是否可用");
				} else if (entity.getError_code() != 0) {
					ToastView.showToast(entity.getError_msg());
				} else if (otherAccountInfoAction.getDoType() == OtherAccountInfoAction.GET) {
					weixin = entity.getWeixin();
					alipay = entity.getAlipay();
					showAccount(weixin, tvWeixinAccount, tvWeixinBind);
					showAccount(alipay, tvAlipayAccount, tvAlipayBind);
				} else {
					// 绑定或解绑成功后重新读取绑定状态
					if (!TextUtils.isEmpty(entity.getPrompt_msg())) {
						ToastView.showToast(entity.getPrompt_msg());
					}
					otherAccountInfoAction.doStatus();
				}
			}
		});
		// Initial read of both accounts' binding state.
		otherAccountInfoAction.doStatus();
	}

	private void showAccount(PrePayBean bean, TextView tvAccount, TextView tvBind) {
		// bind_flag 1 means bound. Any other value, or a missing bean, shows the row as unbound
		// with a bind action.
		if (bean != null && bean.getBind_flag() == 1) {
			tvAccount.setText(bean.getAccount());
			tvBind.setText("解除绑定");
		} else {
			tvAccount.setText("未绑定");
			tvBind.setText("绑定");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvWeixinBind:
			// The label and the action both follow bind_flag, so a tap does what the label says:
			// unbind when bound, otherwise start WeChat authorization.
			if (weixin != null && weixin.getBind_flag() == 1) {
				unbind(weixin, TYPE_WEIXIN);
			} else {
				bindWeixin();
			}
			break;
		case R.id.tvAlipayBind:
			if (alipay != null && alipay.getBind_flag() == 1) {
				unbind(alipay, TYPE_ALIPAY);
			} else {
				// Alipay has no authorization step, so the user types the account in a dialog. It
				// is submitted with "1", the same first argument as the WeChat bind, while unbind
				// passes "0"; only the account slot is filled and the two WeChat slots stay empty.
				InputDialog inputDialog = InputDialog.getIns(this);
				inputDialog.initView();
				inputDialog.setValuesListener(new InputDialog.IInputValuesListener() {
					@Override
					public void updateCall(String value) {
						otherAccountInfoAction.doStatuSubmit("1", "", "", value, TYPE_ALIPAY);
					}
				});
				inputDialog.show();
			}
			break;
		default:
			break;
		}
	}

	private void unbind(PrePayBean bean, int bindType) {
		// operation_flag 1 allows the unbind request. Otherwise no request is sent and the
		// server-supplied message is shown instead.
		if (bean.getOperation_flag() == 1) {
			otherAccountInfoAction.doStatuSubmit("0", "", "", "", bindType);
		} else {
			ToastView.showToast(bean.getUnbind_prompt_msg());
		}
	}

	/**
	 * 微信授权，成功后提交 uid（与微信登录所用相同）和 access_token；失败和取消不做处理。
	 */
	private void bindWeixin() {
		mController.doOauthVerify(this, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMAuthListener() {
			@Override
			public void onStart(SHARE_MEDIA platform) {
			}

			@Override
			public void onComplete(Bundle value, SHARE_MEDIA platform) {
				// The account slot is left empty for WeChat. The row shows the new state only
				// after the listener's follow-up read.
				otherAccountInfoAction.doStatuSubmit("1", value.getString("uid"),
						value.getString("access_token"), "", TYPE_WEIXIN);
			}

			@Override
			public void onError(SocializeException e, SHARE_MEDIA platform) {
			}

			@Override
			public void onCancel(SHARE_MEDIA platform) {
			}
		});
	}
}
