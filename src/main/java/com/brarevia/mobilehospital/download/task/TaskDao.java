/*
 * Persists TaskRecord tasks in the download_task table and acts as the task handler that mirrors
 * their lifecycle. dispatch inserts a row, notifyStatus and notifyProgress update it by
 * downloadTaskId, notifyDeleted removes it, and getTableUri rebuilds the records from the table.
 * The dispatch and notify methods filter on the task class, so other task types pass through
 * without touching the database. getPriority reports the largest stored task id.
 */
package com.brarevia.mobilehospital.download.task;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.brarevia.mobilehospital.component.BaseDao;
import com.brarevia.mobilehospital.download.core.handler.TaskHandler;
import com.brarevia.mobilehospital.download.core.task.BaseTask;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**<li>下载任务数据库操作类 {@link TaskRecord}。</li>
 * 
 *
 */
public final class TaskDao extends BaseDao implements TaskHandler {

	public TaskDao(Context context) {
		super(context);
	}
	
	@Override
	protected final String getTableName() {
		return "download_task";
	}
	
	/**<li>把下载任务添加到下载任务表(download_task)。</li>*/
	@Override
	public final int dispatch(BaseTask task) {
		int id = 0;
		Class clz = task.getClass();
		// isAssignableFrom passes for TaskRecord itself but not for its subclasses; a skipped task
		// returns 0.
		if (clz.isAssignableFrom(TaskRecord.class)) {
			TaskRecord record = (TaskRecord) task;
			// The created time is set before the row is built, so createdTime is stored and later
			// used to order the list.
			task.setCreatedTime(new Date());
			
			ContentValues cv = new ContentValues();
			cv.put("downloadTaskId", record.getTaskId());
			cv.put("name", record.getName());
			cv.put("status", record.getStatus());
			cv.put("downloadUrl", record.getUrl());
			cv.put("storePath", record.getStorePath());
			cv.put("totalSize", record.getTotalSize());
			// Always stored as false here, while getTableUri reads it back into setBackground.
			cv.put("isBackgroud", false);
			cv.put("isDeleteFile", record.isDeleteFile());
			cv.put("isPost", record.isPost());
			cv.put("isProxy", record.isProxy());
			cv.put("proxyHost", record.getProxyHost());
			cv.put("proxyPory", record.getProxyPort());
			cv.put("createdTime", formatDate(record.getCreatedTime()));
			super.insert(cv);
			
			// Returns the id the record already carries, not one taken from the insert.
			id = record.getTaskId();
		}
		
		return id;
	}

	/**<li>更新下载任务状态。</li>*/
	@Override
	public final void notifyStatus(int taskId, int status, Class taskClz) {
		if(taskClz.isAssignableFrom(TaskRecord.class)) {
			ContentValues cv = new ContentValues();
			cv.put("status", status);
			super.update(cv, "downloadTaskId=?", new String[]{ String.valueOf(taskId) });
		}
	}
	
	/**<li>更新下载任务进度。</li>*/
	@Override
	public final void notifyProgress(int taskId, long progress, Class taskClz) {
		if (taskClz.isAssignableFrom(TaskRecord.class)) {
			ContentValues cv = new ContentValues();
			// Progress is written into the totalSize column, overwriting the size stored by
			// dispatch, so a reloaded record's totalSize is its last reported progress.
			cv.put("totalSize", progress);
			super.update(cv, "downloadTaskId=?", new String[]{ String.valueOf(taskId) });
		}
	}

	/**<li>删除下载任务。</li>*/
	@Override
	public final void notifyDeleted(int taskId, Class taskClz) {
		if (taskClz.isAssignableFrom(TaskRecord.class)) {
			super.delete("downloadTaskId=?", new String[]{ String.valueOf(taskId) });
		}
	}

	/**<li>获取下载任务列表{@link LinkedList} <{@link TaskRecord}>。</li>*/
	@Override
	public final LinkedList getTableUri() {
		List<TaskRecord> tasks;
		// Rows come back ordered by createdTime, and each one is turned into a fresh TaskRecord.
		Cursor cursor = super.queryOrdered("createdTime");
		tasks = new LinkedList<TaskRecord>();
		try {
			if (cursor != null && cursor.moveToFirst()) {
				while(!cursor.isAfterLast()) {
					TaskRecord task = new TaskRecord();
					task.setTaskId(cursor.getInt(cursor.getColumnIndex("downloadTaskId")));
						task.setName(cursor.getString(cursor.getColumnIndex("name")));
						task.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
						task.setUrl(cursor.getString(cursor.getColumnIndex("downloadUrl")));
						task.setStorePath(cursor.getString(cursor.getColumnIndex("storePath")));
						task.setTotalSize((long) cursor.getInt(cursor.getColumnIndex("totalSize")));
						// Boolean columns are stored as integers, so only the value 1 maps to
						// true.
						task.setBackground(cursor.getInt(cursor.getColumnIndex("isBackgroud")) == 1);
						task.setDeleteFile(cursor.getInt(cursor.getColumnIndex("isDeleteFile")) == 1);
						task.setPost(cursor.getInt(cursor.getColumnIndex("isPost")) == 1);
						task.setProxy(cursor.getInt(cursor.getColumnIndex("isProxy")) == 1);
						task.setProxyHost(cursor.getString(cursor.getColumnIndex("proxyHost")));
						task.setProxyPort(cursor.getInt(cursor.getColumnIndex("proxyPory")));
						task.setCreatedTime(parseDate(cursor, "createdTime"));
					tasks.add(task);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			// An error is only logged; records built before it are still returned, and the finally
			// block closes the cursor either way.
			logException(e);
		} finally {
			closeCursor(cursor);
		}
		
		return (LinkedList) tasks;
	}

	/**<li>获取下载任务类型，此类可从{@link DownloadTask}转换。</li>*/
	@Override
	public final Class getTaskType() {
		return TaskRecord.class;
	}

	@Override
	public final int getPriority() {
		int priority = 0;
		
		Cursor c = null;
		try {
			StringBuilder sql = new StringBuilder("SELECT MAX(downloadTaskId) maxId FROM download_task");
			c = super.query(sql.toString());
			// Yields 0 when the query throws or returns no row; with ids 3, 7 and 12 stored it
			// returns 12.
			if (c != null && c.moveToFirst() && !c.isAfterLast()) {
				priority = c.getInt(0);
			}
		} catch (Exception e) {
			logException(e);
		} finally {
			closeCursor(c);
		}
		
		return priority;
	}

}
