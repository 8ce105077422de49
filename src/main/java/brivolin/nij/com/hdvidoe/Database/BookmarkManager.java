/*
 * Reads bookmark lines from the app's files directory, or from a bundled raw resource when no
 * saved file exists, using a single-thread executor that the constructor starts. The loader holds
 * the manager's monitor while it reads, then publishes the map, sets mReady and calls notifyAll.
 * getAllBookmarks, also synchronized, waits on that monitor until mReady is set. Because of this,
 * callers on any thread block until the first load completes, and later calls return at once.
 */
package brivolin.nij.com.hdvidoe.Database;

import adabter.Utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import brivolin.nij.com.hdvideo.R;
import brivolin.nij.com.hdvidoe.View.GridItem;

import org.json.JSONObject;

/**
 * Loads bookmarks once, on a background thread, into a map keyed by URL. Readers wait until the
 * load has finished.
 */
public class BookmarkManager {

    private static final String TAG = "BookmarkManager";



    private final ExecutorService mExecutor;

    private final File mFilesDir;

    private Map<String, GridItem> mBookmarksMap;
    private boolean mReady;




    /**
     * The row argument is not used; each call returns every bookmark sorted by ordinal and blocks
     * until the load has finished.
     */
    public List<GridItem> listGrid(int row) {
        return getAllBookmarks(true);
    }


    /**
     * A comparator to sort bookmarks by their ordinal.
     * Entries with a missing title compare as equal.
     */
    public static class SortIgnoreCase implements Comparator<GridItem> {

        @Override
        public int compare(GridItem o1, GridItem o2) {

            if (o1 == null || o2 == null || o1.getTitle() == null || o2.getTitle() == null) {
                return 0;
            }
            // Integer.compare avoids the overflow that subtracting ordinals would give, such as
            // Integer.MIN_VALUE minus 1 wrapping to a large positive result.
            return Integer.compare(o1.getOrdinal(), o2.getOrdinal());
        }
    }


    private class BookmarkInitializer implements Runnable {

        private final Context mContext;

        public BookmarkInitializer(final Context context) {
            mContext = context;
        }

        @Override
        public void run() {
            // The lock is held for the whole read, so a reader never sees a half-filled map;
            // wait() in getAllBookmarks releases this lock so this block can enter.
            synchronized (BookmarkManager.this) {
                // The map is filled locally and assigned to the field only at the end.
                Map<String, GridItem> map = new HashMap<>();
                final File file = new File(mFilesDir, "bookmarks.dat");
                InputStream bookmarkStream = null;
                BufferedReader bookmarkReader = null;
                try {
                    // read the saved bookmarks, falling back to the bundled defaults
                    if (file.exists() && file.isFile()) {
                        bookmarkStream = new FileInputStream(file);
                    } else {
                        bookmarkStream = mContext.getResources().openRawResource(R.raw.default_bookmarks);
                    }
                    bookmarkReader = new BufferedReader(new InputStreamReader(bookmarkStream));
                    String line;
                    while ((line = bookmarkReader.readLine()) != null) {
                        try {
                            // Each line must be one JSON object; a malformed line or a missing
                            // title, url, order or folder key is logged and skipped while the
                            // other lines still load.
                            JSONObject object = new JSONObject(line);


                            // always add the bookmark
                            final GridItem entry = new GridItem();
                            entry.setTitle(object.getString("title"));
                            final String url = object.getString("url");
                            entry.setURL(url);
                            entry.setOrdinal(object.getInt("order"));
                            entry.setFilename(object.getString("folder"));

                            // When two lines share a URL, the later line replaces the earlier
                            // entry.
                            map.put(url, entry);
                        } catch (Exception e) {
                            Log.e(TAG, "Can't parse line " + line, e);
                        }
                    }
                } catch (final Exception e) {
                    // A failure to open or read keeps whatever lines were parsed before it, which
                    // may be none, so readers get an empty list rather than waiting forever.
                    Log.e(TAG, "Error reading the bookmarks file", e);
                } finally {
                    Utils.close(bookmarkReader);
                    Utils.close(bookmarkStream);
                }

                mBookmarksMap = map;
                mReady = true;
                // Wakes every thread blocked in getAllBookmarks, not just one.
                BookmarkManager.this.notifyAll();
            }
        }


    }




    public synchronized List<GridItem> getAllBookmarks(boolean sort) {
        List<GridItem> list = new ArrayList<GridItem>();
        try {
            // Waits for the initializer, which sets mReady even when the read fails.
            while (!mReady) wait();
            // Copying the values gives the caller a list it can change without touching the shared
            // map.
            list = new ArrayList<GridItem>(mBookmarksMap.values());
           if(sort)
            Collections.sort(list, new SortIgnoreCase());
        } catch (Exception e) {
            // An interrupt during wait() lands here, and the method then returns the empty list
            // made above.
            e.printStackTrace();

        }
        return list;
    }

    public BookmarkManager(Context context) {

        mFilesDir = context.getFilesDir();
        context.getString(R.string.untitled);
        // A single thread, so the one load task runs off the caller's thread; it ends after it.
        mExecutor = Executors.newSingleThreadExecutor();
        mExecutor.execute(new BookmarkInitializer(context));
        // The task already submitted still runs, but no new tasks are accepted.
        mExecutor.shutdown();
    }

    @Override
    protected void finalize() throws Throwable {
        // Interrupts the loader if it is still running.
        mExecutor.shutdownNow();
        super.finalize();
    }

}
