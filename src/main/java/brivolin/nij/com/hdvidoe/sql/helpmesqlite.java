/*
 * Opens the named SQLite database at schema version 5. onCreate and onUpgrade create nothing, so
 * tables are created by SqliteClosedHelper.createTable, and getDatabase hands out the writable
 * handle.
 */
package brivolin.nij.com.hdvidoe.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class helpmesqlite extends SQLiteOpenHelper {
    public helpmesqlite(Context context,String name) {
        super(context,name, null, 5);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    public  SQLiteDatabase getDatabase(){
        return getWritableDatabase();
    }
}
