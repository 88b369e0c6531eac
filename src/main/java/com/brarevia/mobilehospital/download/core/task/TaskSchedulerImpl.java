/*
 * Schedules download tasks, each on its own daemon thread. addTask replaces finished duplicates,
 * rejects active ones and wires in the status listener. startTask looks the task up in the shared
 * synchronized list, and cancelTask stops and deletes it. addTask never calls tasks.add itself, so
 * a task becomes findable only through the status listener's handling of setStatus(0).
 */
package com.brarevia.mobilehospital.download.core.task;

import com.brarevia.mobilehospital.download.core.handler.TaskHandler;

import java.util.List;
import java.util.Vector;

/**
 * 下载任务调度: 登记任务(经 StatusListener 写入任务表并加入列表), 每个任务在自己的线程中执行。
 */
public final class TaskSchedulerImpl implements TaskScheduler {

	final TaskHandler handler;
	/**
	 * A Vector, with explicit synchronized blocks around every walk over it.
	 */
	private final List tasks = new Vector();
	private final StatusListener statusListener = new StatusListener(this);

	public TaskSchedulerImpl(TaskHandler handler) {
		this.handler = handler;
	}

	final List getTasks() {
		return tasks;
	}

	private BaseTask findTask(int id) {
		synchronized (tasks) {
			for (Object o : tasks) {
				if (((BaseTask) o).getTaskId() == id) {
					return (BaseTask) o;
				}
			}
		}
		return null;
	}

	private static boolean isActive(BaseTask task) {
		int status = task.getStatus();
		// New, running, progress and waiting count as active; stopped, deleted, complete and error
		// do not.
		return status == 0 || status == 1 || status == 2 || status == 6;
	}

	/** 登记并立即开始任务 */
	@Override
	public final void submitTask(TaskInfo taskInfo) throws DownloadException {
		BaseTask task = (BaseTask) taskInfo;
		addTask(task);
		startTask(task.getTaskId());
	}

	/** 登记任务; 同一任务尚在执行时抛出 DownloadException(1), 已结束的旧任务被替换 */
	@Override
	public final void addTask(BaseTask task) throws DownloadException {
		synchronized (tasks) {
			// Walking a toArray snapshot lets matching tasks be removed from tasks inside the
			// loop.
			for (Object o : tasks.toArray()) {
				BaseTask old = (BaseTask) o;
				if (old.getTaskId() == task.getTaskId() || old.sameAs(task)) {
					if (isActive(old)) {
						throw new DownloadException(1);
					}
					tasks.remove(old);
				}
			}
		}
		if (task.getTaskId() == 0) {
			// Id 0 means unset; such a task gets handler.getPriority() + 1.
			task.setTaskId(handler.getPriority() + 1);
		}
		task.statusListener = statusListener;
		task.setStatus(0);
	}

	/** 在新线程中执行已登记的任务 */
	@Override
	public final void startTask(int id) throws DownloadException {
		BaseTask task = findTask(id);
		if (task == null) {
			throw new DownloadException(2);
		}
		// Running, progress or waiting tasks are left alone, so a second start is a no-op.
		if (task.getStatus() == 1 || task.getStatus() == 2 || task.getStatus() == 6) {
			return;
		}
		// Setting waiting before the thread starts makes a repeated startTask return early even if
		// run() has not begun.
		task.setStatus(6);
		Thread thread = new Thread(task, "download-" + id);
		// Daemon threads do not keep the process alive.
		thread.setDaemon(true);
		thread.start();
	}

	/** 停止并删除任务 */
	@Override
	public final void cancelTask(int id) throws DownloadException {
		BaseTask task = findTask(id);
		if (task == null) {
			throw new DownloadException(2);
		}
		task.stop();
		// Setting delete (4) after stop keeps run() from later overwriting it with complete or
		// error.
		task.setStatus(4);
		task.cleanUp();
	}
}
