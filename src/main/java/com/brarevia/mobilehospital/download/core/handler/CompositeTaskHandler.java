/*
 * Fans task calls out to a fixed set of TaskHandlers, matching each by task class: a handler
 * matches when its getTaskType is the given class or a subclass of it. dispatch goes only to the
 * first match in constructor order, while the notify calls reach every match.
 */
package com.brarevia.mobilehospital.download.core.handler;

import com.brarevia.mobilehospital.download.core.task.BaseTask;

import java.util.LinkedList;

public final class CompositeTaskHandler implements TaskHandler {
	private TaskHandler[] handlers;
	
	public CompositeTaskHandler(TaskHandler... handlers){
		this.handlers = handlers;
	}

	// Hands the task to the first handler whose task type matches.
	@Override
	public final int dispatch(BaseTask task) {
		// Stays 0 when no handler matches the task's class.
		int id = 0;
		for (TaskHandler handler : handlers) {
			if(task.getClass().isAssignableFrom(handler.getTaskType())){
				id = handler.dispatch(task);
				break;
			}
		}
		return id;
	}

	@Override
	public final void notifyStatus(int id, int status, Class taskType) {
		for (TaskHandler handler : handlers) {
			if(taskType.isAssignableFrom(handler.getTaskType())){
				handler.notifyStatus(id, status, taskType);
			}
		}
	}

	@Override
	public final void notifyProgress(int id, long progress, Class taskType) {
		for (TaskHandler handler : handlers) {
			if(taskType.isAssignableFrom(handler.getTaskType()))
				handler.notifyProgress(id, progress, taskType);
		}
	}

	@Override
	public final void notifyDeleted(int id, Class taskType) {
		for (TaskHandler handler : handlers) {
			if(taskType.isAssignableFrom(handler.getTaskType()))
				handler.notifyDeleted(id, taskType);
		}
	}

	@Override
	public final LinkedList getTableUri() {
		// Concatenates each handler's URI list in handler order, skipping handlers that return
		// null.
		LinkedList uriList = new LinkedList();
		for (TaskHandler handler : handlers) {
			LinkedList list = handler.getTableUri();
			if(list != null)
				uriList.addAll(list);
		}
		return uriList;
	}

	@Override
	public final Class getTaskType() {
		// Returns null because the composite has no single task type of its own.
		return null;
	}

	@Override
	public final int getPriority() {
		// The highest handler priority wins, so priorities 2 and 5 give 5, and the result stays -1
		// when there are no handlers.
		int priority = -1;
		for (TaskHandler handler : handlers) {
			int handlerPriority = handler.getPriority();
			if(priority <= handlerPriority)
				priority = handlerPriority;
		}
		return priority;
	}
}
