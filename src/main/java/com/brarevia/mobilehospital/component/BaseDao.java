package com.brarevia.mobilehospital.component;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class BaseDao {

	/**
	 * SimpleDateFormat is not thread-safe, so both methods that use this shared instance are
	 * static synchronized on the class.
	 */
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	private ContentResolver resolver;

	protected BaseDao(final Context appCntx) {
		this.resolver = appCntx.getContentResolver();
	}

	protected static synchronized String formatDate(final Date date) {
		return date == null ? null : DATE_FORMAT.format(date);
	}

	/**
	 * Returns null when the column holds null or text that does not match the pattern, because the
	 * ParseException is swallowed.
	 */
	protected static synchronized Date parseDate(final Cursor c,
			final String field) {
		Date date = null;
		try {
			// Example: a column value "2015-03-01 08:30:00" parses to that local date and time.
			String dateString = c.getString(c.getColumnIndex(field));
			if (dateString != null)
				date = DATE_FORMAT.parse(dateString);
		} catch (ParseException e) {

		}
		return date;
	}

	/**
	 * 关闭数据查询游标
	 * 
	 * @param cursor
	 *            可为null
	 */
	public static void closeCursor(final Cursor cursor) {
		if (cursor != null) {
			cursor.close();
		}
	}

	/**
	 * 打印Exception堆栈信息
	 * 
	 * @param e
	 *            要打印的异常
	 */
	public static void logException(Exception e) {
		// The stack trace is printed into an in-memory buffer that is closed without being read or
		// passed on.
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(os);
		e.printStackTrace(ps);
		try {
			os.close();
		} catch (IOException e1) {

		}
	}

	private final Uri getTableUri() {
		StringBuilder builder = new StringBuilder();
		builder.append("content://");
		builder.append("com.brarevia.mobilehospital.database.bdtlerpdb");
		builder.append("/");
		builder.append(this.getTableName());

		return Uri.parse(builder.toString());
	}

	/**
	 * The SQL travels in the selection argument, and the provider runs it with rawQuery. The
	 * caller must close the returned cursor, for example with closeCursor.
	 */
	protected final Cursor query(String sql) {
		return this.resolver.query(ErpUris.QUERY_SQL_URI, null, sql, null, null);
	}

	protected abstract String getTableName();

	protected final void insert(ContentValues values) {
		this.resolver.insert(getTableUri(), values);
	}

	protected final void update(final ContentValues values,
			final String where, final String[] whereArgs) {
		this.resolver.update(getTableUri(), values, where, whereArgs);
	}

	protected final void delete(final String where, final String[] whereArgs) {
		this.resolver.delete(getTableUri(), where, whereArgs);
	}

	/**
	 * Returns every row and column of the table, sorted by the given ORDER BY text, which may be
	 * null.
	 */
	protected final Cursor queryOrdered(String sortOrder) {
		return this.resolver.query(getTableUri(), null, null, null, sortOrder);
	}

}
