/*
 * Runs a version check against a web service. Depending on how the check was started and on the
 * server's update mode, it shows an optional-update dialog, a forced-update dialog or a no-update
 * dialog, or it only reports through callbacks. Each entry point stores the Activity and a request
 * type, then requestWebVerinfo starts an UpdateAsyncTask. The task's result comes back through
 * requestWebUpdateResultCallBack to checkUpdateVer. Only a tap-started check gets a progress
 * dialog. The update dialog is rebuilt from the layout for each prompt and kept in the dialog
 * field.
 */
package com.caltarel.youwen.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.widget.ToastView;
import com.yuntongxun.ecdemo.common.dialog.ECProgressDialog;

/***
 * 更新应用
 * @ClassName: UpdateApkVerUtil 
 * @Description: 检查版本并弹出更新提示
 *
 */
public class UpdateApkVerUtil implements IUpdateVerDAO {
	/**
	 * Stays true in this class, which keeps the offline toast in requestWebVerinfo silent.
	 */
	private boolean isForgetVerCheck = true;
	/**
	 * Request types stored in CURR_UPDATE_TYPE: an automatic check, a user tap, and a silent check
	 * that only calls ICheckNewVerCallBack when an optional update exists.
	 */
	private final int UPDATE_AUTO_TYPE = 1, UPDATE_CLICK_TYPE = 2,
			UPDATE_VER_CHECK_TYPE = 3;
	/**
	 * Zero until an entry point sets it; checkUpdateVer reads it to choose which dialog to show,
	 * if any.
	 */
	private int CURR_UPDATE_TYPE = 0;

	/**
	 * 回调接口
	 */
	private ICheckNewVerCallBack CheckNewVerCallBack;

	private TextView tvUpdateTitle;
	private TextView tvUpdateContent;
	private TextView btnUpdate;
	private TextView btnCancel;
	private RelativeLayout rlCancelBtnLayout;

	/**
	 * Set true by an optional or forced update result and never reset here, so once set it stays
	 * true for this instance.
	 */
	private boolean hasNewVer = false;

	private Dialog progressDialog;
	private UpdateAsyncTask updateAsyncTask = null;

	private ICallBackUpdateEntityListener callBackUpdateEntityListener = null;
	public ICallBackUpdateEntityListener getCallBackUpdateEntityListener() {
		return callBackUpdateEntityListener;
	}

	public void setCallBackUpdateEntityListener(
			ICallBackUpdateEntityListener callBackUpdateEntityListener) {
		this.callBackUpdateEntityListener = callBackUpdateEntityListener;
	}

	/**
	 * Bridge from UpdateAsyncTask back to this object; both methods run on the UI thread through
	 * AsyncTask's onPreExecute and onPostExecute.
	 */
	RequestWebUpdateResultCallBack requestWebUpdateResultCallBack = new RequestWebUpdateResultCallBack() {
		@Override
		public void webUpdateRequestResult(final UpdateApkVerinfo apkVerinfo) {
			try {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				checkUpdateVer(apkVerinfo);
				// Only automatic checks pass the raw result to the listener, and that result may
				// be null.
				if (CURR_UPDATE_TYPE == UPDATE_AUTO_TYPE&&callBackUpdateEntityListener!=null) {
					callBackUpdateEntityListener.returnEntity(apkVerinfo);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onPre() {
			// The progress dialog is null for automatic and silent checks, so nothing is shown for
			// them.
			if (progressDialog != null) {
				progressDialog.show();
			}
		}
	};

	@Override
	public void autoUpdateVerCheck(Activity mContext) {
		context = mContext;
		CURR_UPDATE_TYPE = UPDATE_AUTO_TYPE;
		// Clears any progress dialog left from an earlier tap-started check, so this run shows
		// none.
		progressDialog = null;
		requestWebVerinfo(mContext);
	}

	@Override
	public void clickUpdateVerCheck(Activity mContext) {
		context = mContext;
		// context must already be set here, because createUpdateDialog builds the progress dialog
		// on it.
		progressDialog = createUpdateDialog();
		CURR_UPDATE_TYPE = UPDATE_CLICK_TYPE;
		requestWebVerinfo(mContext);
	}

	/**
	 * @Description 检查更新应用
	 * @see:
	 */
	public void checkNewVerNoAlert(Activity mContext) {
		context = mContext;
		CURR_UPDATE_TYPE = UPDATE_VER_CHECK_TYPE;
		progressDialog = null;
		requestWebVerinfo(mContext);
	}

	/***
	 * 请求网络版本信息
	 * 
	 * @Description
	 * @see:
	 */
	public void requestWebVerinfo(Context context) {
		// With no connection, no request is made and no callback fires.
		if (UpdateNetWorkUtil.netWorkConnection(context)) {
			if (updateAsyncTask != null) {
				// A finished AsyncTask cannot run again, so a new one is created. While a task is
				// still running, only the progress dialog is shown again and no second request
				// starts.
				if (updateAsyncTask.isExecuteStatusEnd()) {
					updateAsyncTask = new UpdateAsyncTask(
							requestWebUpdateResultCallBack);
					updateAsyncTask.execute();
				} else {
					if (progressDialog != null) {
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						progressDialog.show();
					}
				}
			} else {
				updateAsyncTask = new UpdateAsyncTask(
						requestWebUpdateResultCallBack);
				updateAsyncTask.execute();
				// execute runs onPreExecute, and so onPre, before it returns; the progress dialog
				// is then dismissed and shown again here.
				if (progressDialog != null) {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					progressDialog.show();
				}
			}
		} else {// 测试网络只有不能访问网络的时候，才出错误点击屏幕的提示
			if (!isForgetVerCheck) {
				ToastView.showToast("点击屏幕,重新加载");
			}
		}
	}

	/**
	 * The Activity from the latest entry point; the dialogs and DownLoadApk are built on it.
	 */
	private Activity context;


	public UpdateApkVerUtil() {
	}

	/***
	 * 检查更新版本
	 * 
	 * @Description
	 * @see:
	 */
	public void checkUpdateVer(UpdateApkVerinfo apkVerinfo) {
		try {
			if (apkVerinfo != null) {
				// app_update_mode arrives as a string, so a non-numeric or empty value throws
				// NumberFormatException, which is caught below and nothing is shown. Mode 0 shows
				// the no-update dialog only for a tap. Mode 1 calls back for a silent check and
				// opens the optional dialog otherwise. Mode 2 forces the update for every type,
				// and any other value does nothing.
				int app_update_mode = Integer.parseInt(apkVerinfo
						.getApp_update_mode());
				switch (app_update_mode) {
				// 0 无版本更新；1.用户可选择更新；2强制更新
				case 0:
					if (CURR_UPDATE_TYPE == UPDATE_CLICK_TYPE) {
						noNewVerDialog(apkVerinfo,context);
					}
					break;
				case 1:
					hasNewVer = true;
					if (CURR_UPDATE_TYPE == UPDATE_VER_CHECK_TYPE) {
						if (CheckNewVerCallBack != null) {
							CheckNewVerCallBack.hasNewVer(true);
						}
					} else {
						choiceUpdate(apkVerinfo);
					}
					break;
				case 2:
					hasNewVer = true;
					mustUpdate(apkVerinfo);
					break;
				}
			}
		} catch (NumberFormatException e) {
		}
	}

	public void initUpdateDialogView() {
		View updateDialogView;
		// Each call inflates a fresh view and Dialog and replaces the fields, so callers dismiss
		// any dialog that is showing first.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 获取自定义布局文件的视图
		updateDialogView = inflater.inflate(R.layout.update_ver_dialog, null);
		tvUpdateTitle = (TextView) updateDialogView
				.findViewById(R.id.tvUpdateTitle);
		tvUpdateContent = (TextView) updateDialogView
				.findViewById(R.id.tvUpdateContent);
		rlCancelBtnLayout = (RelativeLayout) updateDialogView
				.findViewById(R.id.rlCancelBtnLayout);
		// These casts need btnUpdate and btnCancel to be Buttons in the layout, although the
		// fields are typed TextView.
		btnUpdate = (Button) updateDialogView.findViewById(R.id.btnUpdate);
		btnCancel = (Button) updateDialogView.findViewById(R.id.btnCancel);

		dialog = new Dialog(context, R.style.update_dialog_style);
		dialog.setContentView(updateDialogView);

	}

	private Dialog dialog;

	public void dialogShow() {
		if (context!=null&&dialog != null) {
			dialog.show();
			WindowManager wm = context.getWindowManager();
			Display selfDisplay = wm.getDefaultDisplay();
			// 获取对话框当前的参数值
			WindowManager.LayoutParams loParams = dialog.getWindow().getAttributes();
			// The dialog width is 87% of the display width; on a display 1080 pixels wide this is
			// (int) 939.6, or 939 pixels. An alpha of 0.9 makes the whole dialog slightly
			// see-through.
			loParams.width = (int) (selfDisplay.getWidth() * 0.87);
			loParams.alpha = 0.9f;
			dialog.getWindow().setAttributes(loParams);
		}
	}

	/***
	 * 提供选择更新的提示框
	 * 
	 * @param apkVerinfo
	 * @Description
	 * @see:
	 */

	public void choiceUpdate(final UpdateApkVerinfo apkVerinfo) {
		try {
			if (dialog != null&&dialog.isShowing()) {
				dialog.dismiss();
			}
			initUpdateDialogView();
			// Cancelable, so the back key can close the optional prompt.
			dialog.setCancelable(true);
			tvUpdateContent.setText(apkVerinfo.getModification());
			tvUpdateTitle.setText(apkVerinfo.getLastest_app_version());
			btnUpdate.setText("升  级");
			btnUpdate.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String apkUrl = apkVerinfo.getLastest_app_url();
					if (!TextUtils.isEmpty(apkUrl)) {
						DownLoadApk.downloadApk(apkUrl,context);
					} else {
						ToastView.showToast("下载应用出错了");
					}
					dialog.dismiss();
				}
			});
			btnCancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialogShow();
		} catch (Exception e) {
		}
	}

	/**
	 * 没有新版本
	 * 
	 * @param context
	 * @param apkVerinfo
	 * @Description
	 * @see:
	 */
	public void noNewVerDialog(UpdateApkVerinfo apkVerinfo, Activity context) {
		if (dialog != null&&dialog.isShowing()) {
			dialog.dismiss();
		}
		final UpdateApkVerinfo update_apkVerinfo = apkVerinfo;
		initUpdateDialogView();
		dialog.setCancelable(true);
		tvUpdateTitle.setText("版本更新");
		String currentVer = update_apkVerinfo.getLastest_app_version();
		// When the server sends no version, the installed versionName is shown instead.
		if (TextUtils.isEmpty(currentVer)) {
			currentVer = UpdatePhoneIMEI.getPackageInfo(context).versionName;
		}
		tvUpdateContent.setText("当前已是最新版本,版本号：" + currentVer);
		// The next setText overwrites this label, so only the second label appears on the button.
		btnUpdate.setText("知道了");
		rlCancelBtnLayout.setVisibility(View.GONE);
		btnUpdate.setText("确  定");
		btnUpdate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialogShow();
	}

	/**
	 * 需要强制更新
	 * 
	 * @param apkVerinfo
	 * @Description
	 * @see:
	 */
	public void mustUpdate(final UpdateApkVerinfo apkVerinfo) {
		if (dialog != null&&dialog.isShowing()) {
			dialog.dismiss();
		}
		initUpdateDialogView();
		// Not cancelable, so the back key cannot close the forced prompt; its only button starts
		// the download and then calls the application's onTerminate.
		dialog.setCancelable(false);
		tvUpdateTitle.setText(apkVerinfo.getLastest_app_version());
		tvUpdateContent.setText(apkVerinfo.getModification());
		btnUpdate.setText("知道了");
		rlCancelBtnLayout.setVisibility(View.GONE);
		btnUpdate.setText("升  级");
		btnUpdate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String apkUrl = apkVerinfo.getLastest_app_url();
				if (!TextUtils.isEmpty(apkUrl)) {
					DownLoadApk.downloadApk(apkUrl,context);
				} else {
					ToastView.showToast("下载应用地址出错了");
				}
				dialog.dismiss();
				MainApplication.application.onTerminate();
			}
		});
		dialogShow();
	}

	/**
	 * Built on context, so this must be called after context is set.
	 */
	public Dialog createUpdateDialog() {
		ECProgressDialog mPostingdialog = new ECProgressDialog(context,
				R.string.updateing);
		return mPostingdialog;
	}
	public void dimissProgressDialog(){
		if(progressDialog!=null&&progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}
/***
 * 请求更新应用接口的回调
 * @ClassName: RequestWebUpdateResultCallBack 
 *
 */
	public interface RequestWebUpdateResultCallBack {
		public void onPre();

		public void webUpdateRequestResult(final UpdateApkVerinfo apkVerinfo);
	}

	public interface ICheckNewVerCallBack {
		public void hasNewVer(boolean hasNewVer);
	}
	public interface ICallBackUpdateEntityListener{
		public void returnEntity(final UpdateApkVerinfo apkVerinfo);
	}
	/**
	 * This callback is used only for silent checks that find an optional update.
	 */
	public void setCheckNewVerCallBack(ICheckNewVerCallBack checkNewVerCallBack) {
		CheckNewVerCallBack = checkNewVerCallBack;
	}

	public boolean isHasNewVer() {
		return hasNewVer;
	}

}
