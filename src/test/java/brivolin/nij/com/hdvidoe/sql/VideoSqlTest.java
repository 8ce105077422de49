/*
 * Robolectric tests that run against the app's shared SQL helper, BrowserApp.helperSql, and the
 * database it holds. They check the tables made for ModelVideo, ModelPlayVideo and PlaylistVideo,
 * and how rows are inserted, matched and deleted. They also check that cursors get closed, how a
 * parcelled playlist steps with next and prev, and how AdapterVideoList filters titles next to its
 * ad slots. Each test expects to start from an empty database, as the assertions on sizes and on
 * get(0) show. The cursor test swaps the static database field for a second connection and puts
 * the first back in finally.
 */
package brivolin.nij.com.hdvidoe.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.widget.Filter;

import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import brivolin.nij.com.hdvidoe.View.AdapterVideoList;
import brivolin.nij.com.hdvidoe.View.ModelVideo;
import brivolin.nij.com.hdvidoe.View.PlaylistVideo;
import brivolin.nij.com.hdvidoe.homepage.BrowserApp;

/**
 * The rules under the Video tab: the tables and SQL the models make, playlist stepping and the
 * title filter.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoSqlTest {

    private static Set<String> columns(String table) {
        Set<String> columns = new HashSet<>();
        try (Cursor cursor = BrowserApp.helperSql.database.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (cursor.moveToNext())
                columns.add(cursor.getString(1));
        }
        return columns;
    }

    /**
     * Builds a video whose content Uri ends in its id and whose duration and date are fixed, so
     * two videos with the same id differ only by title.
     */
    private static ModelVideo video(long id, String title) {
        return new ModelVideo(id, Uri.parse("content://media/external/video/media/" + id), title, "00:10", "today");
    }

    @Test
    public void theAppMakesOneColumnPerStoredFieldAndOneFavouritesPlaylist() {
        assertEquals(new HashSet<>(Arrays.asList("id", "title", "uristring", "duration")), columns("ModelVideo"));
        assertEquals(new HashSet<>(Arrays.asList("date", "id", "idplaylist", "title", "uristring", "duration")), columns("ModelPlayVideo"));
        assertEquals(new HashSet<>(Arrays.asList("id", "countvideo", "date", "title", "uristring", "duration", "prevplaylist")), columns("PlaylistVideo"));
        // Reads the stored CREATE statement from sqlite_master and checks the exact text of the id
        // column, including the backquotes and the trailing comma.
        try (Cursor cursor = BrowserApp.helperSql.database.rawQuery("SELECT sql FROM sqlite_master WHERE name = ?", new String[]{"PlaylistVideo"})) {
            cursor.moveToFirst();
            assertTrue(cursor.getString(0), cursor.getString(0).contains("`id` INTEGER PRIMARY KEY AUTOINCREMENT,"));
        }

        // The favourites playlist must be the only row with prevplaylist = 1. Playlists made
        // afterwards get consecutive ids: if A gets n, B gets n + 1.
        assertEquals(0, PlaylistVideo.createPlaylistfav(null, "Favourites"));
        assertEquals(1, BrowserApp.helperSql.getAllBy(new PlaylistVideo(), PlaylistVideo.class, " where prevplaylist = 1").size());
        long first = PlaylistVideo.createPlaylist(null, "A");
        assertEquals(first + 1, PlaylistVideo.createPlaylist(null, "B"));
    }

    @Test
    public void nullValuesAreLeftOutAndDeleteMatchesTheStoredValues() {
        // A null title is left out of the insert, yet the row still reads back with its Uri and a
        // null title.
        BrowserApp.helperSql.insertTable(video(7, null));
        ArrayList<ModelVideo> stored = BrowserApp.helperSql.getAll(new ModelVideo(), ModelVideo.class);
        assertEquals(1, stored.size());
        assertNull(stored.get(0).getTitle());
        assertEquals(Uri.parse("content://media/external/video/media/7"), stored.get(0).getData());

        // A video with the same id and Uri but a different title deletes nothing, so delete
        // matches on the stored values and not on the id alone.
        BrowserApp.helperSql.delete(video(7, "other"));
        assertEquals(1, BrowserApp.helperSql.getAll(new ModelVideo(), ModelVideo.class).size());
        BrowserApp.helperSql.delete(stored.get(0));
        assertTrue(BrowserApp.helperSql.getAll(new ModelVideo(), ModelVideo.class).isEmpty());

        // The apostrophe in the title checks that the title survives into the SQL without breaking
        // it.
        long id = PlaylistVideo.createPlaylist(null, "It's mine");
        PlaylistVideo.addToPlaylist(video(1, "a"), id);
        PlaylistVideo playlist = PlaylistVideo.getPlaylistvideos().get(0);
        assertEquals("It's mine", playlist.getTitle());
        assertEquals(1, playlist.getcountvideo());
        // Deleting a playlist must also remove the videos added to it.
        playlist.delete();
        assertTrue(PlaylistVideo.getPlaylistvideos().isEmpty());
        assertTrue(playlist.getvideos().isEmpty());
    }

    @Test
    public void queriesAndUpdatesCloseTheirCursors() {
        List<Cursor> cursors = new ArrayList<>();
        SQLiteDatabase database = BrowserApp.helperSql.database;
        // Opens a second connection on the same database file, with a cursor factory that records
        // every cursor it creates, so the test can check afterwards that each one was closed.
        BrowserApp.helperSql.database = SQLiteDatabase.openDatabase(database.getPath(), (db, driver, table, query) -> {
            Cursor cursor = new SQLiteCursor(driver, table, query);
            cursors.add(cursor);
            return cursor;
        }, SQLiteDatabase.OPEN_READWRITE);
        try {
            PlaylistVideo.createPlaylist(null, "A");
            PlaylistVideo.getPlaylistvideos().get(0).update();
            BrowserApp.helperSql.getAll(new ModelVideo(), ModelVideo.class);
            // Together, creating, updating and listing must have opened at least three cursors.
            assertTrue(cursors.size() >= 3);
            for (Cursor cursor : cursors)
                assertTrue(cursor.isClosed());
        } finally {
            // Closes only the extra connection, then restores the original so the rest of the app
            // keeps using it.
            BrowserApp.helperSql.database.close();
            BrowserApp.helperSql.database = database;
        }
    }

    @Test
    public void nextAndPrevWrapAroundAParcelledPlaylist() {
        long id = PlaylistVideo.createPlaylist(null, "Three");
        for (int i = 1; i <= 3; i++)
            PlaylistVideo.addToPlaylist(video(i, "v" + i), id);
        // The playlist goes through a Parcel after seek(1), and the data position is reset to 0
        // before reading. This checks that the current position survives the round trip.
        Parcel parcel = Parcel.obtain();
        PlaylistVideo original = PlaylistVideo.getPlaylistvideos().get(0);
        original.seek(1);
        original.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PlaylistVideo playlist = PlaylistVideo.CREATOR.createFromParcel(parcel);

        // From index 1 (v2): next gives v3, next wraps to v1, prev wraps back to v3, and prev
        // gives v2.
        assertEquals("v3", playlist.next().getTitle());
        assertEquals("v1", playlist.next().getTitle());
        assertEquals("v3", playlist.prev().getTitle());
        assertEquals("v2", playlist.prev().getTitle());
    }

    @Test
    public void theFilterMatchesTitlesInAnyCaseAndSkipsAdSlots() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes the preferences synchronously, so the adapter built below already sees
        // them. With items_per_ad2 set to 2, three videos give more than three items.
        context.getSharedPreferences("helper", Context.MODE_PRIVATE).edit().putBoolean("stopnav", true).putInt("items_per_ad2", 2).commit();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AdapterVideoList adapter = new AdapterVideoList(activity, new ArrayList<>(Arrays.asList(
                video(1, "Beach.mp4"), video(2, "city.mp4"), video(3, "BEACH night.mp4"))), null);
        adapter.update();
        int withSlots = adapter.getItemCount();
        assertTrue(withSlots > 3);

        final int[] found = {-1};
        // The filter runs on a worker thread and reports through the main looper. The loop below
        // idles that looper every 10 ms, for up to 300 rounds, until the listener has set a count.
        adapter.getFilter().filter("beach", new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int count) {
                found[0] = count;
            }
        });
        for (int i = 0; i < 300 && found[0] < 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // "beach" matches "Beach.mp4" and "BEACH night.mp4" but not "city.mp4", giving 2. After
        // filtering, position 0 has view type 2 and position 1 has view type 0.
        assertEquals(2, found[0]);
        assertEquals(0, adapter.getItemViewType(1));
        assertEquals(2, adapter.getItemViewType(0));
    }
}
