/*
 * Shows a short toast with the application context from any thread. On the main thread the
 * Runnable runs at once; elsewhere it is posted to a Handler on the main looper.
 */
package com.caltarel.youwen.widget;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.caltarel.youwen.application.MainApplication;

/**
 * 全局短提示，用应用的 Context，可在任意线程调用（在主线程显示）。
 */
public class ToastView {

	private static final Handler handler = new Handler(Looper.getMainLooper());

	public static void showToast(final String msg) {
		Runnable show = new Runnable() {
			@Override
			public void run() {
				Toast.makeText(MainApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
			}
		};
		// Comparing loopers avoids a needless post when the caller is already on the main thread.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			show.run();
		} else {
			handler.post(show);
		}
	}
}
