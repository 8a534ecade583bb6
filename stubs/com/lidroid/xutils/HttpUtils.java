package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.caltarel.youwen.web.ServerSetting;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Small working replacement for xUtils 2's HttpUtils (com.lidroid.xutils): send() makes the
 * request with OkHttp on OkHttp's worker threads and calls the RequestCallBack on the main thread:
 * onStart, then onSuccess with the response body, or onFailure for a network error or an HTTP
 * status that is not 2xx. The URL goes through the app's ServerSetting, the one setting that points
 * fixed base URLs (the upload URLs among them) at another server.
 */
public class HttpUtils {

	private static final OkHttpClient client = new OkHttpClient();

	@SuppressWarnings("unchecked")
	public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params,
			final RequestCallBack<T> callBack) {
		final Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onStart();
			}
		});
		Request request = new Request.Builder().url(ServerSetting.apply(url))
				.method(method.name(), params.toRequestBody()).build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				fail(handler, callBack, new HttpException(e), e.getMessage());
			}

			@Override
			public void onResponse(Call call, Response response) {
				try {
					String body = response.body().string();
					if (!response.isSuccessful()) {
						String msg = response.code() + " " + response.message();
						fail(handler, callBack, new HttpException(msg), msg);
						return;
					}
					final ResponseInfo<T> responseInfo = new ResponseInfo<T>((T) body);
					handler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(responseInfo);
						}
					});
				} catch (IOException e) {
					fail(handler, callBack, new HttpException(e), e.getMessage());
				} finally {
					response.close();
				}
			}
		});
	}

	private static <T> void fail(Handler handler, final RequestCallBack<T> callBack,
			final HttpException error, final String msg) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onFailure(error, msg);
			}
		});
	}
}
