/*
 * Handler contract: dispatch receives new tasks, the notify methods relay status, progress and
 * deletion by task id, and getTaskType decides which tasks reach it.
 */
package com.brarevia.mobilehospital.download.core.handler;

import com.brarevia.mobilehospital.download.core.task.BaseTask;

import java.util.LinkedList;

public interface TaskHandler {
	int dispatch(BaseTask task);
	void notifyStatus(int id, int status, Class taskType);
	void notifyProgress(int id, long progress, Class taskType);
	void notifyDeleted(int id, Class taskType);
	LinkedList getTableUri();
	Class getTaskType();
	int getPriority();
}
