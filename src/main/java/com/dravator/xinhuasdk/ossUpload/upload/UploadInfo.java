/*
 * Abstract upload source: a local address to read and the network address reported afterwards.
 */
package com.dravator.xinhuasdk.ossUpload.upload;

/**
 * 上传数据源
 */
public abstract class UploadInfo {

    public abstract String getUploadLocalUrl();

    public abstract String getUploadNetUrl();
}
