// Stand-in for the unavailable downloader library (downloader.asdlibs): the download tasks, kept
// in SQLite so the list survives a restart.
package downloader.asdlibs.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import downloader.asdlibs.database.elements.Task;

public class TasksDataSource {
    private static final String TABLE = "tasks";
    private static Helper helper;
    /** Tasks being downloaded now, shared by every data source of the process. */
    private final Map<Integer, Task> running;
    /** One Task object per id, so the events of a download reach the row that shows it. */
    private final Map<Integer, Task> tasks = new HashMap<>();

    public TasksDataSource(Context context, Map<Integer, Task> running) {
        this.running = running;
        Context app = context.getApplicationContext();
        synchronized (TasksDataSource.class) {
            if (helper == null || helper.app != app) helper = new Helper(app);
        }
    }

    /** Every task, newest first. */
    public synchronized List<Task> getAllTasks() {
        List<Task> list = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query(TABLE, null, null, null, null, null, "id DESC")) {
            while (c.moveToNext()) list.add(task(c));
        }
        return list;
    }

    /** The task with this id, or null if there is none. */
    public synchronized Task getTaskInfo(int downloadId) {
        Task task = known(downloadId);
        if (task != null) return task;
        try (Cursor c = helper.getReadableDatabase().query(TABLE, null, "id = ?",
                new String[]{String.valueOf(downloadId)}, null, null, null)) {
            return c.moveToFirst() ? task(c) : null;
        }
    }

    public synchronized void update(Task task) {
        helper.getWritableDatabase().update(TABLE, values(task), "id = ?",
                new String[]{String.valueOf(task.getDownloadId())});
    }

    /** Saves a new task and gives it its id. */
    public synchronized Task insert(Task task) {
        task.id = task.downloadId = (int) helper.getWritableDatabase().insert(TABLE, null, values(task));
        tasks.put(task.id, task);
        return task;
    }

    public synchronized void delete(int downloadId) {
        tasks.remove(downloadId);
        helper.getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(downloadId)});
    }

    /**
     * The object already known for the row's id, or a new one read from the row. A task read back
     * while nothing downloads it is paused, whatever state it was left in.
     */
    private Task task(Cursor c) {
        int id = c.getInt(c.getColumnIndexOrThrow("id"));
        Task task = known(id);
        if (task != null) return task;
        task = new Task();
        task.id = task.downloadId = id;
        task.name = c.getString(c.getColumnIndexOrThrow("name"));
        task.url = c.getString(c.getColumnIndexOrThrow("url"));
        task.save_address1 = c.getString(c.getColumnIndexOrThrow("save_address1"));
        task.urlsite = c.getString(c.getColumnIndexOrThrow("urlsite"));
        task.titlev = c.getString(c.getColumnIndexOrThrow("titlev"));
        task.desc = c.getString(c.getColumnIndexOrThrow("descr"));
        task.state = c.getInt(c.getColumnIndexOrThrow("state"));
        task.size = c.getLong(c.getColumnIndexOrThrow("size"));
        task.soFar = c.getLong(c.getColumnIndexOrThrow("soFar"));
        task.percent = c.getInt(c.getColumnIndexOrThrow("percent"));
        task.live = c.getInt(c.getColumnIndexOrThrow("live")) == 1;
        task.speed = c.getString(c.getColumnIndexOrThrow("speed"));
        task.extension = c.getString(c.getColumnIndexOrThrow("extension"));
        if (task.state != 5 && task.state != 3) task.state = 3;
        tasks.put(id, task);
        return task;
    }

    private Task known(int id) {
        Task task = running.get(id);
        if (task == null) return tasks.get(id);
        tasks.put(id, task);
        return task;
    }

    private static ContentValues values(Task task) {
        ContentValues v = new ContentValues();
        v.put("name", task.name);
        v.put("url", task.url);
        v.put("save_address1", task.save_address1);
        v.put("urlsite", task.urlsite);
        v.put("titlev", task.titlev);
        v.put("descr", task.desc);
        v.put("state", task.state);
        v.put("size", task.size);
        v.put("soFar", task.soFar);
        v.put("percent", task.percent);
        v.put("live", task.live ? 1 : 0);
        v.put("speed", task.speed);
        v.put("extension", task.extension);
        return v;
    }

    private static class Helper extends SQLiteOpenHelper {
        final Context app;

        Helper(Context app) {
            super(app, "downloadManager.db", null, 1);
            this.app = app;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
                    + " url TEXT, save_address1 TEXT, urlsite TEXT, titlev TEXT, descr TEXT,"
                    + " state INTEGER, size INTEGER, soFar INTEGER, percent INTEGER, live INTEGER,"
                    + " speed TEXT, extension TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
