/*
 * Holds the URL, store path and delete flag of a runnable download task and connects them to the
 * base task machinery. sameAs treats two tasks as one when their runtime classes match and their
 * URLs are equal. normalizeStorePath rewrites storePath through FileUtil before use. cleanUp drops
 * partial output, either on disk or in memory.
 */
package com.brarevia.mobilehospital.download.task;

import android.util.Log;

import com.brarevia.mobilehospital.download.core.task.BaseTask;
import com.brarevia.mobilehospital.utils.FileUtil;

import java.io.File;

/**<li>下载任务基类。</li>
 * 
 *
 */
public abstract class DownloadTask extends BaseTask implements Runnable {

	private String url;
	private String storePath;
	private byte[] data = null;
	/**
	 * Fixed at 3000; no setter in this class changes it.
	 */
	private int timeout = 3000;
	private boolean deleteFile = false;
	
	public DownloadTask() {
	}


	//任务相同即判断url是否一致
	@Override
	public final boolean sameAs(BaseTask task) {
		if (task.getClass() == getClass())	{
			// Requires this task's url to be non-null.
			return url.equals(((DownloadTask) task).url);
		} else {
			return false;
		}
	}


	public final void setStorePath(String storePath) {
		this.storePath = storePath;
	}

	protected final void setData(byte[] body) {
		this.data = body;
	}


	public final void setUrl(String url) {
		this.url = url;
	}

	public final void setDeleteFile(boolean deleteFile) {
		this.deleteFile = deleteFile;
	}

	public final String getStorePath() {
		return storePath;
	}


	public final String getUrl() {
		return url;
	}

	public final boolean isDeleteFile() {
		return deleteFile;
	}

	public final int getTimeout() {
		return timeout;
	}

	@Override
	protected final void normalizeStorePath() {
		String path = storePath;
		if (path != null) {
			this.storePath = FileUtil.createFile(path).getPath();
			Log.i("DownloadTask", "getStorePath:"+path);
		}
	}

	@Override
	protected final void cleanUp() {
		// 状态不为5，或状态为5且需删除文件时，清理已下载内容
		if (getStatus() != 5 || (deleteFile && getStatus() == 5)) {
			if (storePath != null) {
				File file = FileUtil.resolveFile(storePath);
				if (file.isFile()) {
					file.delete();
				}
				// A file-backed task has its file removed and restarts from zero; a memory-only
				// task loses its buffered bytes instead.
				setProgress(0L);
			} else {
				data = null;
			}
		}
	}
	
}
