/*
 * Uploads single files to object storage through one static OSS client held by a lazily created
 * singleton. initOssClient merges the config it is given with a static default set by
 * OssConfigBuilder, may set a proxy from the app's server setting, and builds the client only when
 * id, key and endpoint are all present. upLoad gets the bucket and object key from the config's
 * creators, reports prepare, starts the asynchronous put, then reports in-progress. Progress,
 * success and failure come back through the two listeners set by the setters.
 */
package com.dravator.xinhuasdk.ossUpload.oss;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.caltarel.youwen.web.ServerSetting;
import com.dravator.xinhuasdk.ossUpload.upload.UploadProgressListener;
import com.dravator.xinhuasdk.ossUpload.upload.UploadStateListener;
import com.dravator.xinhuasdk.ossUpload.upload.Uploader;

import java.io.File;

public class OssUploader implements Uploader<OssUploadInfo> {
    /**
     * Static client shared by every use of the class; it stays null when the credentials are
     * incomplete, and then upLoad does nothing.
     */
    protected static OSS oss;
    protected static volatile OssUploader ossUploader;
    /**
     * Default config written by OssConfigBuilder.builder(); it fills gaps in the config passed at
     * creation.
     */
    protected static OssConfig mOssConfig;
    protected OssConfig thisTimeOssConfig;
    private UploadProgressListener uploadProgressListener;
    private UploadStateListener uploadStateListener;


    public static OssUploader getInstance(Context context) {
        return getInstance(context, null);
    }

    /**
     * Double-checked lazy singleton. Only the first call creates the instance, using its context
     * and config; later calls return that same instance and ignore their arguments.
     */
    public static OssUploader getInstance(Context context, OssConfig ossConfig) {
        if (ossUploader == null) {
            synchronized (OssUploader.class) {
                if (ossUploader == null) {
                    ossUploader = new OssUploader(context, ossConfig);
                }
            }
        }
        return ossUploader;
    }

    private OssUploader(Context context, OssConfig ossConfig) {
        // The client is built here only while the static oss is still null.
        if (oss == null) {
            initOssClient(context, ossConfig);
        }
    }

    /**
     * A null config falls back to the static default. Otherwise each empty string or null creator
     * is copied from the default, which changes the passed object. For example, a config with only
     * an endpoint, plus a default with an id, key and creators, ends up with all five values set.
     */
    protected void initOssClient(Context context, OssConfig ossConfig) {
        if (context != null) {
            this.thisTimeOssConfig = ossConfig;
            if (this.thisTimeOssConfig == null) {
                this.thisTimeOssConfig = OssUploader.mOssConfig;
            }
            if (this.thisTimeOssConfig != null) {
                if (OssUploader.mOssConfig != null && TextUtils.isEmpty(this.thisTimeOssConfig.getOssAccessId()))
                    this.thisTimeOssConfig.setOssAccessId(OssUploader.mOssConfig.getOssAccessId());
                if (OssUploader.mOssConfig != null && TextUtils.isEmpty(this.thisTimeOssConfig.getOssAccessKey()))
                    this.thisTimeOssConfig.setOssAccessKey(OssUploader.mOssConfig.getOssAccessKey());
                if (OssUploader.mOssConfig != null && TextUtils.isEmpty(this.thisTimeOssConfig.getOssEndEndPoint()))
                    this.thisTimeOssConfig.setOssEndEndPoint(OssUploader.mOssConfig.getOssEndEndPoint());
                if (OssUploader.mOssConfig != null && this.thisTimeOssConfig.getOssBucketNameValueCreator() == null)
                    this.thisTimeOssConfig.setOssBucketNameValueCreator(OssUploader.mOssConfig.getOssBucketNameValueCreator());
                if (OssUploader.mOssConfig != null && this.thisTimeOssConfig.getOssObjectKeyValueCreator() == null)
                    this.thisTimeOssConfig.setOssObjectKeyValueCreator(OssUploader.mOssConfig.getOssObjectKeyValueCreator());

                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                conf.setSocketTimeout(15 * 1000); // socket超时15秒
                conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
                conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
                // If any of id, key or endpoint is empty, no client is created and later uploads
                // are silently skipped.
                if (!TextUtils.isEmpty(this.thisTimeOssConfig.getOssAccessId()) && !TextUtils.isEmpty(this.thisTimeOssConfig.getOssAccessKey()) && !TextUtils.isEmpty(this.thisTimeOssConfig.getOssEndEndPoint())) {
                    // the app's server setting sends the SDK's requests for the endpoint to another server (as a proxy)
                    String routed = ServerSetting.apply(this.thisTimeOssConfig.getOssEndEndPoint());
                    // A proxy is set only when the server setting changed the endpoint. The
                    // original endpoint is still passed to OSSClient, and the proxy host and port
                    // come from the routed URL.
                    if (!routed.equals(this.thisTimeOssConfig.getOssEndEndPoint())) {
                        Uri routedUri = Uri.parse(routed);
                        int routedPort = routedUri.getPort();
                        if (routedPort == -1) {
                            routedPort = "https".equalsIgnoreCase(routedUri.getScheme()) ? 443 : 80;
                        }
                        conf.setProxyHost(routedUri.getHost());
                        conf.setProxyPort(routedPort);
                    }
                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(this.thisTimeOssConfig.getOssAccessId(), this.thisTimeOssConfig.getOssAccessKey(), "");
                    oss = new OSSClient(context, this.thisTimeOssConfig.getOssEndEndPoint(), credentialProvider, conf);
                }
            }
        }
    }

    @Override
    public void upLoad(final OssUploadInfo uploadInfo) {
        // Needs a built client, an info object and a non-empty local path; otherwise nothing
        // happens and no listener is told.
        if (null != oss && uploadInfo != null && !TextUtils.isEmpty(uploadInfo.getUploadLocalUrl())) {
            String ossBucketName = null;
            String ossObjectKey = null;
            // Both creators are called with the local path. If either one is missing or returns
            // null, the file is not uploaded and no listener hears about it.
            if (this.thisTimeOssConfig != null && this.thisTimeOssConfig.getOssBucketNameValueCreator() != null)
                ossBucketName = this.thisTimeOssConfig.getOssBucketNameValueCreator().valueCreate(uploadInfo.getUploadLocalUrl());
            if (this.thisTimeOssConfig != null && this.thisTimeOssConfig.getOssObjectKeyValueCreator() != null)
                ossObjectKey = this.thisTimeOssConfig.getOssObjectKeyValueCreator().valueCreate(uploadInfo.getUploadLocalUrl());
            if (ossBucketName != null && ossObjectKey != null) {
                PutObjectRequest ossPut = new PutObjectRequest(ossBucketName, ossObjectKey, uploadInfo.getUploadLocalUrl());
                // Order of state callbacks: onUploadPrepare before the request starts, onUploadIng
                // right after it is queued, then onUploadSuccess or onUploadError when it
                // completes.
                if (uploadStateListener != null) {
                    uploadStateListener.onUploadPrepare();
                }
                ossPut.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    private int lastProgress = 0;

                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        if (uploadProgressListener != null) {
                            // Example: 512 of 2048 bytes sent gives 0.25, so progress is 25.
                            double pro = (currentSize / (float) totalSize);
                            int progress = (int) (100 * pro);
                            // Only changes of the whole percentage are reported, so many byte
                            // updates within 25% produce one callback.
                            if (progress != lastProgress) {
                                uploadProgressListener.onUploadProgressChange(progress);
                                lastProgress = progress;
                            }
                        }
                    }
                });
                oss.asyncPutObject(ossPut, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        if (uploadStateListener != null) {
                            String netUrlResult = thisTimeOssConfig.getOssEndEndPoint() + File.separator
                                    + request.getBucketName() + File.separator + request.getObjectKey();
                            uploadInfo.setNetUrl(netUrlResult);
                            uploadStateListener.onUploadSuccess(uploadInfo);
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        if (uploadStateListener != null) {
                            // Either exception may be null depending on whether the client or the server failed
                            String message = clientException != null ? clientException.getMessage()
                                    : (serviceException != null ? serviceException.getMessage() : null);
                            uploadStateListener.onUploadError(message);
                        }
                    }
                });
                if (uploadStateListener != null) {
                    // Fires as soon as the request is queued, before the upload finishes.
                    uploadStateListener.onUploadIng();
                }
            }
        }
    }

    @Override
    public void setUploadProgressListener(UploadProgressListener uploadProgressListener) {
        this.uploadProgressListener = uploadProgressListener;
    }

    @Override
    public void setUploadStateListener(UploadStateListener uploadStateListener) {
        this.uploadStateListener = uploadStateListener;
    }

    /**
     * Sets the static default config. It must run before the singleton is first created to supply
     * that client's settings; later it only affects configs merged afterwards.
     */
    public static class OssConfigBuilder {
        private String ossAccessId;
        private String ossAccessKey;
        private String ossEndPoint;
        private KeyConfigValueCreator ossBucketNameValueCreator;
        private KeyConfigValueCreator ossObjectKeyValueCreator;

        public OssConfigBuilder ossAccessId(String ossAccessId) {
            this.ossAccessId = ossAccessId;
            return this;
        }

        public OssConfigBuilder ossAccessKey(String ossAccessKey) {
            this.ossAccessKey = ossAccessKey;
            return this;
        }

        public OssConfigBuilder ossEndPoint(String ossEndPoint) {
            this.ossEndPoint = ossEndPoint;
            return this;
        }

        public OssConfigBuilder ossBucketNameValueCreator(KeyConfigValueCreator ossBucketNameValueCreator) {
            this.ossBucketNameValueCreator = ossBucketNameValueCreator;
            return this;
        }

        public OssConfigBuilder ossObjectKeyValueCreator(KeyConfigValueCreator ossObjectKeyValueCreator) {
            this.ossObjectKeyValueCreator = ossObjectKeyValueCreator;
            return this;
        }

        /**
         * Returns nothing and replaces any previous default stored in OssUploader.mOssConfig.
         */
        public void builder() {
            OssConfig ossConfig = new OssConfig();
            ossConfig.setOssAccessId(ossAccessId);
            ossConfig.setOssAccessKey(ossAccessKey);
            ossConfig.setOssEndEndPoint(ossEndPoint);
            ossConfig.setOssBucketNameValueCreator(ossBucketNameValueCreator);
            ossConfig.setOssObjectKeyValueCreator(ossObjectKeyValueCreator);
            OssUploader.mOssConfig = ossConfig;
        }
    }
}
