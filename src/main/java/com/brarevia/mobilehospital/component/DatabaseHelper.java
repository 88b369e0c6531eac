/*
 * Owns the SQLite file behind the provider: one shared helper instance, schema version 1, and a
 * single download_task table created on first open and rebuilt on upgrade.
 */
package com.brarevia.mobilehospital.component;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database behind ErpContentProvider: the download task table (download_task).
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

	private static DatabaseHelper instance;
	private final Context context;

	private DatabaseHelper(Context context) {
		super(context, "bdtlerp.db", null, 1);
		this.context = context;
	}

	/** One helper per application context. */
	public static synchronized DatabaseHelper getInstance(Context context) {
		// Keeping the application context stops the static instance from holding an activity.
		Context appContext = context.getApplicationContext();
		// A call with a different application context replaces the cached helper; the same context
		// always gets the same instance.
		if (instance == null || instance.context != appContext) {
			instance = new DatabaseHelper(appContext);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS download_task (downloadTaskId INTEGER, name TEXT, "
				+ "status INTEGER, downloadUrl TEXT, storePath TEXT, totalSize INTEGER, "
				+ "isBackgroud INTEGER, isDeleteFile INTEGER, isPost INTEGER, isProxy INTEGER, "
				+ "proxyHost TEXT, proxyPory INTEGER, createdTime TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading drops the table, so every stored download task row is lost.
		db.execSQL("DROP TABLE IF EXISTS download_task");
		onCreate(db);
	}
}
