/*
 * Contract for starting the upload of one UploadInfo and registering its state and progress
 * listeners.
 */
package com.dravator.xinhuasdk.ossUpload.upload;

/**
 * 文件上传器
 */
public interface Uploader<T extends UploadInfo> {

    void upLoad(T uploadInfo);

    void setUploadStateListener(UploadStateListener uploadListener);

    void setUploadProgressListener(UploadProgressListener uploadProgressListener);
}
