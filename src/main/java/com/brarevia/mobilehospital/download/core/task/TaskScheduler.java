/*
 * Scheduling entry points: submit or add tasks, and start or cancel them by id.
 */
package com.brarevia.mobilehospital.download.core.task;

public interface TaskScheduler {
	void submitTask(TaskInfo taskInfo) throws DownloadException;
	void cancelTask(int id) throws DownloadException;
	void addTask(BaseTask task) throws DownloadException;
	void startTask(int id) throws DownloadException;
}
