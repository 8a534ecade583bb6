package com.dravator.xinhuasdk.ossUpload.oss;

import android.content.Context;

import com.dravator.xinhuasdk.ossUpload.task.Task;
import com.dravator.xinhuasdk.ossUpload.task.UploadGroupTask;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of uploads: one OssFileUploadTask per local file, run one after another by
 * UploadGroupTask and reported as one task.
 */
public class OssUploadGroupTask extends UploadGroupTask<OssUploadInfo> {
    private Context mContext;
    private OssConfig ossConfig;
    private List<String> fileLocalUrls;

    public OssUploadGroupTask(Context context, OssConfig ossConfig, List<String> fileLocalUrls) {
        this.mContext = context;
        this.ossConfig = ossConfig;
        this.fileLocalUrls = fileLocalUrls;
    }

    @Override
    public List<Task> provideTaskGroup() {
        List<Task> tasks = new ArrayList<>();
        for (String fileLocalUrl : fileLocalUrls) {
            tasks.add(new OssFileUploadTask(mContext, ossConfig, fileLocalUrl));
        }
        return tasks;
    }
}
