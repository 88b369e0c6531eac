/*
 * Reads and writes the single update record kept in UPDATE_FLAG under _ID 1. Callers must call
 * open first, since database stays null until then, and call close when done. saveUpdateFlag
 * replaces the whole row each time, and queryUpdateFlag returns a cursor already moved to that
 * row.
 */
package com.brarevia.mobilehospital.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class UpdateFlagDao
{
    private Context context;
    private SQLiteDatabase database;
    private UpdateDbHelper dbHelper;


    public UpdateFlagDao(final Context context)
    {
       this.context = context;
    }

    public final long saveUpdateFlag(final String is_force, final String download_url, final String versionCode, final String update_desc)
    {
       final ContentValues values = new ContentValues();
       // A fixed key combined with replace makes each save overwrite the one row; the call returns
       // that row's id, or -1 on failure.
       values.put("_ID", 1);
       values.put("IS_FORCE", is_force);
       values.put("DOWNLOAD_URL", download_url);
       values.put("VERSION_CODE", versionCode);
       values.put("UPDATE_DESC", update_desc);
          
       return this.database.replace("UPDATE_FLAG", null, values);
    }
    
    public final void open()
    {
       this.dbHelper = new UpdateDbHelper(this.context);
       try
       {
          this.database = this.dbHelper.getWritableDatabase();
       }
       catch (Exception ex)
       {
          this.database = this.dbHelper.getReadableDatabase();
       }
    }

    public final void close()
    {
       this.database.close();
    }  
    
    public final Cursor queryUpdateFlag()
    {
       final String[] columns = new String[] { "IS_FORCE", "DOWNLOAD_URL", "VERSION_CODE", "UPDATE_DESC" };

       final Cursor cursor = this.database.query("UPDATE_FLAG", columns, "_ID=1", null, null, null, null);
       
       if (cursor != null)
       {
          // With no saved row, the cursor has no rows and is not positioned on any.
          cursor.moveToFirst();
       }
       return cursor;
    }
}
