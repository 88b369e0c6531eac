/*
 * Read-only view of a download task: its id, file name and status code.
 */
package com.brarevia.mobilehospital.download.core.task;

public interface TaskInfo{
	int getId();
	String getFileName();
	int getStatus();
}
