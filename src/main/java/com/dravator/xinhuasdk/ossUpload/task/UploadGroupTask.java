/*
 * Runs a list of child tasks one after another and shows them to one listener as a single task.
 * execute() gets the list once from provideTaskGroup(), then executeNext() starts the child at
 * currentTaskPosition with a proxy listener. Each child's success or error callback moves the
 * position on and starts the next child, so child callbacks drive the whole chain. The proxy folds
 * child progress into an overall percentage, collects result addresses, and forwards only the
 * group-level running, complete and fail transitions.
 */
package com.dravator.xinhuasdk.ossUpload.task;

import com.dravator.xinhuasdk.ossUpload.upload.UploadInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class UploadGroupTask<T extends UploadInfo> implements Task {

    protected List<Task> mTaskGroup;//所有上传任务的集合
    protected Task currentExecuteTask;//正在执行的任务
    /**
     * Index of the running child, which also equals the number of children already finished; the
     * progress formula relies on this.
     */
    protected volatile int currentTaskPosition = 0;//正在执行的任务下标
    protected TaskListener mTaskListener;

    protected int mTaskState = TASK_STATE_READY;
    /**
     * Child count taken in execute(); it is the divisor for progress and is used to detect the
     * last child.
     */
    protected int taskLenght;
    /**
     * mOldProgress holds the last percentage forwarded, so an unchanged value is not reported
     * twice.
     */
    protected int mTaskProgress = 0, mOldProgress = 0;
    protected List<String> successResultUrl = new ArrayList<>();

    protected void executeNext() {
        // When the position passes the end, nothing starts and the chain stops here.
        if (mTaskGroup != null && mTaskGroup.size() != 0 && currentTaskPosition < mTaskGroup.size()) {
            currentExecuteTask = mTaskGroup.get(currentTaskPosition);
            currentExecuteTask.setTaskListener(new TaskListener() {
                @Override
                public void onTaskProgress(int taskProgressPercentage) {
                    //多任务时的总进度计算
                    mTaskProgress = (currentTaskPosition * 100 + taskProgressPercentage) / taskLenght;
                    if (mTaskListener != null && mOldProgress != mTaskProgress) {
                        mTaskListener.onTaskProgress(mTaskProgress);
                        mOldProgress = mTaskProgress;
                    }
                }

                @Override
                public void onTaskStateChange(int lodState, int currentState) {
                    //同一任务组只传start/sucess/error这几个大状态，其它的在对应子任务里回调
                    if (currentTaskPosition == 0 && currentState == TASK_STATE_RUNNING) {
                        if (mTaskListener != null && mTaskState != TASK_STATE_RUNNING) {
                            mTaskListener.onTaskStateChange(mTaskState, TASK_STATE_RUNNING);
                        }
                        mTaskState = TASK_STATE_RUNNING;
                    }
                    if (currentTaskPosition == taskLenght - 1 && currentState == TASK_STATE_COMPLETE) {
                        if (mTaskListener != null && mTaskState != TASK_STATE_COMPLETE) {
                            mTaskListener.onTaskStateChange(mTaskState, TASK_STATE_COMPLETE);
                        }
                        mTaskState = TASK_STATE_COMPLETE;
                    }
                    if (currentState == TASK_STATE_FAIL) {
                        if (mTaskListener != null && mTaskState != TASK_STATE_FAIL) {
                            mTaskListener.onTaskStateChange(mTaskState, TASK_STATE_FAIL);
                        }
                        mTaskState = TASK_STATE_FAIL;
                    }
                }

                @Override
                public void onTaskSuccess(List<String> resultNetUrl) {
                    // Addresses from each successful child are added in order, and the group
                    // listener gets the whole list once the position reaches the end.
                    successResultUrl.addAll(resultNetUrl);
                    currentTaskPosition++;
                    executeNext();
                    if(currentTaskPosition == taskLenght && mTaskListener != null){
                        mTaskListener.onTaskSuccess(successResultUrl);
                    }
                }

                @Override
                public void onTaskError(String errMsg) {
                    // A failing child does not stop the chain: the next child still starts. The
                    // error reaches the group listener when the position has then reached the end,
                    // as it does after the last child.
                    currentTaskPosition++;
                    executeNext();
                    if(currentTaskPosition == taskLenght && mTaskListener != null){
                        mTaskListener.onTaskError(errMsg);
                    }
                }
            });
            currentExecuteTask.execute();
        }
    }

    public abstract List<Task> provideTaskGroup();

    @Override
    public void execute() {
        //做一个同步处理，防止提供的任务组混乱现象
        if (mTaskGroup == null)
            mTaskGroup = Collections.synchronizedList(provideTaskGroup());
        taskLenght = mTaskGroup != null ? mTaskGroup.size() : 0;
        executeNext();
    }

    @Override
    public int getCurrentTaskState() {
        return mTaskState;
    }

    @Override
    public int getTaskProgressPercentage() {
        return mTaskProgress;
    }

    @Override
    public Task getChildTask(int index) {
        // A missing group, or an index outside 0..size-1, returns null.
        if (mTaskGroup != null && (index <= mTaskGroup.size() - 1) && index >= 0)
            return mTaskGroup.get(index);
        return null;
    }


    @Override
    public void setTaskListener(TaskListener taskListener) {
        this.mTaskListener = taskListener;
    }
}
