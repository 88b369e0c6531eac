/*
 * Opens the subeihospital.db SQLite database at schema version 5 and defines its UPDATE_FLAG
 * table. onCreate builds the CREATE TABLE statement piece by piece, with an integer _ID primary
 * key and four text columns, and logs it. When an older version is found on disk, onUpgrade keeps
 * the table but deletes every stored row, so any saved update record is dropped.
 */
package com.brarevia.mobilehospital.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class UpdateDbHelper extends SQLiteOpenHelper
{

	public UpdateDbHelper(Context context)
    {
       super(context, "subeihospital.db", null, 5);
    }

	@Override
    public final void onCreate(SQLiteDatabase database)
    {
       final StringBuilder builder = new StringBuilder();
       
       // IF NOT EXISTS makes a rerun harmless when the table is already there.
       builder.append("CREATE TABLE IF NOT EXISTS ");
       builder.append("UPDATE_FLAG");
       builder.append(" ( ");
       builder.append("_ID");
       builder.append(" INTEGER PRIMARY KEY UNIQUE, ");
       builder.append("IS_FORCE");
       builder.append(" VARCHAR(10), ");
       builder.append("DOWNLOAD_URL");
       builder.append(" VARCHAR(255), ");
       builder.append("VERSION_CODE");
       builder.append(" VARCHAR(20), ");
       builder.append("UPDATE_DESC");
       builder.append(" VARCHAR(255) ");
       builder.append(" );");
       database.execSQL(builder.toString());
       Log.i("DBOpenHelper", "DB onCreate! sql: " + builder.toString());
    }

	@Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
    {
       // clear all rows of the table on upgrade
       
       database.delete("UPDATE_FLAG", null, null);
       
       Log.i("DBOpenHelper", "DB onUpgrade! sql: " + "DELETE FROM TABLE");
    }
}
