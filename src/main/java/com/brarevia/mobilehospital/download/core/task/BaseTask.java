/*
 * Base of every download task: it holds id, name, status, progress and listeners. It also runs on
 * its own thread, where run() builds the subclass's controller, drives it and turns its outcome
 * into a final status. Status writes fan out to the scheduler's listener and then the task's own
 * listener. Subclasses supply path preparation, cleanup, controller creation and duplicate
 * detection.
 */
package com.brarevia.mobilehospital.download.core.task;

import com.brarevia.mobilehospital.download.core.control.TaskController;

import java.util.Date;

/**
 * 下载任务基类: 任务编号、状态、进度, 以及执行任务的线程入口。
 * 状态: 0 新建, 1 运行, 2 进度, 3 停止, 4 删除, 5 完成, 6 等待, 7 错误。
 */
public abstract class BaseTask implements TaskInfo, Runnable {

	private int taskId;
	private String name;
	/**
	 * Volatile because the download thread writes status and progress while other threads read
	 * them.
	 */
	private volatile int status;
	private volatile long progress;
	private long totalSize;
	private boolean background;
	private boolean silent;
	private Date createdTime;
	private TaskListener taskListener;
	/** 调度器的状态监听, 由 TaskSchedulerImpl 设置 */
	TaskListener statusListener;
	private TaskController controller;

	public abstract boolean sameAs(BaseTask task);

	protected abstract void normalizeStorePath();

	protected abstract void cleanUp();

	protected abstract TaskController createDownloader();

	@Override
	public final int getId() {
		return taskId;
	}

	@Override
	public final String getFileName() {
		return name;
	}

	@Override
	public final int getStatus() {
		return status;
	}

	/**
	 * Notifies the scheduler listener before the task listener, both on the calling thread, which
	 * during run() is the download thread.
	 */
	public final void setStatus(int status) {
		this.status = status;
		if (statusListener != null) {
			statusListener.onStatusChanged(this);
		}
		if (taskListener != null) {
			taskListener.onStatusChanged(this);
		}
	}

	public final int getTaskId() {
		return taskId;
	}

	public final void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	/** 以字符串键(如URL的MD5)作任务编号 */
	public final void setTaskId(String key) {
		// Masking clears the sign bit so ids are never negative; a key whose hashCode is -5
		// (0xFFFFFFFB) yields 0x7FFFFFFB, that is 2147483643.
		this.taskId = key.hashCode() & 0x7fffffff;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final long getProgress() {
		return progress;
	}

	public final void setProgress(long progress) {
		this.progress = progress;
	}

	public final long getTotalSize() {
		return totalSize;
	}

	public final void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}

	public final void setBackground(boolean background) {
		this.background = background;
	}

	public final Date getCreatedTime() {
		return createdTime;
	}

	public final void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
	}

	/** 静默任务不写入任务表 */
	public final void setSilent(boolean silent) {
		this.silent = silent;
	}

	public final boolean shouldNotify() {
		return !silent;
	}

	public final void setTaskListener(TaskListener listener) {
		this.taskListener = listener;
	}

	/** 准备存储位置 */
	public final void prepare() throws DownloadException {
		normalizeStorePath();
	}

	/** 停止正在执行的下载 */
	final void stop() throws DownloadException {
		if (controller != null) {
			controller.stop();
		}
	}

	@Override
	public void run() {
		// The controller is stored before starting so stop() from another thread can reach it.
		controller = createDownloader();
		try {
			setStatus(1);
			controller.start();
			// A stop (3) or delete (4) set from another thread while start() ran is kept rather
			// than overwritten with complete (5).
			if (status != 3 && status != 4) {
				setStatus(5);
			}
		} catch (DownloadException e) {
			if (status != 3 && status != 4) {
				setStatus(7);
			}
			// cleanUp runs only on failure; a normal finish leaves the stored output in place.
			cleanUp();
		} finally {
			// Runs on success, failure and unchecked exceptions alike.
			controller.release();
		}
	}
}
