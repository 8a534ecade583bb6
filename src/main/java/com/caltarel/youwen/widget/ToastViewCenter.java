/*
 * Shows a short toast centred on the screen, using the application context. It works from any
 * thread: the Runnable runs directly on the main thread and is posted to the main-looper Handler
 * otherwise.
 */
package com.caltarel.youwen.widget;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.caltarel.youwen.application.MainApplication;

/**
 * 屏幕中间显示的短提示
 */
public class ToastViewCenter {

	private static final Handler handler = new Handler(Looper.getMainLooper());

	public static void showToastCenter(final String msg) {
		Runnable show = new Runnable() {
			@Override
			public void run() {
				Toast toast = Toast.makeText(MainApplication.getInstance(), msg, Toast.LENGTH_SHORT);
				// Gravity.CENTER with zero x and y offsets puts the toast in the middle of the
				// screen.
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		};
		if (Looper.myLooper() == Looper.getMainLooper()) {
			show.run();
		} else {
			handler.post(show);
		}
	}
}
