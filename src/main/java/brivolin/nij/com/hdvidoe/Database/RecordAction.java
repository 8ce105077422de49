/*
 * Stores bookmark and history records in the SQLite database that RecordHelper opens. open chooses
 * a writable or readable database, and every other method uses the database it stores. Both tables
 * share the columns TITLE, URL and TIME. Lists come back newest first. Lookups match URL or DOMAIN
 * exactly through bound arguments. History keeps at most one row per URL, because each add first
 * deletes the older row with that URL.
 */
package brivolin.nij.com.hdvidoe.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the BOOKMARKS and HISTORY tables of RecordHelper. open() before use, close()
 * after.
 */
public class RecordAction {

    private static final String BOOKMARKS = "BOOKMARKS";
    private static final String HISTORY = "HISTORY";

    private final RecordHelper helper;
    /**
     * Null until open is called.
     */
    private SQLiteDatabase database;

    public RecordAction(Context context) {
        this.helper = new RecordHelper(context);
    }

    public void open(boolean writable) {
        database = writable ? helper.getWritableDatabase() : helper.getReadableDatabase();
    }

    public void close() {
        helper.close();
    }

    public void addBookmark(Record record) {
        insert(BOOKMARKS, record);
    }

    /**
     * True when at least one row has exactly this URL.
     */
    public boolean checkBookmark(String url) {
        Cursor cursor = database.query(BOOKMARKS, new String[]{"URL"}, "URL = ?", new String[]{url}, null, null, null);
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    /**
     * Whether the domain is in the ad-block whitelist.
     */
    public boolean checkDomain(String domain) {
        Cursor cursor = database.query("WHITELIST", new String[]{"DOMAIN"}, "DOMAIN = ?", new String[]{domain}, null, null, null);
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    public List<Record> listBookmarks() {
        return list(BOOKMARKS);
    }

    /**
     * A page or query seen again keeps one row: the older one with the same URL goes.
     */
    public void addHistory(Record record) {
        // Delete then insert: saving the same URL at time 5 and then at 9 leaves a single row with
        // time 9.
        database.delete(HISTORY, "URL = ?", new String[]{record.getURL()});
        insert(HISTORY, record);
    }

    public List<Record> listHistory() {
        return list(HISTORY);
    }

    private void insert(String table, Record record) {
        ContentValues values = new ContentValues();
        values.put("TITLE", record.getTitle());
        values.put("URL", record.getURL());
        values.put("TIME", record.getTime());
        // The row id or error value that insert returns is not checked.
        database.insert(table, null, values);
    }

    private List<Record> list(String table) {
        List<Record> list = new ArrayList<>();
        // Newest first by TIME; cursor indexes 0 to 2 follow the column array's order.
        Cursor cursor = database.query(table, new String[]{"TITLE", "URL", "TIME"}, null, null, null, null, "TIME DESC");
        while (cursor.moveToNext()) {
            list.add(new Record(cursor.getString(0), cursor.getString(1), cursor.getLong(2)));
        }
        cursor.close();
        return list;
    }
}
