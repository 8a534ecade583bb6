/*
 * Adapts one Uploader to the Task contract. execute() gets an uploader and upload data, installs
 * proxy listeners and then starts the upload. The proxies map the uploader's prepare, uploading,
 * success and error callbacks onto the task's four state codes, keep the latest progress, and
 * forward everything to the task listener, which is how UploadGroupTask chains single uploads.
 */
package com.dravator.xinhuasdk.ossUpload.task;

import com.dravator.xinhuasdk.ossUpload.upload.UploadInfo;
import com.dravator.xinhuasdk.ossUpload.upload.UploadProgressListener;
import com.dravator.xinhuasdk.ossUpload.upload.UploadStateListener;
import com.dravator.xinhuasdk.ossUpload.upload.Uploader;

import java.util.ArrayList;
import java.util.List;

public abstract class UploadTask<T extends UploadInfo> implements Task {

    protected Uploader mUploader;//上传执行类
    /**
     * Data to upload; if it is set through setUploadInfo before execute(), the provider is not
     * called.
     */
    protected T mUploadInfo;
    protected int mTaskState = TASK_STATE_READY;
    protected int mTaskProgress = 0;
    protected TaskListener taskListener;

    protected abstract Uploader provideUploader();

    protected abstract <T extends UploadInfo> T provideUploadInfo();

    @Override
    public void execute() {
        // The providers are called only for values not already set. If either value is still null,
        // execute() returns without uploading or notifying the listener.
        if (mUploader == null)
            mUploader = provideUploader();
        if (mUploadInfo == null)
            mUploadInfo = provideUploadInfo();
        if (mUploader == null || mUploadInfo == null) return;
        //代理监听
        mUploader.setUploadProgressListener(new UploadProgressListener() {
            @Override
            public void onUploadProgressChange(int progressPercentage) {
                // Stored even when there is no listener, so getTaskProgressPercentage() stays
                // current.
                mTaskProgress = progressPercentage;
                if (taskListener != null) {
                    taskListener.onTaskProgress(mTaskProgress);
                }
            }
        });
        mUploader.setUploadStateListener(new UploadStateListener() {
            @Override
            public void onUploadPrepare() {
                // State-change callbacks fire only on a real transition and pass (old, new), while
                // the field is updated in every case.
                if (taskListener != null && mTaskState != TASK_STATE_READY) {
                    taskListener.onTaskStateChange(mTaskState, TASK_STATE_READY);
                }
                mTaskState = TASK_STATE_READY;
            }

            @Override
            public void onUploadIng() {
                if (taskListener != null && mTaskState != TASK_STATE_RUNNING) {
                    taskListener.onTaskStateChange(mTaskState, TASK_STATE_RUNNING);
                }
                mTaskState = TASK_STATE_RUNNING;
            }

            @Override
            public void onUploadSuccess(UploadInfo uploadResult) {
                if (taskListener != null && mTaskState != TASK_STATE_COMPLETE) {
                    taskListener.onTaskStateChange(mTaskState, TASK_STATE_COMPLETE);
                }
                // The state is set before onTaskSuccess, so a listener reading
                // getCurrentTaskState() there sees complete.
                mTaskState = TASK_STATE_COMPLETE;
                if (taskListener != null) {
                    // The single result address is wrapped in a one-element list to fit the
                    // list-based success callback that groups accumulate.
                    List<String> resultUrl = new ArrayList<String>();
                    resultUrl.add(uploadResult.getUploadNetUrl());
                    taskListener.onTaskSuccess(resultUrl);
                }
            }

            @Override
            public void onUploadError(String errorMessage) {
                if (taskListener != null && mTaskState != TASK_STATE_FAIL) {
                    taskListener.onTaskStateChange(mTaskState, TASK_STATE_FAIL);
                }
                mTaskState = TASK_STATE_FAIL;
                if (taskListener != null) {
                    taskListener.onTaskError(errorMessage);
                }
            }
        });
        // Both listeners are installed before the upload starts, so callbacks fired as soon as it
        // begins still reach the task.
        mUploader.upLoad(mUploadInfo);
    }

    @Override
    public int getCurrentTaskState() {
        return mTaskState;
    }

    @Override
    public int getTaskProgressPercentage() {
        return mTaskProgress;
    }

    @Override
    public Task getChildTask(int index) {
        // A single upload has no children.
        return null;
    }

    public Uploader getUploader() {
        return mUploader;
    }

    public void setUploader(Uploader mUploader) {
        this.mUploader = mUploader;
    }

    public T getUploadInfo() {
        return mUploadInfo;
    }

    public void setUploadInfo(T mUploadInfo) {
        this.mUploadInfo = mUploadInfo;
    }

    @Override
    public void setTaskListener(TaskListener taskListener) {
        this.taskListener = taskListener;
    }
}
