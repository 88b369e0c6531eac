/*
 * Content URIs for the provider authority: the base, the raw-query and execute-statement routes,
 * and the download_task table. The provider's URI matcher uses the same path segments.
 */
package com.brarevia.mobilehospital.component;

import android.net.Uri;

public interface ErpUris {

	public static final Uri BASE_URI = Uri.parse("content://com.brarevia.mobilehospital.database.bdtlerpdb");
	public static final Uri QUERY_SQL_URI = Uri
			.parse("content://com.brarevia.mobilehospital.database.bdtlerpdb/querySql");
	/**
	 * Statements sent here run through execSQL and return no cursor.
	 */
	public static final Uri EXECUTE_SQL_URI = Uri
			.parse("content://com.brarevia.mobilehospital.database.bdtlerpdb/executeSql");
	public static final Uri DOWNLOAD_TASK_URI = Uri
			.parse("content://com.brarevia.mobilehospital.database.bdtlerpdb/download_task");
}
