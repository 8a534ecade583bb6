/*
 * Adapts the app's TaskListener to the AIDL callback stub the upload service calls, and forwards
 * each callback on the Android main thread. If the listener is null, every callback does nothing.
 */
package com.dravator.xinhuasdk.ossUpload.oss;

import android.annotation.SuppressLint;
import android.os.RemoteException;

import com.dravator.xinhuasdk.ossUpload.task.TaskListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.dravator.upload.ITaskListenerAidlInterface;

/**
 * Passed to the service's registerUser and unRegisterUser, so the same instance must be used for
 * both.
 */
public class TaskListenerAidl extends ITaskListenerAidlInterface.Stub {
    private TaskListener uploadTaskListener;

    public TaskListenerAidl(TaskListener uploadTaskListener) {
        this.uploadTaskListener = uploadTaskListener;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onTaskStateChange(int lodState, int currentState) throws RemoteException {
        if (uploadTaskListener != null) {
            // Observable.just emits the new state as its one item, so the subscriber runs once.
            Observable.just(currentState).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                uploadTaskListener.onTaskStateChange(lodState, currentState);
            });
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onTaskSuccess(List<String> resultNetUrl) throws RemoteException {
        if (uploadTaskListener != null) {
            Observable.just(resultNetUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(strings -> {
                uploadTaskListener.onTaskSuccess(strings);
            });
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onTaskProgress(int taskProgress) throws RemoteException {
        if (uploadTaskListener != null) {
            // Forwards the progress value through the same io-to-main hop as the other callbacks.
            Observable.just(taskProgress).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                uploadTaskListener.onTaskProgress(integer);
            });
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onTaskError(String message) throws RemoteException {
        if (uploadTaskListener != null) {
            // Delivery is scheduled on the main thread, so the listener can touch views.
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                uploadTaskListener.onTaskError(message);
            });
        }
    }
}
