/*
 * Implements the update library's HTTP manager, using Retrofit with RxJava for the version check
 * and RxDownload for the file. The action passed at construction picks which of the two check
 * endpoints async calls. async sends the OS string and app version name, retries on failure, maps
 * the reply onto an UpdateAppBean on the main thread and passes it to the library's callback.
 * download fetches the file on an io thread and reports start, progress, error and completion on
 * the main thread.
 */
package com.caltarel.youwen.updateapp;

import android.os.Build;
import android.support.annotation.NonNull;

import com.vector.update_app.HttpManager;
import com.vector.update_app.UpdateAppBean;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.R;
import com.caltarel.youwen.web.ServerSetting;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class UpdateAppHttpUtil implements HttpManager {

    /**
     * Any value other than VERSION_ACTION selects the plugin check.
     */
    String mAction;

    public static final String VERSION_ACTION = "common/v1/checkAppUpdate";

    public static final String PUSH_PLUGIN_ACTION = "common/v1/checkLivePlugUpdate";

    public UpdateAppHttpUtil(String action) {
        mAction = action;
    }

    @Override
    public void async(@NonNull String url, @NonNull final Callback callBack) {
        // A new Retrofit is built for every check, and the base URL passes through
        // ServerSetting.apply first.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerSetting.apply("https://app.service.example/rest90/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        Observable<YwenVersionEntity> callRet = null;

        if (mAction.equals(VERSION_ACTION)) {
            // Example: on Android 9 device_os is sent as Android 9; the app version name goes out
            // as app_version for the app check and as plug_version for the plugin check.
            callRet = retrofit.create(VersionService.class).checkVersion("Android " + Build.VERSION.RELEASE, DeviceUtils.getVersionName(MainApplication.mainApplication));
        } else {
            callRet = retrofit.create(VersionService.class).checkPushPlugin("Android " + Build.VERSION.RELEASE, DeviceUtils.getVersionName(MainApplication.mainApplication));
        }

        // The subscribeOn nearest the source decides where the request runs (io); the later
        // subscribeOn(mainThread) only moves the doOnSubscribe hook, and observeOn delivers
        // results on the main thread.
        callRet
                .subscribeOn(Schedulers.io())//指定上游在io线程发布事件
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe((disposable) -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
        }).subscribe(new Observer<YwenVersionEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(YwenVersionEntity result) {
                if (result != null) {
                    Timber.i("版本更新数据：" + result.getLastest_app_url() + ";desc==" + result.getModification());
                    UpdateAppBean item = new UpdateAppBean();
                    // A mode above zero marks an update; zero or below marks none.
                    item.setUpdate(result.app_update_mode > 0 ? true : false);
                    item.setUpdateTitle(MainApplication.mainApplication.getString(R.string.app_name));
                    item.setApkFileUrl(result.getLastest_app_url());
                    item.setUpdateLog(result.getModification());
                    item.setNewVersion(result.getLastest_app_version());
                    item.setTargetSize(result.getTarget_size());
                    callBack.onResponse(item);
                } else {
                    // A null body is reported as an error with a fixed message.
                    callBack.onError("检测更新失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "检测更新失败");
                callBack.onError(e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final FileCallback callback) {

        // RxDownload takes url, name and path in that order, which differs from this method's path
        // and then fileName.
        RxDownload.getInstance(MainApplication.mainApplication).download(url, fileName, path)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                        callback.onBefore();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DownloadStatus>() {
                    @Override
                    public void accept(DownloadStatus status) throws Exception {
                        // Example: 512 of 2048 bytes gives progress 0.25; multiplying by 1.0f
                        // avoids integer division, which would truncate the value to 0.
                        callback.onProgress(status.getDownloadSize() * 1.0f / status.getTotalSize(), status.getTotalSize());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError(throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // On completion, the file is rebuilt from the same path and name that were
                        // given to RxDownload.
                        callback.onResponse(new File(path + File.separator + fileName));
                    }
                });
    }
}
