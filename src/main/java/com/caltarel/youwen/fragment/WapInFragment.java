/*
 * Hosts a BaseLocalWebView that loads linkUrl and connects the page to native code. initWidget
 * wires the views and web settings, and adds a WebViewClient that decides what happens to each URL
 * the page navigates to. It also registers a JavaScriptInterface as "control", whose callbacks
 * forward to the title listener and WebViewJsInterface supplied by the owner. The display switches
 * between loadingWeb (spinner overlay), webViewLoadError (tap-to-retry overlay) and the progress
 * listener's cancelProgress, which reveals the page. onActivityResult pushes picker results back
 * into the page through JavaScript calls, uploading a chosen picture first, and passes every
 * result on to the social SDK's SSO handler.
 */
package com.caltarel.youwen.fragment;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.caltarel.youwen.R;
import com.caltarel.youwen.activity.SelectPicActivity;
import com.caltarel.youwen.bean.ShareEntity;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.inter.comm.JavaScriptInterface;
import com.caltarel.youwen.inter.comm.WebViewJsInterface;
import com.caltarel.youwen.network.NetWork;
import com.caltarel.youwen.util.ProtectedUtils;
import com.caltarel.youwen.util.YouAskLog;
import com.caltarel.youwen.web.GsonTools;
import com.caltarel.youwen.widget.BaseLocalWebView;
import com.caltarel.youwen.widget.ToastView;
import com.caltarel.youwen.inter.comm.RequestCode;
import com.yuntongxun.ecdemo.common.dialog.ECProgressDialog;

import java.io.File;

public class WapInFragment extends Fragment implements
		android.view.View.OnClickListener {

	public BaseLocalWebView getLocalWebView() {
		return localWebView;
	}

	public void setLocalWebView(BaseLocalWebView localWebView) {
		this.localWebView = localWebView;
	}

	public JavaScriptInterface.ICallBackWapTitleListener getCallBackWapTitleListener() {
		return callBackWapTitleListener;
	}

	/**
	 * Optional: the bridge's title callback checks this listener for null before forwarding.
	 */
	public void setCallBackWapTitleListener(
			JavaScriptInterface.ICallBackWapTitleListener callBackWapTitleListener) {
		this.callBackWapTitleListener = callBackWapTitleListener;
	}

	public WebViewJsInterface getWebViewJsInterface() {
		return webViewJsInterface;
	}

	/**
	 * Must be set before the page calls the bridge's close or share methods, because the
	 * forwarding wrapper built in initWidget calls this field without a null check.
	 */
	public void setWebViewJsInterface(WebViewJsInterface webViewJsInterface) {
		this.webViewJsInterface = webViewJsInterface;
	}

	public WapInFragment() {

	}

	public WapInFragment(String mLinkUrl) {
		this.linkUrl = mLinkUrl;
	}

	/**
	 * The page loaded by loadUrl. Its host is also compared against in shouldOverrideUrlLoading on
	 * older API levels.
	 */
	private String linkUrl;// 跳转地址

	private ImageButton ibtnBack;
	private ImageButton ibtnGo;
	private ImageButton ibtnRefresh;

	private RelativeLayout rayBottom;

	// 上边框
	private RelativeLayout rlTitleLayout;
	private TextView btnBack;

	private BaseLocalWebView localWebView;
	private ProgressBar progress;

	private FrameLayout frameLoadLayout;
	private TextView tvClickLoad;

	/*******************************************************************
	 * 分享相关参数
	 ****/

	private UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	/**
	 * Created when a picture result arrives with data, and dismissed by the upload success or
	 * failure callback.
	 */
	ECProgressDialog mPostingdialog = null;

	private JavaScriptInterface javaScriptInterface = null;

	private WebViewJsInterface webViewJsInterface = null;
	
	private JavaScriptInterface.ICallBackWapTitleListener callBackWapTitleListener = null ;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.wap_in_detail_fragment, null);
		initWidget(v);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// By this point onCreateView has run initWidget, so every view that loadUrl and the
		// overlay methods toggle already exists.
		loadUrl();
	}

	public void initWidget(View v) {
		localWebView = (BaseLocalWebView) v.findViewById(R.id.localWebView);
		// The web view and the bottom bar start hidden. The web view is shown later by loadingWeb
		// or cancelProgress.
		localWebView.setVisibility(View.GONE);
		ibtnBack = (ImageButton) v.findViewById(R.id.ibtnBack);
		ibtnBack.setOnClickListener(this);
		ibtnGo = (ImageButton) v.findViewById(R.id.ibtnGo);
		ibtnGo.setOnClickListener(this);
		ibtnRefresh = (ImageButton) v.findViewById(R.id.ibtnRefresh);
		ibtnRefresh.setOnClickListener(this);
		rayBottom = (RelativeLayout) v.findViewById(R.id.rlBottomLayout);
		rayBottom.setVisibility(View.GONE);
		progress = (ProgressBar) v.findViewById(R.id.progcess);

		localWebView.getSettings().setJavaScriptEnabled(true);
		localWebView.getSettings().setSupportZoom(true);// 设置缩放
		localWebView.getSettings().setBuiltInZoomControls(true);
		localWebView.getSettings().setUseWideViewPort(true);// 与下面一行代码和用，用来适应手机屏幕大小。
		localWebView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		localWebView.getSettings().setLoadWithOverviewMode(true);

		// Appends a YouAsk token to the default user agent, so requests made by this view carry an
		// app marker.
		localWebView.getSettings().setUserAgentString(
				localWebView.getSettings().getUserAgentString() + " YouAsk");
		YouAskLog.printMsg("getUserAgentString--------------------------------"
				+ localWebView.getSettings().getUserAgentString());
		frameLoadLayout = (FrameLayout) v.findViewById(R.id.frameLoadLayout);
		tvClickLoad = (TextView) v.findViewById(R.id.tvClickLoad);

		// cancelProgress hides the loading overlay and shows the page. loadError shows the same
		// retry overlay used for network failures.
		localWebView
				.setWebViewLoadProgressLisenter(new BaseLocalWebView.WebViewLoadProgressLisenter() {

					@Override
					public void cancelProgress() {
						// 取消动画
						frameLoadLayout.setVisibility(View.GONE);
						localWebView.setVisibility(View.VISIBLE);
					}

					@Override
					public void loadError() {
						webViewLoadError();
					}
				});

		// 主要负责我们webview的点击事件交给了我们自己 而不是系统浏览器
		localWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				try {
					// Every path returns true, so the WebView never navigates on its own. An empty
					// URL, or one that ProtectedUtils.skip handled, is consumed. The remaining
					// cases decide here whether to load, hand off or drop the URL.
					if (!TextUtils.isEmpty(url)
							&& !ProtectedUtils.getInstance().skip(url, getActivity())) {
						if (url.endsWith("apk")) {
							return true;
						} else if (url.startsWith("tel:")) {// 电话
							return true;
						} else if (url.startsWith("xwxc://scene")) {
							try {
								Uri u = Uri.parse(url);
								Intent i = new Intent(Intent.ACTION_VIEW, u);
								getActivity().startActivity(i);
							} catch (Exception e) {
							}
							return true;
						} else if (url.startsWith("http")) {
							// On API 17 and later, every URL starting with http loads in this view
							// with the spinner shown. Below API 17, only URLs whose host equals
							// linkUrl's host load here. For example, on API 16 with linkUrl on
							// host A, a link to host B opens in an external viewer instead.
							Uri target = Uri.parse(url);
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
									|| TextUtils.equals(target.getHost(), Uri.parse(linkUrl).getHost())) {
								loadingWeb();
								localWebView.loadUrl(url);
							} else {
								getActivity().startActivity(new Intent(Intent.ACTION_VIEW, target));
							}
						}
						return true;
					} else {
						return true;
					}
				} catch (Exception e) {
					e.printStackTrace();
					return true;
				}

			}

			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// The request is cancelled, so a page with a certificate error does not load, and
				// the error is only logged.
				handler.cancel();
				Log.v("DEG", error.toString());
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Stops and blanks the view before showing the retry overlay, so a partial error
				// page is not left underneath it.
				view.stopLoading();
				view.clearView();
				webViewLoadError();
			}

		});

		javaScriptInterface = new JavaScriptInterface(getActivity());

		javaScriptInterface
				.setCallBackWapTitleListener(new JavaScriptInterface.ICallBackWapTitleListener() {

					@Override
					public void callbackTitle(String title) {
						if(callBackWapTitleListener != null){
							callBackWapTitleListener.callbackTitle(title);
						}
						
					}
				});

		// Each call goes to the webViewJsInterface field as it stands at call time, so the owner
		// can set or replace it after initWidget has run.
		javaScriptInterface.setWebViewJsInterface(new WebViewJsInterface() {

			@Override
			public void closeActivity() {
				webViewJsInterface.closeActivity();
			}

			@Override
			public void notifySharedInfo(String title, String linkUrl,
					String summary, String icon) {
				webViewJsInterface.notifySharedInfo(title, linkUrl, summary,
						icon);
			}

			@Override
			public void webShareInfo(ShareEntity wechat, ShareEntity weibo,
					ShareEntity circle) {
				webViewJsInterface.webShareInfo(wechat, weibo, circle);
			}
		});

		// Page scripts reach the bridge through the global object named control.
		localWebView.addJavascriptInterface(javaScriptInterface, "control");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Each branch reads one extra from the result and hands it to a page function through
			// a javascript: URL, placing the value between single quotes.
			if (requestCode == RequestCode.CHOOSE_CITY_REQUESTCODE) {
				String name = data.getStringExtra("name");
				localWebView.loadUrl("javascript:setCity('" + name + "')");
			} else if (requestCode == RequestCode.EDIT_LABLE) {
				String lables = data.getStringExtra("lables");
				localWebView.loadUrl("javascript:setFields('" + lables + "')");
			} else if (requestCode == SelectPicActivity.REQULT_CODE) {
				if (data != null) {
					mPostingdialog = new ECProgressDialog(getActivity(),
							R.string.up_pic_loging);
					mPostingdialog.show();
				}
				String path = data.getStringExtra("filePath");

				// Posts the chosen file as a multipart body with file_type set to image. If the
				// response parses with error_code 0, the returned path goes to the page's
				// setImage. On failure the message is shown as a toast.
				RequestParams params = new RequestParams();
				params.addBodyParameter("file_type",
						"image");
				params.addBodyParameter("file", new File(path));

				HttpUtils http = new HttpUtils();
				http.send(HttpRequest.HttpMethod.POST, "http://upload.example/rest/common/v1/fileUpload",
				   params,
				   new RequestCallBack<String>() {
				       @Override
				       public void onStart() {

				       }

				       @Override
				       public void onLoading(long total,
								long current,
								boolean isUploading) {

				       }

				       @Override
					   public void onSuccess(ResponseInfo<String> responseInfo) {
						   mPostingdialog.dismiss();
						   Log.e("YOUASK","responseInfo:" + responseInfo.result);
						   String jsonContext = responseInfo.result;
						   WRequestResultEntity requestResultEntity = GsonTools.getObject(jsonContext, WRequestResultEntity.class);
						   if(requestResultEntity != null && requestResultEntity.getError_code() == 0){
							   localWebView.loadUrl("javascript:setImage('"
									   + requestResultEntity.getPath() + "')");
						   }
					   }


					   @Override
					   public void onFailure(HttpException error, String msg) {
						   mPostingdialog.dismiss();
						   ToastView.showToast(msg);
					   }
				   });
			}
			// Runs after every branch above, so any request code registered with the social SDK
			// reaches its SSO handler, and nothing is forwarded when no handler matches. Any
			// exception in this method is swallowed.
			UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
					requestCode);
			if (ssoHandler != null) {
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Returns true only when external storage is mounted, and shows a toast in every other state.
	 */
	public final boolean checkSDcard() {

		boolean flag = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (!flag) {
			ToastView.showToast("请插入手机存储卡再使用本功能");
		}
		return flag;
	}

	/**
	 * 加载url
	 * 
	 */
	public void loadUrl() {
		// With no network the retry overlay appears instead of a load attempt. Tapping that
		// overlay calls this method again.
		if (NetWork.getNetworkStatus()) {
			loadingWeb();
			localWebView.loadUrl(linkUrl);
			YouAskLog.printDefaultLogMsg("加载地址:"+linkUrl);
		} else {
			// 加载失败
			webViewLoadError();
		}
	}

	/**
	 * 加载异常
	 */
	public void webViewLoadError() {

		// Error state: the spinner is hidden, the retry text is shown, and the overlay appears
		// while the web view is hidden. The click listener is set again on each call, replacing
		// the previous one.
		progress.setVisibility(View.GONE);
		tvClickLoad.setVisibility(View.VISIBLE);
		frameLoadLayout.setVisibility(View.VISIBLE);
		localWebView.setVisibility(View.GONE);

		frameLoadLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadUrl();
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		localWebView.getSettings().setJavaScriptEnabled(false);
	}

	/**
	 * 加载web
	 */
	public void loadingWeb() {
		// Loading state: the spinner overlay and the web view are both visible, and cancelProgress
		// later hides the overlay.
		progress.setVisibility(View.VISIBLE);
		tvClickLoad.setVisibility(View.GONE);
		frameLoadLayout.setVisibility(View.VISIBLE);
		localWebView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.ibtnBack) {
			// Back and forward go through BaseLocalWebView's own history methods. Refresh shows
			// the spinner overlay first, as loadUrl does.
			localWebView.beforePage();
		} else if (v.getId() == R.id.ibtnGo) {
			localWebView.nextPage();
		} else if (v.getId() == R.id.ibtnRefresh) {
			loadingWeb();
			localWebView.refresh();
		} else if (v.getId() == R.id.btnBack) {
			getActivity().finish();
			// Closes the host activity with no enter animation and a slide-out to the right.
			getActivity().overridePendingTransition(0,
					R.anim.push_right_out);
		}
	}

	/**
	 * 标题右侧点击事件
	 */
	public void onClickRight() {
		// 通知h5做分享
		localWebView.loadUrl("javascript:getSharedInfo()");
	}

	/**
	 * Reports the share outcome to the page's onShareFinished, passing oper inside single quotes.
	 */
	public void onfinsh(String oper) {
		// 通知h5分享结果
		localWebView.loadUrl("javascript:onShareFinished('" + oper + "')");

	}



	@Override
	public void onPause() {
		super.onPause();
	}

	public void stopMedia() {
		// Replaces the page with about:blank, which ends any audio or video it was playing.
		localWebView.loadUrl("about:blank");
	}

}
