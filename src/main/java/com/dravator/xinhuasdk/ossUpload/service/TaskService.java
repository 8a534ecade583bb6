/*
 * Runs queued OSS upload tasks one at a time inside a bound Android service and relays their
 * callbacks over AIDL. Remote calls arrive through ServiceStub and are forwarded to executeTask or
 * executeTaskGroup, which queue a task built with the current ossConfig and call notifyExecuteTask
 * unless hasTaskUploadIng is set. notifyExecuteTask runs the task at currentTaskPostion, and each
 * success or error advances the index and calls it again, so tasks run in insertion order. When
 * the list is exhausted, state resets and the service stops itself. Callbacks go to one registered
 * listener and, if the start intent enabled it, to a progress notification.
 */
package com.dravator.xinhuasdk.ossUpload.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.ossUpload.oss.OssConfig;
import com.dravator.xinhuasdk.ossUpload.oss.OssFileUploadTask;
import com.dravator.xinhuasdk.ossUpload.oss.OssUploadGroupTask;
import com.dravator.xinhuasdk.ossUpload.task.Task;
import com.dravator.xinhuasdk.ossUpload.task.TaskListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.dravator.upload.ITaskListenerAidlInterface;
import net.dravator.upload.UploadAidlInterface;

public class TaskService extends Service {
    private final ServiceStub mBinder = new ServiceStub(this);
    private boolean isServiceActive = false;
    /**
     * Set once a task reports state 1 and cleared only when the queue empties; while set, new
     * tasks are queued without starting another run.
     */
    private boolean hasTaskUploadIng = false;
    private List<Task> mUploalTask;
    /**
     * Index of the running task; it only increases until the queue is exhausted, then returns to
     * 0.
     */
    private volatile int currentTaskPostion = 0;
    /**
     * Only one remote listener is held; registering another replaces it.
     */
    private ITaskListenerAidlInterface mTaskListener;

    private boolean enableNotification = false;
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;
    private static final int NOTIFY_ID=0;
    private static final String CHANNEL_ID = "upload_service_id";
    private static final CharSequence CHANNEL_NAME ="upload_service_channel";

    public boolean isServiceActive() {
        return isServiceActive;
    }

    /**
     * Holds the service weakly so the binder handed to clients does not keep the service alive;
     * each call does nothing once the service has been collected.
     */
    public static final class ServiceStub extends UploadAidlInterface.Stub {

        private final WeakReference<TaskService> mService;

        private ServiceStub(TaskService service) {
            mService = new WeakReference<>(service);
        }

        @Override
        public void executeTask(String fileName) throws RemoteException {
            if (mService.get() != null && !TextUtils.isEmpty(fileName)) {
                mService.get().executeTask(fileName);
            }
        }

        @Override
        public void executeTaskGroup(List<String> files) throws RemoteException {
            if (mService.get() != null && files != null && !files.isEmpty()) {
                mService.get().executeTaskGroup(files);
            }
        }

        @Override
        public boolean isActive() throws RemoteException {
            return mService.get() != null ? mService.get().isServiceActive() : false;
        }

        @Override
        public void registerUser(ITaskListenerAidlInterface listener) throws RemoteException {
            if (mService.get() != null) {
                mService.get().mTaskListener = listener;
            }
        }

        @Override
        public void unRegisterUser(ITaskListenerAidlInterface listener) throws RemoteException {
            // Clears the listener whatever argument is passed.
            if (mService.get() != null) {
                mService.get().mTaskListener = null;
            }
        }

        public TaskService getService() {
            return mService != null && mService.get() != null ? mService.get() : null;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Marked active on bind and inactive in onDestroy; isActive reports this flag to clients.
        isServiceActive = true;
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int result = START_STICKY;
        // A null intent gives START_NOT_STICKY; otherwise the result is START_STICKY and the
        // notification flag is read from the extras.
        if(intent == null) {
            result = START_NOT_STICKY;
        } else {
         Bundle serviceBundle =   intent.getExtras();
         if(serviceBundle != null) {
             enableNotification =  serviceBundle.getBoolean(ServiceIntentBundleKey.ENABLE_NOTIFICATION);
         }
        }
        return result;
    }

    @Override
    public void onDestroy() {
        isServiceActive = false;
        mNotificationManager = null;
        super.onDestroy();
    }

    /**
     * 具体执行任务
     */
    public void notifyExecuteTask() {

        // Runs the current task if the index is still inside the list; otherwise it clears the
        // queue, resets both flags and calls stopSelf.
        if (mUploalTask != null && !mUploalTask.isEmpty() && currentTaskPostion < mUploalTask.size()) {
            Task mTask = getCurrentTask();
            if (mTask != null) {
                mTask.setTaskListener(new TaskListener() {
                    @Override
                    public void onTaskStateChange(int lodState, int currentState) {
                        callTaskStateChange(lodState, currentState);
                        if (currentState == 1) {
                            hasTaskUploadIng = true;
                        }

                        // Only the change from state 0 to 1 creates the notification, so later
                        // state changes do not rebuild it.
                        if(lodState == 0 && currentState == 1) {
                            initNotification();
                        }
                    }

                    @Override
                    public void onTaskSuccess(List<String> resultNetUrl) {
                        // Advancing and recursing starts the next task before the listener hears
                        // of this success and before the notification is cancelled.
                        currentTaskPostion++;
                        notifyExecuteTask();
                        callTaskSuccess(resultNetUrl);
                        notificationCancel();
                    }

                    @Override
                    public void onTaskProgress(int taskProgress) {
                        callTaskProgress(taskProgress);
                        notificationProgress(taskProgress);
                    }

                    @Override
                    public void onTaskError(String message) {
                        // An error advances the queue the same way as a success, so one failed
                        // task does not stop the ones after it.
                        currentTaskPostion++;
                        notifyExecuteTask();
                        callTaskError(message);
                        notificationCancel();
                    }
                });
                mTask.execute();
            }
        } else {
            if(mUploalTask != null) {
                hasTaskUploadIng = false;
                currentTaskPostion = 0;
                mUploalTask.clear();
            }
            stopSelf();
        }
    }

    private Task getCurrentTask() {
        return mUploalTask != null && !mUploalTask.isEmpty() && currentTaskPostion >= 0 && currentTaskPostion < mUploalTask.size() ? mUploalTask.get(currentTaskPostion) : null;
    }

    private OssConfig ossConfig;

    /**
     * 插入单任务
     */
    public void addTask(String loaclFileUrl) {
        if (mUploalTask == null) {
            mUploalTask = Collections.synchronizedList(new ArrayList<Task>());
        }
        if (!TextUtils.isEmpty(loaclFileUrl)) {
            // The task receives whatever ossConfig holds at queue time, so setOssConfig has to
            // come first for the config to reach it; empty paths are ignored.
            OssFileUploadTask ossTask = new OssFileUploadTask(this, ossConfig, loaclFileUrl);
            mUploalTask.add(ossTask);
        }
    }

    /**
     * 插入一组任务
     */
    public void addTaskGroup(List<String> loaclFileUrls) {
        if (mUploalTask == null) {
            mUploalTask = Collections.synchronizedList(new ArrayList<Task>());
        }
        if (loaclFileUrls != null && !loaclFileUrls.isEmpty()) {
            // A whole list becomes one group task, taking a single slot in the queue and advancing
            // the index once.
            OssUploadGroupTask ossGroupTask = new OssUploadGroupTask(this, ossConfig, loaclFileUrls);
            mUploalTask.add(ossGroupTask);
        }
    }

    public void executeTask(String fileName) {
        addTask(fileName);
        // While a run is in progress, the new task waits in the list and is reached when the index
        // advances to it.
        if(!hasTaskUploadIng) {
            notifyExecuteTask();
        }
    }

    public void executeTaskGroup(List<String> files) {
        addTaskGroup(files);
        if(!hasTaskUploadIng) {
            notifyExecuteTask();
        }
    }

    public void setOssConfig(OssConfig ossConfig) {
        this.ossConfig = ossConfig;
    }


    /**
     * Each call* helper forwards to the remote listener if one is registered and only logs a
     * RemoteException, so a failing client cannot break the upload chain.
     */
    private void callTaskStateChange(int lodState, int currentState) {
        if (mTaskListener != null) {
            try {
                mTaskListener.onTaskStateChange(lodState, currentState);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void callTaskSuccess(List<String> resultNetUrl) {
        if (mTaskListener != null) {
            try {
                mTaskListener.onTaskSuccess(resultNetUrl);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void callTaskProgress(int taskProgress) {
        if (mTaskListener != null) {
            try {
                mTaskListener.onTaskProgress(taskProgress);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    private void callTaskError(String message) {
        if (mTaskListener != null) {
            try {
                mTaskListener.onTaskError(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void initNotification() {
        if(enableNotification) {
            if (mNotificationManager == null) {
                mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            }
            // From Android O on, a notification must name a channel; creating the channel again
            // with the same id leaves the existing one in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                channel.enableVibration(false);
                channel.enableLights(false);
                mNotificationManager.createNotificationChannel(channel);
            }
            // The builder is kept so that later progress updates can reuse it.
            mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
            mBuilder.setContentTitle(getString(R.string.start_upload))
                    .setContentText(getString(R.string.start_connection_service))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setOngoing(true)
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis());
            mNotificationManager.notify(NOTIFY_ID, mBuilder.build());
        }
    }

    private void notificationProgress(int taskProgress) {
        if(enableNotification) {
            if (mBuilder != null) {
                mBuilder.setContentTitle(getString(R.string.uploading))
                        .setContentText(taskProgress + "%")
                        .setProgress(100, taskProgress, false)
                        .setWhen(System.currentTimeMillis());
                Notification notification = mBuilder.build();
                // FLAG_ONLY_ALERT_ONCE keeps frequent progress updates from sounding or alerting
                // again each time.
                notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
                if (mNotificationManager != null) {
                    mNotificationManager.notify(NOTIFY_ID, notification);
                }
            }
        }
    }

    private void notificationCancel() {
        if(enableNotification) {
            if (mNotificationManager != null) {
                // Removes every notification this service has posted, not only NOTIFY_ID.
                mNotificationManager.cancelAll();
            }
        }
    }
}
