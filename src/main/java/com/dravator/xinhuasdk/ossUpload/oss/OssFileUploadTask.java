/*
 * Describes the upload of one local file for the UploadTask base class. Its two hooks supply the
 * shared OssUploader singleton and an OssUploadInfo holding the file path.
 */
package com.dravator.xinhuasdk.ossUpload.oss;

import android.content.Context;

import com.dravator.xinhuasdk.ossUpload.task.UploadTask;
import com.dravator.xinhuasdk.ossUpload.upload.Uploader;

public class OssFileUploadTask extends UploadTask<OssUploadInfo> {
    private String fileLocalUrl;
    private Context mContext;
    private OssConfig ossConfig;

    public OssFileUploadTask(Context context, OssConfig ossConfig, String fileLocalUrl) {
        this.fileLocalUrl = fileLocalUrl;
        this.mContext = context;
        this.ossConfig = ossConfig;
    }

    @Override
    protected Uploader provideUploader() {
        // Returns the process-wide singleton, so this task's context and config are only used if
        // no uploader exists yet.
        return OssUploader.getInstance(mContext, ossConfig);
    }

    @Override
    protected OssUploadInfo provideUploadInfo() {
        final OssUploadInfo ossUploadInfo = new OssUploadInfo();
        ossUploadInfo.setLocalPath(fileLocalUrl);
        return ossUploadInfo;
    }

    public String getFileLocalUrl() {
        return fileLocalUrl;
    }

    public void setFileLocalUrl(String fileLocalUrl) {
        this.fileLocalUrl = fileLocalUrl;
    }
}
