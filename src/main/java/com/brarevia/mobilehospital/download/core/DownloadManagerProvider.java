/*
 * Lazily builds and caches one shared TaskScheduler whose handler is a CompositeTaskHandler
 * wrapping a TaskDao. setContext must run before the first getScheduler call, because the context
 * is read only when the scheduler is created and later changes do not reach it.
 */
package com.brarevia.mobilehospital.download.core;

import android.content.Context;

import com.brarevia.mobilehospital.download.core.handler.CompositeTaskHandler;
import com.brarevia.mobilehospital.download.core.task.TaskScheduler;
import com.brarevia.mobilehospital.download.core.task.TaskSchedulerImpl;
import com.brarevia.mobilehospital.download.task.TaskDao;

public final class DownloadManagerProvider {
	private static TaskScheduler scheduler;
	private static Context context;

	public static TaskScheduler getScheduler(){
		if(scheduler == null){
			CompositeTaskHandler handler = new CompositeTaskHandler(new TaskDao(context));
			scheduler = new TaskSchedulerImpl(handler);
		}
		return scheduler;
	}

	public static void setContext(Context context) {
		DownloadManagerProvider.context = context;
	}
}
