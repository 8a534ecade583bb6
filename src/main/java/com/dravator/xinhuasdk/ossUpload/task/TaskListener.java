/*
 * Callbacks a task reports through: result addresses on success, an error message, a progress
 * percentage and state transitions.
 */
package com.dravator.xinhuasdk.ossUpload.task;

import java.io.Serializable;
import java.util.List;

public interface TaskListener extends Serializable {

    void onTaskSuccess(List<String> res);

    void onTaskError(String errMsg);

    void onTaskProgress(int taskProgressPercentage);

    void onTaskStateChange(int oldState, int newState);
}
