/*
 * Robolectric tests run MainActivity on a 480x2000 dp screen, move its pager to page 2 and drive
 * the Video tab's view inside DownloadFragmentBig. The videos come from Media, a provider
 * registered under the "media" authority, which answers MediaStore video queries from three rows
 * backed by real files in a TemporaryFolder, so renames and existence checks reach the disk. The
 * tests cover the search filter, each row's menu (delete, rename, add to playlist, favourite),
 * playlist and favourite sheets with play-all, history cards and the Settings switch that stops
 * history. Helpers lay out recycler views to read rows, pick popup entries by index and answer
 * dialogs. Assertions check the views, the PlayerActivity intents started and what
 * BrowserApp.helperSql and PlaylistVideo hold.
 */
package brivolin.nij.com.hdvidoe.data.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import brivolin.com.brouken.player.PlayerActivity;
import brivolin.nij.com.hdvideo.R;
import brivolin.nij.com.hdvidoe.MainActivity;
import brivolin.nij.com.hdvidoe.View.ModelVideo;
import brivolin.nij.com.hdvidoe.View.PlaylistVideo;
import brivolin.nij.com.hdvidoe.homepage.BrowserApp;

/**
 * The Video tab, its playlists, favourites and history, and the Settings switch, started from
 * MainActivity with three videos in MediaStore.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class VideoTabTest {
    /**
     * Gives each test a fresh folder for the video files and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Tests change its rows directly to add a video or change one's path.
     */
    private Media media;
    private View tab;
    /**
     * files.get(i) backs the row with id i + 1.
     */
    private final List<File> files = new ArrayList<>();

    /** MediaStore's part: the video rows, queried all at once or one by id. */
    public static class Media extends ContentProvider {
        /**
         * Each row holds id, display name, duration in ms, date added and path, in the order of
         * the column list used by query.
         */
        final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only video media Uris are answered; any other query gets a null cursor.
            if (!uri.getPath().contains("/video/media"))
                return null;
            List<String> columns = Arrays.asList("_id", "_display_name", "duration", "date_added", "_data");
            // The cursor has exactly the requested projection, and each value is taken from the
            // row by that column's place in the fixed list.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                // A Uri ending in a numeric id, as in .../video/media/2, returns only that row
                // (dog.mp4); the collection Uri returns all rows in insertion order.
                if (uri.getLastPathSegment().matches("\\d+") && ContentUris.parseId(uri) != (long) row[0])
                    continue;
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++)
                    values[i] = row[columns.indexOf(projection[i])];
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Nothing is written: insert returns null, and delete and update report 0 rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void startOnVideoTab() throws Exception {
        // Registering under "media", MediaStore's authority, routes the app's video queries to
        // this provider.
        media = Robolectric.setupContentProvider(Media.class, "media");
        String[] names = {"Cat video.mp4", "dog.mp4", "Holiday cats.mp4"};
        for (int i = 0; i < names.length; i++) {
            files.add(folder.newFile(names[i]));
            // Ids are 1 to 3, durations 65000, 130000 and 195000 ms, and dates 1700000000 counting
            // down by one per row.
            media.rows.add(new Object[]{(long) i + 1, names[i], 65000L * (i + 1), 1700000000L - i, files.get(i).getPath()});
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        showVideoTab();
    }

    private void showVideoTab() {
        activity = controller.get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (fragment instanceof DownloadFragmentBig)
                tab = fragment.getView();
        // Drops intents started during setup, so playerStarted sees only those the test causes.
        shadowOf(activity).clearNextStartedActivities();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The item views of a list that show a title, after a layout pass. */
    private static List<View> rows(View list, int titleId) {
        // The list is measured at 480 px wide with unbounded height; positions with no holder, or
        // whose view has no titleId view, are skipped.
        RecyclerView recycler = (RecyclerView) list;
        idle();
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        recycler.layout(0, 0, 480, recycler.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.itemView.findViewById(titleId) != null)
                rows.add(holder.itemView);
        }
        return rows;
    }

    private static List<String> titles(View list, int titleId) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(list, titleId))
            titles.add(((TextView) row.findViewById(titleId)).getText().toString());
        return titles;
    }

    private List<String> videoTitles() {
        return titles(tab.findViewById(R.id.recycler_videos), R.id.tv_title);
    }

    private View videoRow(View list, String title) {
        for (View row : rows(list, R.id.tv_title))
            if (((TextView) row.findViewById(R.id.tv_title)).getText().toString().equals(title))
                return row;
        throw new AssertionError("no row " + title);
    }

    /** Opens a row's popup menu and picks its entry at the index. */
    private static void menu(View anchor, int index) {
        anchor.performClick();
        idle();
        // Here the popup's content view is the ListView itself; index is the entry's position.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        items.performItemClick(null, index, index);
        idle();
    }

    /** Types in the search box and waits for the filter to show the count of videos. */
    private void search(String query, int count) throws InterruptedException {
        ((EditText) tab.findViewById(R.id.video_search)).setText(query);
        // Polls up to 300 times, 10 ms apart, because videoTitles idles the looper; it does not
        // assert, and callers check the titles afterwards.
        for (int i = 0; i < 300 && videoTitles().size() != count; i++)
            Thread.sleep(10);
    }

    private Intent playerStarted() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        // A second started activity would mean the click opened more than one player.
        assertNull("one player only", shadowOf(activity).getNextStartedActivity());
        return intent;
    }

    private List<View> historyCards() {
        return rows(tab.findViewById(R.id.recycler_history), R.id.tv_title);
    }

    private Uri videoUri(long id) {
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
    }

    /** Input dialog: type the text and press its positive button. */
    private static void input(String text) {
        // The input dialog's text field has the id android.R.id.input.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.input)).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** List dialog: pick the row at the index. */
    private static void pick(int index) {
        ((ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list)).performItemClick(null, index, index);
        idle();
    }

    private static View sheet() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Fails unless the newest dialog is showing, then returns that dialog's root view.
        return dialog.findViewById(R.id.recycler_playlist_videos).getRootView();
    }

    @Test
    public void videosAreListedAndTheSearchBoxFiltersThemByTitle() throws Exception {
        assertEquals(Arrays.asList("Cat video.mp4", "dog.mp4", "Holiday cats.mp4"), videoTitles());
        // 65000 ms is shown as "01:05".
        assertEquals("01:05", ((TextView) videoRow(tab.findViewById(R.id.recycler_videos), "Cat video.mp4").findViewById(R.id.tv_duration)).getText().toString());

        // "CAT" matches "Cat video" and "Holiday cats" regardless of case, but not "dog".
        search("CAT", 2);
        assertEquals(Arrays.asList("Cat video.mp4", "Holiday cats.mp4"), videoTitles());
        // Entry 0 is delete; button1 is the dialog's positive button and confirms it.
        menu(videoRow(tab.findViewById(R.id.recycler_videos), "Holiday cats.mp4").findViewById(R.id.more), 0);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        idle();
        // Clearing the box waits for two titles, since one of the three was removed while the list
        // was filtered.
        search("", 2);
        assertEquals("a video removed while filtered stays removed", Arrays.asList("Cat video.mp4", "dog.mp4"), videoTitles());
    }

    @Test
    public void videosGrantedAfterTheScreenIsRecreatedAreListedInTheShownTab() throws Exception {
        // After recreate, showVideoTab reads the activity and the tab again from the new instance.
        controller.recreate();
        showVideoTab();
        File more = folder.newFile("Zoo.mp4");
        // The row is added after the recreate, so only a reload on the permission result, request
        // code 1, can list it.
        media.rows.add(new Object[]{4L, "Zoo.mp4", 1000L, 1600000000L, more.getPath()});
        activity.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertTrue(videoTitles().contains("Zoo.mp4"));
    }

    @Test
    public void playingAVideoOpensOnePlayerAndAddsOneHistoryCardThatCanBeRemoved() {
        // The history section stays hidden while it has no cards.
        assertEquals(View.GONE, tab.findViewById(R.id.hislayout).getVisibility());
        View videos = tab.findViewById(R.id.recycler_videos);
        videoRow(videos, "dog.mp4").performClick();

        assertEquals(videoUri(2), playerStarted().getData());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.hislayout).getVisibility());
        assertEquals(1, historyCards().size());
        // Each play stores one ModelVideo row.
        assertEquals(1, BrowserApp.helperSql.getAll(new ModelVideo(), ModelVideo.class).size());

        // Playing Cat and then dog again moves dog to the end instead of adding a second card,
        // leaving two stored rows.
        videoRow(videos, "Cat video.mp4").performClick();
        videoRow(videos, "dog.mp4").performClick();
        // Drops the two player intents from those clicks.
        shadowOf(activity).clearNextStartedActivities();
        assertEquals("a replay keeps one card, last", Arrays.asList("Cat video.mp4", "dog.mp4"), titles(tab.findViewById(R.id.recycler_history), R.id.tv_title));
        assertEquals(2, BrowserApp.helperSql.getAll(new ModelVideo(), ModelVideo.class).size());

        List<View> cards = historyCards();
        // Card 1 is dog.mp4, and it plays id 2.
        cards.get(1).performClick();
        assertEquals(videoUri(2), playerStarted().getData());

        // bt_move removes the card and its stored row; removing the last one hides the section
        // again.
        cards.get(1).findViewById(R.id.bt_move).performClick();
        assertEquals(Arrays.asList("Cat video.mp4"), titles(tab.findViewById(R.id.recycler_history), R.id.tv_title));
        assertEquals(1, BrowserApp.helperSql.getAll(new ModelVideo(), ModelVideo.class).size());
        historyCards().get(0).findViewById(R.id.bt_move).performClick();
        assertTrue(historyCards().isEmpty());
        assertEquals(View.GONE, tab.findViewById(R.id.hislayout).getVisibility());
        assertTrue(BrowserApp.helperSql.getAll(new ModelVideo(), ModelVideo.class).isEmpty());
    }

    @Test
    public void aVideosMenuRemovesRenamesAndAddsItToPlaylistsAndFavourites() {
        View videos = tab.findViewById(R.id.recycler_videos);
        // Delete removes the row from the list, but the file stays on disk.
        menu(videoRow(videos, "dog.mp4").findViewById(R.id.more), 0);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        idle();
        assertEquals(Arrays.asList("Cat video.mp4", "Holiday cats.mp4"), videoTitles());
        assertTrue(files.get(1).exists());

        // Entry 1 opens rename, filled in with the current name; a blank name shows a toast and
        // keeps the dialog open.
        menu(videoRow(videos, "Cat video.mp4").findViewById(R.id.more), 1);
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.dialog_edit);
        assertEquals("Cat video.mp4", name.getText().toString());
        name.setText(" ");
        rename.findViewById(R.id.renamefile).performClick();
        assertEquals(activity.getString(R.string.toast_input_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(rename.isShowing());
        name.setText("Kitten.mp4");
        rename.findViewById(R.id.renamefile).performClick();
        // The file is renamed within the same folder, and the list shows the new title.
        assertTrue(new File(folder.getRoot(), "Kitten.mp4").exists());
        assertFalse(files.get(0).exists());
        assertTrue(videoTitles().contains("Kitten.mp4"));
        rename("Kitten.mp4", "Cub.mp4");
        assertTrue("a renamed video is renamed again", new File(folder.getRoot(), "Cub.mp4").exists());
        assertTrue(videoTitles().contains("Cub.mp4"));
        // mkdirs creates Taken as a directory, so a rename to Taken must fail and the title must
        // stay Cub.mp4.
        new File(folder.getRoot(), "Taken/clip.mp4").mkdirs();
        rename("Cub.mp4", "Taken");
        assertTrue("a failed rename keeps the title", videoTitles().contains("Cub.mp4"));

        View cats = videoRow(videos, "Holiday cats.mp4").findViewById(R.id.more);
        // Entry 2 opens the playlist picker; row 0 asks for a new name, where "" leaves the dialog
        // open and "Mine" creates it. Row 1 then picks Mine, which in the end holds the video
        // once.
        menu(cats, 2);
        pick(0);
        input("");
        assertTrue("an empty name is not accepted", ShadowDialog.getLatestDialog().isShowing());
        input("Mine");
        menu(cats, 2);
        pick(1);
        // Entry 3 adds the video to favourites.
        menu(cats, 3);
        assertEquals(1, PlaylistVideo.getPlaylistvideos().size());
        assertEquals(Arrays.asList("Mine"), titles(tab.findViewById(R.id.recycler_playlists), R.id.song_title));
        assertEquals("1 Videos", ((TextView) rows(tab.findViewById(R.id.recycler_playlists), R.id.song_title).get(0).findViewById(R.id.song_artist)).getText().toString());
        assertEquals(1, PlaylistVideo.getPlaylistvideos().get(0).getvideos().size());
        assertEquals(1, PlaylistVideo.getPlaylistvideosfav().size());

        // With the _data column set to null, rename (entry 1) toasts file_not_found; button2, the
        // negative button, closes the delete dialog and leaves the row.
        media.rows.get(2)[4] = null;
        menu(cats, 1);
        assertEquals(activity.getString(R.string.file_not_found), ShadowToast.getTextOfLatestToast());
        menu(cats, 0);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        idle();
        assertTrue("a video whose file is not found stays", videoTitles().contains("Holiday cats.mp4"));
    }

    private void rename(String video, String name) {
        // Opens entry 1 on the row titled video, types name and presses the rename button.
        menu(videoRow(tab.findViewById(R.id.recycler_videos), video).findViewById(R.id.more), 1);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.dialog_edit)).setText(name);
        rename.findViewById(R.id.renamefile).performClick();
    }

    private void addToNewPlaylist(String video, String playlist) {
        // Creates the playlist through row 0 of the picker, adding video to it.
        menu(videoRow(tab.findViewById(R.id.recycler_videos), video).findViewById(R.id.more), 2);
        pick(0);
        input(playlist);
    }

    @Test
    public void aPlaylistOpensInASheetThatPlaysOneOrAllAndRemovesOne() {
        addToNewPlaylist("Cat video.mp4", "Mine");
        menu(videoRow(tab.findViewById(R.id.recycler_videos), "dog.mp4").findViewById(R.id.more), 2);
        // Row 1 of the picker adds dog.mp4 to the existing Mine.
        pick(1);

        // Tapping a playlist row opens it in a dialog sheet.
        rows(tab.findViewById(R.id.recycler_playlists), R.id.song_title).get(0).performClick();
        idle();
        View sheet = sheet();
        assertEquals("Mine", ((TextView) sheet.findViewById(R.id.playlist_title)).getText().toString());
        assertEquals(Arrays.asList("Cat video.mp4", "dog.mp4"), titles(sheet.findViewById(R.id.recycler_playlist_videos), R.id.tv_title));

        videoRow(sheet.findViewById(R.id.recycler_playlist_videos), "dog.mp4").performClick();
        assertEquals(videoUri(2), playerStarted().getData());

        // Play all starts with the first video; in the player, each completion moves to the next
        // one and wraps after the last.
        sheet.findViewById(R.id.play_all).performClick();
        Intent playAll = playerStarted();
        assertEquals(videoUri(1), playAll.getData());
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, playAll).setup().get();
        VideoView video = (VideoView) ((ViewGroup) player.findViewById(R.id.player)).getChildAt(0);
        assertEquals(videoUri(1).toString(), shadowOf(video).getVideoURIString());
        // Calling the completion listener with null stands for the end of playback.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(videoUri(2).toString(), shadowOf(video).getVideoURIString());
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals("wraps to the first", videoUri(1).toString(), shadowOf(video).getVideoURIString());

        // Entry 0 in the sheet removes the video from the playlist at once; the count label and
        // the stored playlist both shrink to one.
        menu(videoRow(sheet.findViewById(R.id.recycler_playlist_videos), "Cat video.mp4").findViewById(R.id.more), 0);
        assertEquals(Arrays.asList("dog.mp4"), titles(sheet.findViewById(R.id.recycler_playlist_videos), R.id.tv_title));
        assertEquals("1 Videos", ((TextView) sheet.findViewById(R.id.playlist_count)).getText().toString());
        assertEquals(1, PlaylistVideo.getPlaylistvideos().get(0).getvideos().size());
    }

    @Test
    public void aPlaylistIsRenamedAndDeleted() {
        addToNewPlaylist("Cat video.mp4", "Mine");
        addToNewPlaylist("dog.mp4", "Other");
        addToNewPlaylist("Holiday cats.mp4", "Third");
        View playlists = tab.findViewById(R.id.recycler_playlists);
        // Deleting row 0 removes Mine, leaving Other and Third.
        deletePlaylist(0);

        // Entry 1 of the second row's menu renames Third to Cartoons.
        menu(rows(playlists, R.id.song_title).get(1).findViewById(R.id.popup_menu), 1);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.dialog_edit)).setText("Cartoons");
        rename.findViewById(R.id.renamefile).performClick();
        assertEquals(Arrays.asList("Other", "Cartoons"), titles(playlists, R.id.song_title));
        assertEquals("Cartoons", PlaylistVideo.getPlaylistvideos().get(1).getTitle());

        // Other is now at row 0, so the delete must reach it and not the playlist first shown
        // there.
        deletePlaylist(0);
        assertEquals("rows moved by a delete act on their own playlist", Arrays.asList("Cartoons"), titles(playlists, R.id.song_title));
        deletePlaylist(0);
        assertTrue(titles(playlists, R.id.song_title).isEmpty());
        assertTrue(PlaylistVideo.getPlaylistvideos().isEmpty());
    }

    private void deletePlaylist(int row) {
        menu(rows(tab.findViewById(R.id.recycler_playlists), R.id.song_title).get(row).findViewById(R.id.popup_menu), 0);
        // button1 confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        idle();
    }

    @Test
    public void favouritesOpenAndPlayLikeAPlaylist() {
        View more = videoRow(tab.findViewById(R.id.recycler_videos), "Holiday cats.mp4").findViewById(R.id.more);
        // After entry 3 is chosen twice, favourites still list the video once.
        menu(more, 3);
        menu(more, 3);

        // The favourites button opens the same sheet, titled "Favourites".
        tab.findViewById(R.id.video_favourites).performClick();
        idle();
        View sheet = sheet();
        assertEquals("Favourites", ((TextView) sheet.findViewById(R.id.playlist_title)).getText().toString());
        assertEquals(Arrays.asList("Holiday cats.mp4"), titles(sheet.findViewById(R.id.recycler_playlist_videos), R.id.tv_title));
        videoRow(sheet.findViewById(R.id.recycler_playlist_videos), "Holiday cats.mp4").performClick();
        assertEquals(videoUri(3), playerStarted().getData());
    }

    @Test
    public void theSettingsSwitchTurnsHistoryOff() {
        Fragment settings = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (fragment instanceof settingsnew)
                settings = fragment;
        // The history switch starts checked; one click turns it off.
        SwitchCompat save = settings.getView().findViewById(R.id.switch_save_history);
        assertTrue(save.isChecked());
        save.performClick();

        // With history off, playing still starts the player but adds no card, shows no section and
        // stores no ModelVideo.
        videoRow(tab.findViewById(R.id.recycler_videos), "dog.mp4").performClick();
        assertNotNull(playerStarted());
        assertTrue(historyCards().isEmpty());
        assertEquals(View.GONE, tab.findViewById(R.id.hislayout).getVisibility());
        assertTrue(BrowserApp.helperSql.getAll(new ModelVideo(), ModelVideo.class).isEmpty());
    }
}
