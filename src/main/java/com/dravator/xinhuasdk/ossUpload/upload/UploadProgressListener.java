/*
 * Receives the progress of an upload as an int percentage.
 */
package com.dravator.xinhuasdk.ossUpload.upload;

/**
 * 上传进度监听
 */
public interface UploadProgressListener {

    void onUploadProgressChange(int progressPercentage);
}
