/*
 * Base provider that turns each insert, update and delete into a transaction around the subclass's
 * do* method. It then calls notifyChanges once the transaction has ended. The subclass supplies
 * the helper in onCreate and reads the shared database field inside its do* methods.
 */
package com.brarevia.mobilehospital.component;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * ContentProvider over one SQLite database: insert, update and delete run the subclass's do*
 * methods inside a transaction and then send the recorded change notifications.
 */
public abstract class SQLiteContentProvider extends ContentProvider {

	private SQLiteOpenHelper openHelper;
	/**
	 * Reassigned on every write call, so do* methods must use it only while that call runs.
	 */
	protected SQLiteDatabase database;

	protected abstract SQLiteOpenHelper getDatabaseHelper(Context context);

	protected abstract Uri doInsert(Uri uri, ContentValues values);

	protected abstract int doUpdate(Uri uri, ContentValues values, String where, String[] whereArgs);

	protected abstract int doDelete(Uri uri, String where, String[] whereArgs);

	protected abstract void notifyChanges();

	@Override
	public boolean onCreate() {
		// Only the helper is made here; the database itself is opened on the first write.
		openHelper = getDatabaseHelper(getContext());
		return true;
	}

	public SQLiteOpenHelper getOpenHelper() {
		return openHelper;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Uri result;
		database = openHelper.getWritableDatabase();
		database.beginTransaction();
		try {
			result = doInsert(uri, values);
			// Marked successful only if doInsert returned; an exception makes endTransaction roll
			// back.
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
		// Runs after endTransaction, so observers see committed data; when do* throws, no
		// notification is sent.
		notifyChanges();
		return result;
	}

	@Override
	public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
		int count;
		database = openHelper.getWritableDatabase();
		database.beginTransaction();
		try {
			count = doUpdate(uri, values, where, whereArgs);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
		// Same order as insert: commit first, then notify.
		notifyChanges();
		return count;
	}

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		int count;
		database = openHelper.getWritableDatabase();
		database.beginTransaction();
		try {
			count = doDelete(uri, where, whereArgs);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
		// A thrown doDelete skips notifyChanges, leaving observers unaware of the rolled-back
		// attempt.
		notifyChanges();
		return count;
	}
}
