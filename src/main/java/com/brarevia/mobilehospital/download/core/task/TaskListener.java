/*
 * Callback that receives a task whose status has changed.
 */
package com.brarevia.mobilehospital.download.core.task;

public interface TaskListener {
	void onStatusChanged(TaskInfo stask);
}
