/*
 * Starts and binds the upload service for a list of local file paths, and hands it the OSS
 * settings and task listener set up through the nested Builder. The private constructor copies the
 * Builder's values into a fresh OssConfig and creates one UploadConnection that lives as long as
 * the manager. Every executeUpload call ends in bindService. That method starts TaskService,
 * stores the paths on the connection, and then either sends them over the remote interface already
 * held or binds. When the binding arrives, onServiceConnected registers the listener, pushes the
 * config and runs the stored paths. The context given to the Builder must be an Activity.
 */
package com.dravator.xinhuasdk.ossUpload;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.dravator.xinhuasdk.ossUpload.oss.KeyConfigValueCreator;
import com.dravator.xinhuasdk.ossUpload.oss.OssConfig;
import com.dravator.xinhuasdk.ossUpload.oss.TaskListenerAidl;
import com.dravator.xinhuasdk.ossUpload.service.TaskService;
import com.dravator.xinhuasdk.ossUpload.task.TaskListener;

import java.util.ArrayList;
import java.util.List;

import net.dravator.upload.UploadAidlInterface;

public class OssUploadManager {
    /**
     * Must be an Activity when an upload runs, because bindService throws IllegalArgumentException
     * for null or any other Context.
     */
    private Context context;
    private TaskListener mTaskListener;
    private OssConfig mOssConfig;
    /**
     * Remote interface shared by bindService and the connection callbacks. While it is non-null,
     * new uploads go straight through it instead of binding again; onServiceDisconnected clears
     * it.
     */
    private UploadAidlInterface mService = null;
    private UploadConnection mUploadConnection = null;
    private boolean enableNotification;

    //定义一个构造函数，参数为Builder类型
    private OssUploadManager(Builder builder) {
        if (builder != null) {
            this.context = builder.getContext();
            this.mOssConfig = new OssConfig();
            this.mOssConfig.setOssAccessId(builder.getOssAccessId());
            this.mOssConfig.setOssAccessKey(builder.getOssAccessKey());
            this.mOssConfig.setOssEndEndPoint(builder.getOssEndPoint());
            this.mOssConfig.setOssBucketNameValueCreator(builder.getOssBucketNameValueCreator());
            this.mOssConfig.setOssObjectKeyValueCreator(builder.getOssObjectKeyValueCreator());
            this.mTaskListener = builder.getTaskListener();
            this.enableNotification = builder.isEnableNotification();
            // This single connection object carries the paths of the most recent upload request.
            this.mUploadConnection = new UploadConnection(mOssConfig, mTaskListener);
        }
    }

    /**
     * A null or empty list is ignored, and no listener callback is made.
     */
    public void executeUpload(final List<String> localFilePaths) {
        if (localFilePaths != null && !localFilePaths.isEmpty()) {
            bindService(localFilePaths);
        }
    }

    /**
     * Wraps one path in a one-element list and delegates; a null or empty string does nothing.
     */
    public void executeUpload(String localFilePath) {
        if (!TextUtils.isEmpty(localFilePath)) {
            final List<String> localFilePaths = new ArrayList<>();
            localFilePaths.add(localFilePath);
            executeUpload(localFilePaths);
        }
    }

    /**
     * Receives the binding: it stores the remote interface in the outer mService, registers the
     * listener wrapper, gives the service the config, and starts the stored path list.
     */
    private class UploadConnection implements ServiceConnection {
        private OssConfig uploadOssConfig;
        private TaskListener uploadTaskListener;
        private List<String> fileLocalUrls;
        private TaskListenerAidl mTaskListenerAidl;

        public UploadConnection(OssConfig uploadOssConfig, TaskListener uploadTaskListener) {
            this.uploadOssConfig = uploadOssConfig;
            this.uploadTaskListener = uploadTaskListener;
            if (uploadTaskListener != null) {
                // The wrapper is a binder stub the service can call back through; it stays null
                // when the Builder got no listener.
                mTaskListenerAidl = new TaskListenerAidl(uploadTaskListener);
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = UploadAidlInterface.Stub.asInterface(service);
            try {
                mService.registerUser(mTaskListenerAidl);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            //处理上传配置
            if (service instanceof TaskService.ServiceStub) {
                // The config object is only handed over when the binder is the service's own local
                // stub, that is, when the service is bound in the same process.
                TaskService taskService = ((TaskService.ServiceStub) service).getService();
                taskService.setOssConfig(uploadOssConfig);
            }
            try {
                // Runs the paths that bindService stored before binding, so setFileLocalUrls must
                // come first.
                mService.executeTaskGroup(fileLocalUrls);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Unregistering stops callbacks to this listener. Clearing mService afterwards makes
            // the next upload bind again.
            if (mService != null) {
                try {
                    mService.unRegisterUser(mTaskListenerAidl);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mService = null;
        }

        public List<String> getFileLocalUrls() {
            return fileLocalUrls;
        }

        public void setFileLocalUrls(List<String> fileLocalUrls) {
            this.fileLocalUrls = fileLocalUrls;
        }
    }

    private void bindService(final List<String> filePath) {
        if (filePath != null && !filePath.isEmpty()) {
            if (this.context == null || !(this.context instanceof Activity)) {
                throw new IllegalArgumentException("the context must be null or not is activity");
            }
            // An Activity embedded in a parent activity is replaced by that parent, so the service
            // is started and bound from the outer one. A top-level Activity has no parent and is
            // used as is.
            Activity realActivity = ((Activity) this.context).getParent();
            if (realActivity == null) {
                realActivity = (Activity) this.context;
            }
            ContextWrapper contextWrapper = new ContextWrapper(realActivity);
            Intent intent = new Intent(contextWrapper, TaskService.class);
            Bundle serviceBundle = new Bundle();
            // The notification flag is passed to TaskService as the "ENABLE_NOTIFICATION" extra on
            // every upload.
            serviceBundle.putBoolean("ENABLE_NOTIFICATION", enableNotification);
            intent.putExtras(serviceBundle);
            // Under Android's service rules, a service that is started as well as bound keeps
            // running after it is unbound, until it is stopped.
            contextWrapper.startService(intent);
            // Stored before the bind, because onServiceConnected reads it when the connection
            // arrives.
            mUploadConnection.setFileLocalUrls(filePath);
            // Already connected: the new group is sent directly and the method returns without
            // binding.
            if (mService != null) {
                try {
                    mService.executeTaskGroup(filePath);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return;
            }
            // BIND_AUTO_CREATE creates the service if it is not running; UploadConnection then
            // receives the binder.
            contextWrapper.bindService(new Intent().setClass(contextWrapper, TaskService.class),
                    mUploadConnection, Context.BIND_AUTO_CREATE);
        }
    }

    //定义一个内部静态类
    public static class Builder {
        private String ossAccessId;
        private String ossAccessKey;
        private String ossEndPoint;
        private Context context;
        private KeyConfigValueCreator ossBucketNameValueCreator;
        private KeyConfigValueCreator ossObjectKeyValueCreator;
        private TaskListener taskListener;
        private boolean enableNotification;

        public Builder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public String getOssAccessId() {
            return ossAccessId;
        }

        public Builder ossAccessId(String ossAccessId) {
            this.ossAccessId = ossAccessId;
            return this;
        }

        public String getOssAccessKey() {
            return ossAccessKey;
        }

        public Builder ossAccessKey(String ossAccessKey) {
            this.ossAccessKey = ossAccessKey;
            return this;
        }

        public String getOssEndPoint() {
            return ossEndPoint;
        }

        public Builder ossEndPoint(String ossEndPoint) {
            this.ossEndPoint = ossEndPoint;
            return this;
        }

        public KeyConfigValueCreator getOssBucketNameValueCreator() {
            return ossBucketNameValueCreator;
        }

        public Builder ossBucketNameValueCreator(KeyConfigValueCreator ossBucketNameValueCreator) {
            this.ossBucketNameValueCreator = ossBucketNameValueCreator;
            return this;
        }

        public KeyConfigValueCreator getOssObjectKeyValueCreator() {
            return ossObjectKeyValueCreator;
        }

        public Builder ossObjectKeyValueCreator(KeyConfigValueCreator ossObjectKeyValueCreator) {
            this.ossObjectKeyValueCreator = ossObjectKeyValueCreator;
            return this;
        }

        public TaskListener getTaskListener() {
            return taskListener;
        }

        public Builder taskListener(TaskListener taskListener) {
            this.taskListener = taskListener;
            return this;
        }

        public boolean isEnableNotification() {
            return enableNotification;
        }

        public Builder enableNotification(boolean enableNotification) {
            this.enableNotification = enableNotification;
            return this;
        }

        /**
         * Only builds the manager; no service is started until executeUpload.
         */
        public OssUploadManager builder() {
            return new OssUploadManager(this);
        }
    }
}
