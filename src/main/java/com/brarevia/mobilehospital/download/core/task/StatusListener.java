/*
 * Turns a task's status changes into calls on the scheduler's handler and keeps the scheduler's
 * task list in step. Status codes 0 to 7 are read as the log text names them: new, running,
 * progress, stopped, deleted, finished, waiting and error, and any other value is ignored. Every
 * status except progress notifies the handler only when the task's shouldNotify is true and a
 * handler is set.
 */
package com.brarevia.mobilehospital.download.core.task;

import android.util.Log;

/**
 * 服务状态调度
 */

final class StatusListener implements TaskListener {
	final TaskSchedulerImpl manager;

	StatusListener(TaskSchedulerImpl manager) {
		this.manager = manager;
	}
	
	@Override
	public final void onStatusChanged(TaskInfo taskInfo) {
		BaseTask task = (BaseTask)taskInfo;
		final int id = task.getId();
		final int status = task.getStatus();
			switch (status) {
				case 0:
					Log.i("LoadTaskManager", "download status is NEW !");
					if(task.shouldNotify() && manager.handler != null){
						manager.handler.dispatch(task);
					}
					// A new task goes to the front of the list whether or not the handler was told
					// about it.
					manager.getTasks().add(0, task);
					break;
				case 1:
					Log.i("LoadTaskManager", "download status is RUNNING !");
					if(task.shouldNotify() && manager.handler != null){
						manager.handler.notifyStatus(id, status, task.getClass());
					}
					break;
				case 2:
					 // Any non-negative progress is forwarded without the shouldNotify check, and
					 // negative progress is dropped.
					 if(task.getProgress()>=0) {
						manager.handler.notifyProgress(id, task.getProgress(), task.getClass());
					}
					Log.i("LoadTaskManager", "download status is PROCESS !");
					break;
				case 3:
					Log.i("LoadTaskManager", "download status is STOPPED !");
					if(task.shouldNotify() && manager.handler != null){
						manager.handler.notifyStatus(id, status, task.getClass());
					}
					break;
				case 4:
					Log.i("LoadTaskManager", "download status is DELETED !");
					if(task.shouldNotify() && manager.handler != null){
						manager. handler.notifyDeleted(id, task.getClass());
					}
					// A deleted task leaves the list only after the handler has been told.
					manager.getTasks().remove(task);
					break;
				case 5:
					Log.i("LoadTaskManager", "download status is FINISHED !");
					if(task.shouldNotify() && manager.handler != null){
						manager.handler.notifyStatus(id, status, task.getClass());
					}
					break;
				case 6:
					Log.i("LoadTaskManager", "download status is WARTING !");
					if(task.shouldNotify() && manager.handler != null){
						manager.handler.notifyStatus(id, status, task.getClass());
					}
					break;
				case 7:
					Log.i("LoadTaskManager", "download status is ERROR !");
					if(task.shouldNotify() && manager.handler != null){
						manager.handler.notifyStatus(id, status, task.getClass());
					}
					break;
				default:
					break;
			}
	}
}
