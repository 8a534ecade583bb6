/*
 * Callbacks an uploader fires as an upload prepares, runs, fails or succeeds.
 */
package com.dravator.xinhuasdk.ossUpload.upload;

public interface UploadStateListener {
    void onUploadPrepare();

    void onUploadIng();

    void onUploadError(String errorMessage);

    void onUploadSuccess(UploadInfo uploadResult);
}
