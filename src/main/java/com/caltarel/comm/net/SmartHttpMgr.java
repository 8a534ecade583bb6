/*
 * Sends every SmartHttpClient request through one lazily created OkHttpClient and turns OkHttp's
 * worker-thread callbacks into main-thread calls on a BaseCallBack. request builds the request,
 * rewrites its URL and enqueues it. The response handler then picks onError, onFailure or
 * onSuccess, and each of its exit paths posts one callback. The Gson instance and the main-looper
 * Handler are shared by all requests.
 */
package com.caltarel.comm.net;

import android.os.Handler;
import android.os.Looper;

import com.caltarel.youwen.web.ServerSetting;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One shared OkHttpClient. Sends a SmartHttpClient's request (its URL passed through ServerSetting)
 * and answers its BaseCallBack on the main thread: onSuccess with the body parsed by Gson into the callback's type (the raw string
 * when the type is String or unknown), onError with the HTTP code, onFailure on an IO error.
 */
public class SmartHttpMgr {
    /**
     * Lazily created singleton. getInstance is synchronized so two threads cannot each build a
     * client.
     */
    private static SmartHttpMgr mInstance;

    private OkHttpClient mClient;
    private Gson mGson;
    private Handler mHandler;

    /**
     * Timeouts are 15 s to connect and 20 s for each read or write. The Handler is bound to the
     * main looper so callbacks may touch views.
     */
    private SmartHttpMgr() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        mGson = new Gson();
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static synchronized SmartHttpMgr getInstance() {
        if (mInstance == null) {
            mInstance = new SmartHttpMgr();
        }
        return mInstance;
    }

    public void request(SmartHttpClient client, final BaseCallBack callBack) {
        Request request = client.buildRequest();
        // The one base-URL setting (ServerSetting) may point the fixed hosts at another server.
        request = request.newBuilder().url(ServerSetting.apply(request.url().toString())).build();
        // enqueue returns at once and OkHttp runs the Callback on its own thread, so every branch
        // below hands its result to mHandler instead of calling callBack directly.
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(call, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                final int code = response.code();
                // For a non-2xx status the body is never read, so the response is closed here and
                // only the code reaches the caller; for example a 404 becomes onError(404).
                if (!response.isSuccessful()) {
                    response.close();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onError(code);
                        }
                    });
                    return;
                }
                String body;
                try {
                    // string() reads the whole body into memory. A read failure is reported
                    // through onFailure, the same way as a network error.
                    body = response.body().string();
                } catch (final IOException e) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(call, e);
                        }
                    });
                    return;
                }
                // Declared final so the posted Runnable can capture whichever value the branch
                // below assigns.
                final Object result;
                try {
                    // With no declared type, or with String, the raw text is passed through
                    // without parsing.
                    if (callBack.mType == null || callBack.mType == String.class) {
                        result = body;
                    } else {
                        result = mGson.fromJson(body, callBack.mType);
                    }
                } catch (final RuntimeException e) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(call, new IOException(e));
                        }
                    });
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(result);
                    }
                });
            }
        });
    }
}
