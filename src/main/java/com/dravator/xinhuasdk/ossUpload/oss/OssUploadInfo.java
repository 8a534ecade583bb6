/*
 * Holds one upload's local file path and its resulting network URL and exposes them through the
 * UploadInfo getters. Both values are null until their setters are called.
 */
package com.dravator.xinhuasdk.ossUpload.oss;

import com.dravator.xinhuasdk.ossUpload.upload.UploadInfo;

/**
 * OSS 上传的数据源:本地文件路径和上传后的网络地址
 */
public class OssUploadInfo extends UploadInfo {
    private String localPath;
    private String netUrl;

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setNetUrl(String netUrl) {
        this.netUrl = netUrl;
    }

    @Override
    public String getUploadLocalUrl() {
        return localPath;
    }

    @Override
    public String getUploadNetUrl() {
        return netUrl;
    }
}
