/*
 * Content provider over the app's SQLite database with three routes: executeSql runs a statement,
 * querySql runs a raw query, and download_task is a normal table. Inserts, updates and deletes
 * that change rows record the URI in pendingChangeUris. notifyChanges later sends one change
 * notification per recorded URI and clears the list. onCreate opens the writable database and
 * creates that list, so it must run before any other method.
 */
package com.brarevia.mobilehospital.component;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class ErpContentProvider extends SQLiteContentProvider {

	/**
	 * Maps executeSql to 1, querySql to 2 and download_task to 3. Any other URI yields NO_MATCH.
	 */
	private static final UriMatcher uriMatcher;

	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("com.brarevia.mobilehospital.database.bdtlerpdb", "executeSql",
				1);
		uriMatcher.addURI("com.brarevia.mobilehospital.database.bdtlerpdb", "querySql", 2);
		// 下载任务的Uri映射
		uriMatcher.addURI("com.brarevia.mobilehospital.database.bdtlerpdb", "download_task",
				3);
	}

	/**
	 * Shared by the write methods and notifyChanges. It is a Vector, so single adds are
	 * synchronized.
	 */
	private List pendingChangeUris;

	private void recordChange(Uri uri) {
		pendingChangeUris.add(uri);
	}

	/**
	 * 对查询条件进行解析,确定对应的表格
	 */
	private static String getTableName(Uri uri) {
		// Only the download_task route maps to a table. Every other URI, including executeSql and
		// querySql, gives null.
		String table = null;

		if (uri != null) {
			switch (uriMatcher.match(uri)) {
			case 3:
				table = "download_task";
				break;
			}
		}

		return table;
	}

	/**
	 * 数据更新
	 */
	@Override
	protected final int doUpdate(Uri uri, ContentValues values, String where,
			String[] whereArgs) {
		// Records a change only when at least one row was updated, so an update that matches
		// nothing sends no notification.
		int nLine = 0;

		String table = getTableName(uri);
		nLine = database.update(table, values, where, whereArgs);
		if (nLine > 0) {
			this.recordChange(uri);
		}

		return nLine;
	}

	/**
	 * 数据删除
	 */
	@Override
	protected final int doDelete(Uri uri, String where, String[] whereArgs) {
		// Same rule as doUpdate: an observer is notified only if at least one row was deleted.
		int nLine = 0;

		String table = getTableName(uri);
		nLine = database.delete(table, where, whereArgs);
		if (nLine > 0) {
			this.recordChange(uri);
		}

		return nLine;
	}

	@Override
	protected final SQLiteOpenHelper getDatabaseHelper(final Context context) {
		return DatabaseHelper.getInstance(context);
	}

	/**
	 * 数据插入
	 */
	@Override
	protected final Uri doInsert(Uri uri, ContentValues values) {
		String table = getTableName(uri);
		// SQLiteDatabase.insert returns -1 on failure, so only a positive row id records a change.
		long result = this.database.insert(table, null, values);
		if (result > 0) {
			this.recordChange(uri);
		}

		// Example: row id 5 on the download_task URI gives .../download_task/5. A failed insert
		// still returns a URI, ending in /-1.
		return ContentUris.withAppendedId(uri, result);
	}

	@Override
	protected final void notifyChanges() {
		ContentResolver resolver = this.getContext().getContentResolver();
		// Locking the list makes iterating and clearing one step, so a URI added during the loop
		// is neither lost nor cleared unsent.
		synchronized (pendingChangeUris) {
			for (Iterator i = pendingChangeUris.iterator(); i.hasNext();) {
				resolver.notifyChange((Uri) i.next(), null);
			}

			pendingChangeUris.clear();
		}
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public boolean onCreate() {

		super.onCreate();

		// The database field is inherited. Writes through doInsert, doUpdate and doDelete use this
		// same handle.
		this.database = getOpenHelper().getWritableDatabase();
		this.pendingChangeUris = new Vector();
		return this.database != null;
	}

	/**
	 * 数据查询
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor cursor = null;

		String table = getTableName(uri);
		switch (uriMatcher.match(uri)) {
		case 1:
			// 执行SQL时借用sortOrder参数传递受影响的表名
			if (sortOrder != null && sortOrder.equals("download_task")) {
				// Queues the table URI so that the notifyChanges call below tells download_task
				// observers about the statement's effect.
				this.recordChange(ErpUris.DOWNLOAD_TASK_URI);
			}
			String sql = selection;
			// execSQL returns nothing, so this route leaves cursor null and the caller receives
			// null.
			this.database.execSQL(sql, selectionArgs);
			this.notifyChanges();
			break;
		case 2:
			// Raw query route. The whole SQL statement arrives as selection.
			cursor = this.database.rawQuery(selection, selectionArgs);
			break;
		default:
			// Unmatched URIs also reach this branch. There getTableName returns null, so no table
			// is set.
			SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
			builder.setTables(table);
			cursor = builder.query(this.database, projection, selection,
					selectionArgs, null, null, sortOrder, null);
			break;
		}

		if (cursor != null) {
			// Registers the cursor against the request URI, so notifyChange on that URI tells
			// observers of this cursor to reload.
			cursor.setNotificationUri(this.getContext().getContentResolver(),
					uri);
		}

		return cursor;
	}

}
