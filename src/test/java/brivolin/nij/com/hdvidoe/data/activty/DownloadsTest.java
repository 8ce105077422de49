/*
 * Robolectric tests start downloads on MainActivity through ondownloadavailable, the way the
 * download sheet does, and fetch files from a JDK HttpServer on 127.0.0.1. They then check the
 * Downloads tab rows, the files saved under Download/ in external storage, the notifications and
 * the intents each row action starts. The server's handler serves bytes from the files map by path
 * and logs each request's headers into requests. It refuses /private and /cookie unless the
 * expected headers arrive, and it uses the gate and halfSent latches to cut /slow and /drop in
 * half. Because the downloads run on other threads, tests poll with waitFor, which idles the main
 * looper on each turn; some tests rebuild the activity to check what survives a restart.
 */
package brivolin.nij.com.hdvidoe.data.activty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import brivolin.com.brouken.player.PlayerActivity;
import brivolin.nij.com.hdvideo.R;
import brivolin.nij.com.hdvidoe.MainActivity;
import brivolin.nij.com.hdvidoe.holder.rater.utls;
import brivolin.nij.com.hdvidoe.process.VideoItemInfo;

/**
 * Downloads started the way the download sheet starts them, from files served on 127.0.0.1, and
 * the actions of their rows in the Downloads tab.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * Prefix every FileProvider Uri is expected to start with; the tests append the "downloads/"
     * root and the file name.
     */
    private static final String PROVIDER = "content://brivolin.nij.com.hdvideo.my.package.name.provider/";
    /**
     * Response bodies keyed by request path; a path with no entry is answered 404.
     */
    private final Map<String, byte[]> files = new HashMap<>();
    /** Each request as "path Range X-Token Cookie Referer". */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * The /slow handler blocks on this after its first half; the pause test's helper thread opens
     * it, and tearDown opens it too so a blocked handler thread can finish.
     */
    private final CountDownLatch gate = new CountDownLatch(1);
    /**
     * Released once /slow has flushed its first half, so the pause test acts at a known byte
     * count.
     */
    private final CountDownLatch halfSent = new CountDownLatch(1);
    private HttpServer server;
    private String base;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; base is built from the bound port only after
        // start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String range = exchange.getRequestHeaders().getFirst("Range");
            // Headers that are absent appear as "null", because getFirst returns null and string
            // concatenation prints it; for example, a first request to /slow with no Range, token
            // or cookie is logged as "/slow null null null " followed by the Referer value.
            String request = path + " " + range + " " + exchange.getRequestHeaders().getFirst("X-Token") + " "
                    + exchange.getRequestHeaders().getFirst("Cookie") + " " + exchange.getRequestHeaders().getFirst("Referer");
            requests.add(request);
            byte[] body = files.get(path);
            // /private is served only when no Range came and X-Token is "t", so the downloader
            // must forward the captured token but not the captured Range; /cookie needs Cookie
            // "sid=1" and Referer base + "/page".
            boolean refused = path.equals("/private") && !request.startsWith("/private null t ")
                    || path.equals("/cookie") && !request.endsWith(" sid=1 " + base + "/page");
            if (body == null || refused) {
                // 404 for an unknown path and 403 for a refused one; the length -1 sends headers
                // with no body.
                exchange.sendResponseHeaders(body == null ? 404 : 403, -1);
                exchange.close();
                return;
            }
            // /drop and /slow send half, then /drop breaks off and /slow waits for the gate;
            // /drop answers a resume with the whole file.
            int from = range == null || path.equals("/drop") ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            // Only a first, Range-less request to /slow or /drop stops at the middle: 262144 bytes
            // split at 131072 and 100000 at 50000. In every other case split equals from, the
            // first write is empty and the rest goes out in one piece.
            int split = range == null && (path.equals("/slow") || path.equals("/drop")) ? body.length / 2 : from;
            // Content-Length is what remains after the offset; any nonzero offset gets 206, so a
            // /drop resume comes back as 200 with the full length.
            exchange.sendResponseHeaders(from > 0 ? 206 : 200, body.length - from);
            OutputStream out = exchange.getResponseBody();
            out.write(body, from, split - from);
            out.flush();
            // an exception out of the handler makes the server drop the connection
            if (path.equals("/drop") && split > 0) throw new IllegalStateException("dropped");
            try {
                if (path.equals("/slow") && split > 0) {
                    halfSent.countDown();
                    // The 10 second timeout bounds the wait, so the handler sends the rest even if
                    // the gate is never opened.
                    gate.await(10, TimeUnit.SECONDS);
                }
                out.write(body, split, body.length - split);
                out.close();
            } catch (IOException | InterruptedException e) {
                // the client went away
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The adapter is held in a static field; clearing it before the activity is built keeps a
        // test from starting with one left by an earlier test in the same process.
        utls.downloadAdapter = null;
        // FileProvider keeps its roots for the process; each test has its own external storage.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        start();
    }

    @After
    public void tearDown() {
        gate.countDown();
        // A delay of 0 stops the server at once, without waiting for exchanges still open.
        server.stop(0);
    }

    private void start() {
        // setup() takes the activity through create, start, resume and visible, so its fragments
        // exist before a test touches them.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private static void idle() {
        // Runs the tasks already queued on the main looper; work on download threads is not waited
        // for, which is why waitFor repeats this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Bytes come from a seeded Random, so each body is reproducible and bodies with different
     * seeds differ, which lets the tests compare saved files byte for byte.
     */
    private static byte[] bytes(int size, int seed) {
        byte[] bytes = new byte[size];
        new Random(seed).nextBytes(bytes);
        return bytes;
    }

    /**
     * Parts are joined in argument order: HLS segments in playlist order, DASH video before audio.
     */
    private static byte[] join(byte[]... parts) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.write(part);
        return out.toByteArray();
    }

    private VideoItemInfo item(String path, String title) {
        // Every item points back to base + "/page" and has extension "mp4"; its row and file
        // appear as title plus ".mp4", so "plain" becomes plain.mp4.
        VideoItemInfo item = new VideoItemInfo(base + "/page");
        item.DownloadUrl = base + path;
        item.VedioTitle = title;
        item.Extention = "mp4";
        return item;
    }

    /** Starts the items as the sheet's Download button does, from the page the browser shows. */
    private void download(VideoItemInfo... items) {
        // The /cookie route checks for Referer base + "/page", which is the page loaded here and
        // given to every item.
        activity.currentAlbumController.loadUrl(base + "/page");
        activity.ondownloadavailable(Arrays.asList(items));
        idle();
    }

    private static File saved(String name) {
        // Downloads are expected in Download/ under the external storage that this test owns.
        return new File(Environment.getExternalStorageDirectory(), "Download/" + name);
    }

    private List<View> rows() {
        // The last DownloadFragment found supplies the list; it is measured at 480 px wide with
        // unbounded height so that items past one screen are also laid out and have view holders.
        RecyclerView list = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (fragment instanceof DownloadFragment) list = fragment.getView().findViewById(R.id.recyclerView_videos);
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        return rows;
    }

    private View row(String name) {
        for (View row : rows())
            if (((TextView) row.findViewById(R.id.title)).getText().toString().equals(name)) return row;
        return null;
    }

    private String message(String name) {
        View row = row(name);
        // A missing row reads as "" instead of failing, so waitFor conditions keep polling until
        // the row appears.
        return row == null ? "" : ((TextView) row.findViewById(R.id.message)).getText().toString();
    }

    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Polls up to 2000 times, 10 ms apart, which is about 20 s plus idle time; each turn
        // delivers the UI updates that download threads have posted.
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private void waitSaved(String... names) throws InterruptedException {
        // A row's message starting with "saved to" marks a finished download; the names are
        // awaited one after another.
        for (String name : names) waitFor(name + " saved", () -> message(name).startsWith("saved to"));
    }

    private static void menu(View anchor, int index) {
        anchor.performClick();
        idle();
        // The popup comes from the application shadow, and its ListView is searched for because
        // the content view may wrap it; index is the entry's position in the menu.
        ListView items = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        items.performItemClick(null, index, index);
        idle();
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        // Depth first over child views; returns the first ListView found, or null when there is
        // none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /** What the FileProvider tells another app about the file behind the Uri: name and size. */
    private String provided(Uri uri) {
        // The provider answers with OpenableColumns, giving for example "shared.mp4 1000" for a
        // 1000-byte file.
        try (Cursor c = activity.getContentResolver().query(uri, null, null, null, null)) {
            c.moveToFirst();
            return c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)) + " "
                    + c.getLong(c.getColumnIndexOrThrow(OpenableColumns.SIZE));
        }
    }

    private static String notificationText(int id) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(id);
        // Null when no notification has that id; the tests expect ids 1, 2 and 3 for downloads
        // started in that order.
        return notification == null ? null : notification.extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void plainPlaylistAndDashDownloadsEndAsFilesWithNotifications() throws Exception {
        byte[] plain = bytes(300_000, 1), video = bytes(120_000, 2), audio = bytes(40_000, 3);
        byte[][] segments = {bytes(50_000, 4), bytes(50_000, 5), bytes(30_000, 6)};
        files.put("/plain.mp4", plain);
        // There are two variants; the 800000-bandwidth one must be chosen, and the assertion below
        // checks that the low variant's segment is never requested.
        files.put("/hls/master.m3u8", ("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=200000,RESOLUTION=320x180\nlow/index.m3u8\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=1280x720\nhigh/index.m3u8\n").getBytes());
        files.put("/hls/low/index.m3u8", "#EXTM3U\n#EXTINF:4,\nseg0.ts\n#EXT-X-ENDLIST\n".getBytes());
        files.put("/hls/low/seg0.ts", bytes(10, 7));
        // The three segments are written as a relative name, a root-relative path and an absolute
        // URL, and all must resolve to files under /hls/high/.
        files.put("/hls/high/index.m3u8", ("#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXTINF:4.0,\nseg0.ts\n#EXTINF:4.0,\n"
                + "/hls/high/seg1.ts\n#EXTINF:4.0,\n" + base + "/hls/high/seg2.ts\n#EXT-X-ENDLIST\n").getBytes());
        for (int i = 0; i < 3; i++) files.put("/hls/high/seg" + i + ".ts", segments[i]);
        files.put("/dash/v.mp4", video);
        files.put("/dash/a.mp4", audio);
        // The merge reads the streams through MediaExtractor; here it is told their samples.
        File chunks = new File(Environment.getExternalStorageDirectory(), "Download/downloadManager/chuncks/3");
        // Tracks are registered on the paths of chunk files 0 (video) and 1 (audio) before the
        // download starts, so the merge finds these samples there.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(new File(chunks, "0").getPath()),
                MediaFormat.createVideoFormat("video/avc", 320, 240), video);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(new File(chunks, "1").getPath()),
                MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), audio);

        VideoItemInfo dashVideo = item("/dash/v.mp4", "movie");
        dashVideo.Extention = "video/mp4";
        dashVideo.isdash = true;
        VideoItemInfo dashAudio = item("/dash/a.mp4", "movie_audio");
        dashAudio.Extention = "audio/mp4";
        // The sheet map is keyed by DownloadUrl, as findaudio receives it; whatever findaudio
        // returns for the video is downloaded, and it must end as movie_audio.mp4 holding video
        // then audio.
        HashMap<String, VideoItemInfo> sheet = new HashMap<>();
        sheet.put(dashVideo.DownloadUrl, dashVideo);
        sheet.put(dashAudio.DownloadUrl, dashAudio);
        download(item("/plain.mp4", "plain"), item("/hls/master.m3u8", "show"),
                new BillAdapter(activity, sheet).findaudio(dashVideo));

        // Starting downloads leaves the pager on page 0.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        waitSaved("plain.mp4", "show.mp4", "movie_audio.mp4");
        assertArrayEquals(plain, Files.readAllBytes(saved("plain.mp4").toPath()));
        // The saved HLS file is the three segments joined in playlist order.
        assertArrayEquals(join(segments), Files.readAllBytes(saved("show.mp4").toPath()));
        assertArrayEquals(join(video, audio), Files.readAllBytes(saved("movie_audio.mp4").toPath()));
        assertEquals("100%", ((TextView) row("show.mp4").findViewById(R.id.percent)).getText().toString());
        assertFalse(requests.toString().contains("/hls/low/seg0.ts"));
        // Each of the three downloads has its own notification reading "Download complete".
        for (int id = 1; id <= 3; id++) assertEquals("Download complete", notificationText(id));
    }

    @Test
    public void pausedDownloadResumesFromItsBytesAfterARestart() throws Exception {
        // 262144 bytes are cut at 131072, the offset the resume must ask for.
        byte[] body = bytes(262_144, 8);
        files.put("/slow", body);
        download(item("/slow", "slow"));
        assertTrue(halfSent.await(10, TimeUnit.SECONDS));
        // Gives the client time to take in the first half before the pause.
        Thread.sleep(300);
        // Clicking this during a download opens a dialog, which answer() below confirms with the
        // positive button to pause.
        row("slow.mp4").findViewById(R.id.Img_clic).performClick();
        idle();
        // The JDK's connection gives up a blocked read only when data comes, so the rest is sent.
        new Thread(() -> {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // open the gate now
            }
            gate.countDown();
        }).start();
        // This runs before the helper thread's 200 ms delay ends, so the pause happens while the
        // read waits for data.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(message("slow.mp4").contains("Paused"));
        assertEquals("Paused", notificationText(1));

        // The activity is torn down and rebuilt, so the paused state and the saved byte count must
        // survive a restart.
        controller.pause().stop().destroy();
        start();
        assertEquals("Download Paused...", message("slow.mp4"));
        row("slow.mp4").findViewById(R.id.Img_clic).performClick();
        waitSaved("slow.mp4");
        assertArrayEquals(body, Files.readAllBytes(saved("slow.mp4").toPath()));
        // The second logged request is the resume and must start at the 131072 bytes already
        // saved; the request is the failure message.
        assertTrue(requests.get(1), requests.get(1).startsWith("/slow bytes=131072- "));
    }

    @Test
    public void lostConnectionPausesAndAResumeTheServerAnswersWholeStartsOver() throws Exception {
        // The handler sends 50000 bytes and then throws, which breaks the connection.
        byte[] body = bytes(100_000, 9);
        files.put("/drop", body);
        download(item("/drop", "drop"));
        // A broken connection ends as a paused row, with the notification reading "Connection
        // lost".
        waitFor("paused", () -> message("drop.mp4").equals("Download Paused..."));
        assertEquals("Connection lost", notificationText(1));

        // The resume gets 200 with the full body, so the download must start over instead of
        // appending, or the file would not equal body.
        row("drop.mp4").findViewById(R.id.Img_clic).performClick();
        waitSaved("drop.mp4");
        assertArrayEquals(body, Files.readAllBytes(saved("drop.mp4").toPath()));
        // The resume still asks for a Range, even though the server answers with the whole file.
        assertTrue(requests.get(1), requests.get(1).startsWith("/drop bytes="));
    }

    @Test
    public void capturedHeadersOrTheCookieAndPageAreSent() throws Exception {
        files.put("/private", bytes(1000, 10));
        files.put("/cookie", bytes(2000, 11));
        // The captured headers hold X-Token "t" and Range "bytes=500-"; because the server refuses
        // a Range on /private, the full file arrives only if the token is forwarded and the Range
        // is not.
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Token", "t");
        headers.put("Range", "bytes=500-");
        // Captured requests are looked up by URL; this stub returns only the URL, GET and the
        // headers above.
        BrowserActivity.requests.put(base + "/private", new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(base + "/private"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return headers; }
        });
        // The cookie is set for base's origin; /cookie is served only with this cookie and the
        // page as Referer.
        CookieManager.getInstance().setCookie(base, "sid=1");
        download(item("/private", "private"), item("/cookie", "cookie"));
        waitSaved("private.mp4", "cookie.mp4");
        assertArrayEquals(files.get("/private"), Files.readAllBytes(saved("private.mp4").toPath()));
        assertArrayEquals(files.get("/cookie"), Files.readAllBytes(saved("cookie.mp4").toPath()));
    }

    @Test
    public void deleteKeepsOrRemovesTheFileAsChosen() throws Exception {
        files.put("/keep", bytes(1000, 12));
        files.put("/gone", bytes(1000, 13));
        download(item("/keep", "keep"), item("/gone", "gone"));
        waitSaved("keep.mp4", "gone.mp4");

        // The remove dialog's neutral button keeps the row; positive drops the row but keeps the
        // file; negative drops both, as the asserts below show.
        row("keep.mp4").findViewById(R.id.remove).performClick();
        idle();
        answer(AlertDialog.BUTTON_NEUTRAL);
        assertNotNull(row("keep.mp4"));
        row("keep.mp4").findViewById(R.id.remove).performClick();
        idle();
        answer(AlertDialog.BUTTON_POSITIVE);
        row("gone.mp4").findViewById(R.id.remove).performClick();
        idle();
        answer(AlertDialog.BUTTON_NEGATIVE);

        assertEquals(0, rows().size());
        assertTrue(saved("keep.mp4").exists());
        assertFalse(saved("gone.mp4").exists());
        // After a rebuild the list is still empty, so the removals are stored and not only shown.
        controller.pause().stop().destroy();
        start();
        assertEquals(0, rows().size());
    }

    @Test
    public void renameRefusesAnEmptyNameAndRenamesTheFile() throws Exception {
        files.put("/clip", bytes(1000, 14));
        download(item("/clip", "clip"));
        waitSaved("clip.mp4");

        // Entry 2 of the share2 menu opens the rename dialog.
        menu(row("clip.mp4").findViewById(R.id.share2), 2);
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_edit);
        // A name of only spaces counts as empty: it shows a toast and leaves the file where it
        // was.
        name.setText("  ");
        ShadowDialog.getLatestDialog().findViewById(R.id.renamefile).performClick();
        idle();
        assertEquals(activity.getString(R.string.toast_input_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(saved("clip.mp4").exists());

        // The new name includes its extension; the bytes move to holiday.mp4 and the row shows the
        // new name.
        name.setText("holiday.mp4");
        ShadowDialog.getLatestDialog().findViewById(R.id.renamefile).performClick();
        idle();
        assertFalse(saved("clip.mp4").exists());
        assertArrayEquals(files.get("/clip"), Files.readAllBytes(saved("holiday.mp4").toPath()));
        assertNotNull(row("holiday.mp4"));
    }

    @Test
    public void shareSendsTheFileThroughTheFileProvider() throws Exception {
        files.put("/shared", bytes(1000, 15));
        download(item("/shared", "shared"));
        waitSaved("shared.mp4");

        // Share starts a chooser that wraps ACTION_SEND, with the file as an EXTRA_STREAM content
        // Uri under the provider's "downloads/" root.
        row("shared.mp4").findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(PROVIDER + "downloads/shared.mp4", uri.toString());
        assertEquals("shared.mp4 1000", provided(uri));
    }

    @Test
    public void goToSiteOpensThePageInTheBrowserTab() throws Exception {
        files.put("/site", bytes(1000, 16));
        download(item("/site", "site"));
        waitSaved("site.mp4");
        // Loading another page first proves that the menu reopens the item's own page and not the
        // one currently shown.
        activity.currentAlbumController.loadUrl(base + "/elsewhere");

        // Entry 0 of the menu switches the pager to page 1 and loads base + "/page".
        menu(row("site.mp4").findViewById(R.id.share2), 0);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(base + "/page", shadowOf(activity.currentAlbumController).getLastLoadedUrl());
    }

    @Test
    public void finishedDownloadPlaysInTheAppOrInAnotherApp() throws Exception {
        files.put("/film", bytes(1000, 17));
        download(item("/film", "film"));
        waitSaved("film.mp4");
        Uri file = Uri.fromFile(saved("film.mp4"));

        // Tapping the card starts PlayerActivity; built from that intent, its VideoView, the first
        // child of R.id.player, must play the file Uri.
        row("film.mp4").findViewById(R.id.card_view).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
        VideoView video = (VideoView) ((ViewGroup) player.findViewById(R.id.player)).getChildAt(0);
        assertEquals(file.toString(), shadowOf(video).getVideoURIString());

        // With the data cleared, the player must still find the same file from the rest of the
        // intent.
        play.setData(null);
        player = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
        video = (VideoView) ((ViewGroup) player.findViewById(R.id.player)).getChildAt(0);
        assertEquals(file.toString(), shadowOf(video).getVideoURIString());

        // On a finished row this starts ACTION_VIEW with the FileProvider Uri; the read-grant flag
        // lets the receiving app open that content Uri.
        row("film.mp4").findViewById(R.id.Img_clic).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(PROVIDER + "downloads/film.mp4", view.getData().toString());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("film.mp4 1000", provided(view.getData()));
    }
}
