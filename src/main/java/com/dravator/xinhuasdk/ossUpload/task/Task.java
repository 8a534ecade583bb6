/*
 * Common contract for upload tasks and groups of them: four state codes, execution, progress,
 * child lookup and one listener.
 */
package com.dravator.xinhuasdk.ossUpload.task;

public interface Task {
    int TASK_STATE_READY = 0;
    int TASK_STATE_RUNNING = 1;
    int TASK_STATE_COMPLETE = 2;
    int TASK_STATE_FAIL = 3;

    void execute();

    int getCurrentTaskState();

    int getTaskProgressPercentage();

    Task getChildTask(int position);

    void setTaskListener(TaskListener taskListener);
}
