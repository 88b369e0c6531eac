/*
 * Download listener. When the task reports the finished status, it posts an ExpertImageRunnable to
 * the detail activity's handler, so the photo is set on that handler's thread.
 */
package com.brarevia.mobilehospital.ui.expert;

import com.brarevia.mobilehospital.download.core.task.TaskInfo;
import com.brarevia.mobilehospital.download.core.task.TaskListener;

final class ExpertImageCallback implements TaskListener {
	final ExpertDetailTask task;
	ExpertImageCallback(ExpertDetailTask task){
		this.task=task;
	}
	@Override
	public void onStatusChanged(TaskInfo task) {
		// status 5: the download has finished
		if(task.getStatus()== 5){ 
			this.task.activity.handler.post(new ExpertImageRunnable(this));
		}

	}
}
