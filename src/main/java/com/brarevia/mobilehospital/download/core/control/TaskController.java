/*
 * Lifecycle contract for a controllable download: start and stop may throw DownloadException,
 * while release cannot.
 */
package com.brarevia.mobilehospital.download.core.control;

import com.brarevia.mobilehospital.download.core.task.DownloadException;

public interface TaskController {
	public void start() throws DownloadException;
	public void stop() throws DownloadException;
	public void release();
}
