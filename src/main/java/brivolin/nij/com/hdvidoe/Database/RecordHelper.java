/*
 * Creates the SQLite file Ninja3.db at schema version 1 with four tables: bookmarks, history, a
 * domain whitelist and grid entries. The grid table stores a file name and an ordinal for each
 * entry.
 */
package brivolin.nij.com.hdvidoe.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecordHelper extends SQLiteOpenHelper{

    public RecordHelper(Context context) {
        super(context, "Ninja3.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sql) {
        sql.execSQL("CREATE TABLE BOOKMARKS ( TITLE text, URL text, TIME integer)");
        sql.execSQL("CREATE TABLE HISTORY ( TITLE text, URL text, TIME integer)");
        sql.execSQL("CREATE TABLE WHITELIST ( DOMAIN text)");
        sql.execSQL("CREATE TABLE GRID ( TITLE text, URL text, FILENAME text, ORDINAL integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
