package com.chinainternetthings.action;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

/**
 * Small working replacement for the private base library's action runner (com.chinainternetthings):
 * execute() calls TaskListener.onPreExecute on the calling (UI) thread, runs doInbackground on a
 * worker thread, then calls TaskListener.onPostExecute on the UI thread, where getData() returns
 * what doInbackground handed to update(). execute(true) starts again at page 1, execute(false)
 * asks for the next page; doInbackground reads the page with getCurrentPage().
 */
public abstract class BaseAction {

	protected Context context;
	private TaskListener taskListener;
	private Object data;
	private int currentPage = 1;

	public interface TaskListener {
		void onPreExecute();

		void onPostExecute();
	}

	public BaseAction(Context context) {
		this.context = context;
	}

	/**
	 * 后台执行，结果通过update交给界面
	 */
	protected abstract void doInbackground();

	public void execute(boolean isRefresh) {
		if (isRefresh) {
			currentPage = 1;
		} else {
			currentPage++;
		}
		data = null;
		if (taskListener != null) {
			taskListener.onPreExecute();
		}
		final Handler handler = new Handler(Looper.getMainLooper());
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				doInbackground();
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (taskListener != null) {
							taskListener.onPostExecute();
						}
					}
				});
			}
		});
	}

	public void update(Object result) {
		data = result;
	}

	public Object getData() {
		return data;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setTaskListener(TaskListener taskListener) {
		this.taskListener = taskListener;
	}
}
