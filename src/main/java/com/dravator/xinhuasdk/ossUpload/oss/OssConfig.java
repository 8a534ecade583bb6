/*
 * Holds the settings one upload client needs: access id, access key, endpoint, and two
 * KeyConfigValueCreator callbacks. OssUploader calls these callbacks with a file's local path to
 * get the bucket name and the object key. Fields may stay null; OssUploader fills empty ones from
 * its static default before building a client.
 */
package com.dravator.xinhuasdk.ossUpload.oss;

public class OssConfig {
    private String ossAccessId;
    private String ossAccessKey;
    /**
     * Used both as the OSS client endpoint and as the prefix of the returned network URL.
     */
    private String ossEndEndPoint;
    private KeyConfigValueCreator ossBucketNameValueCreator;
    private KeyConfigValueCreator ossObjectKeyValueCreator;

    public String getOssAccessId() {
        return ossAccessId;
    }

    public void setOssAccessId(String ossAccessId) {
        this.ossAccessId = ossAccessId;
    }

    public String getOssAccessKey() {
        return ossAccessKey;
    }

    public void setOssAccessKey(String ossAccessKey) {
        this.ossAccessKey = ossAccessKey;
    }

    public String getOssEndEndPoint() {
        return ossEndEndPoint;
    }

    public void setOssEndEndPoint(String ossEndEndPoint) {
        this.ossEndEndPoint = ossEndEndPoint;
    }

    public KeyConfigValueCreator getOssBucketNameValueCreator() {
        return ossBucketNameValueCreator;
    }

    public void setOssBucketNameValueCreator(KeyConfigValueCreator ossBucketNameValueCreator) {
        this.ossBucketNameValueCreator = ossBucketNameValueCreator;
    }

    public KeyConfigValueCreator getOssObjectKeyValueCreator() {
        return ossObjectKeyValueCreator;
    }

    public void setOssObjectKeyValueCreator(KeyConfigValueCreator ossObjectKeyValueCreator) {
        this.ossObjectKeyValueCreator = ossObjectKeyValueCreator;
    }
}
