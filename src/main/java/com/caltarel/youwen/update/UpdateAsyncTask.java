/*
 * Fetches the latest version info off the UI thread and reports it through a
 * RequestWebUpdateResultCallBack. It calls onPre before the request and webUpdateRequestResult
 * with the result afterwards. executeStatusEnd lets the caller tell a finished task from one that
 * is still running.
 */
package com.caltarel.youwen.update;

import android.os.AsyncTask;

import com.caltarel.youwen.util.PackageUtil;
import com.caltarel.youwen.util.PhoneUtil;
import com.caltarel.youwen.web.RequestDataImpl;

public class UpdateAsyncTask extends AsyncTask<String, Integer, UpdateApkVerinfo> {
	/**
	 * False from creation and while the task runs; it becomes true only after the result has been
	 * delivered.
	 */
	private boolean executeStatusEnd=false;
	
	private UpdateApkVerUtil.RequestWebUpdateResultCallBack requestWebUpdateResult;
	public UpdateAsyncTask(UpdateApkVerUtil.RequestWebUpdateResultCallBack requestWebUpdateResultCallBack){
		this.requestWebUpdateResult=requestWebUpdateResultCallBack;
	}
	public boolean isExecuteStatusEnd() {
		return executeStatusEnd;
	}

	public void setExecuteStatusEnd(boolean executeStatusEnd) {
		this.executeStatusEnd = executeStatusEnd;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		requestWebUpdateResult.onPre();
		executeStatusEnd=false;
	}

	// 在doInBackground方法中，不可以操作任何UI界面的组件，只执行耗时操作即可。
	@Override
	protected UpdateApkVerinfo doInBackground(String... params) {
		// Sends a platform string of "Android" followed by the OS value, together with the
		// installed package version.
		UpdateApkVerinfo apkVerinfo = RequestDataImpl.getInstance()
				.checkAppUpdate("Android" + PhoneUtil.getPhoneOs(),
						PackageUtil.getPackageVersion());
		return apkVerinfo;
	}

	//该方法可以直接操作UI。
	@Override
	protected void onPostExecute(UpdateApkVerinfo apkVerinfo) {
		// 在doBackground方法执行结束之后执行。
		//apkVerinfo为doInBackground返回值。
		super.onPostExecute(apkVerinfo);
		requestWebUpdateResult.webUpdateRequestResult(apkVerinfo);
		// Set after the callback, so a check started from inside the callback still sees this task
		// as running.
		executeStatusEnd=true;
	}
}
