/*
 * Exercises the browser inside MainActivity under Robolectric, with each test acting as the web
 * engine: it calls the page's NinjaWebViewClient and the "Ajax" JavaScript bridge directly, then
 * checks what they leave behind. The results land in static holders shared across tests:
 * baseactivity.bill (media found), baseactivity.billm3u8 (playlist variants),
 * baseactivity.currenturl, BrowserActivity.requests and utls.downloadAdapter. Other checks cover
 * the floating button's colour and the bottom sheet. setUp clears that state and starts a loopback
 * HttpServer that the JVM uses as its HTTP proxy, and tearDown undoes both. Each test starts the
 * activity, drives the client, then runs the main looper (idle or waitFor) before asserting,
 * because the app posts its results.
 */
package brivolin.nij.com.hdvidoe.data.activty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import brivolin.nij.com.hdvideo.R;
import brivolin.nij.com.hdvidoe.Database.RecordHelper;
import brivolin.nij.com.hdvidoe.MainActivity;
import brivolin.nij.com.hdvidoe.View.NinjaWebView;
import brivolin.nij.com.hdvidoe.data.Browser.NinjaWebViewClient;
import brivolin.nij.com.hdvidoe.holder.interfaces.AjaxCon;
import brivolin.nij.com.hdvidoe.holder.rater.utls;
import brivolin.nij.com.hdvidoe.process.VideoItemInfo;
import localserver.LocalServer;

/**
 * The browser, started from MainActivity; the test plays the web engine's part by calling
 * the page's client and JavaScript bridge as a page would.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    /**
     * The page address used as the videoID and as the base of playlist keys, for example PAGE +
     * "_360".
     */
    private static final String PAGE = "https://site.test/page";
    /**
     * Plain http on media.test, so fetching it goes through the proxy below and gets /clip.mp4:
     * 2048 bytes, which the sheet shows as 2048 / 1024 = "2.0 KB".
     */
    private static final String CLIP = "http://media.test/clip.mp4";
    private HttpServer server;
    private String local;
    /**
     * Written on the server's handler thread and polled from the test thread, hence the
     * synchronized wrapper.
     */
    private final List<String> served = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        // These holders are static and outlive a test, so stale entries would break exact checks
        // such as billm3u8.size() == 3 or the keySet equality.
        baseactivity.bill.clear();
        baseactivity.billm3u8.clear();
        baseactivity.currenturl = "";
        BrowserActivity.requests.clear();
        // Also static; dropped so that row counts read in a test come from this run's adapter
        // only.
        utls.downloadAdapter = null;
        // Serves the media and, as the HTTP proxy, answers for the media.test host too.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Picks the response by path alone, so the same handler answers whether a request arrives
        // as a proxied media.test URL or as a direct local one.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body;
            if (path.equals("/clip.mp4")) {
                // Only the length matters to the tests; the content is zeroes.
                body = new byte[2048];
            } else if (path.equals("/long.mp4")) {
                // A long video: the answer ends once the probe lets go of the connection.
                exchange.sendResponseHeaders(200, 1L << 30);
                try (OutputStream out = exchange.getResponseBody()) {
                    // 2^14 writes of 2^16 bytes fill exactly the declared 2^30 bytes. The loop
                    // stops early with an IOException once the client closes the connection, and
                    // the finally block records the path either way.
                    for (int i = 0; i < 1 << 14; i++) out.write(new byte[1 << 16]);
                } catch (java.io.IOException closed) {
                } finally {
                    served.add(path);
                }
                return;
            } else if (path.startsWith("/dash/")) {
                // Echoes its own path, so a downloaded DASH stream's bytes are its path text and
                // the merged file can be checked as a string.
                body = path.getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/master.m3u8")) {
                // The two variants list their attributes in different orders, and the first has a
                // stray CRLF line before its URI, so a parser cannot rely on attribute position or
                // on the URI being the very next line.
                body = ("#EXTM3U\n#EXT-X-STREAM-INF:RESOLUTION=640x360,CODECS=\"avc1\",BANDWIDTH=800000\n\r\nlow.m3u8\n"
                        + "#EXT-X-STREAM-INF:BANDWIDTH=2400000,CODECS=\"avc1\",RESOLUTION=1280x720\nhigh.m3u8\n").getBytes(StandardCharsets.UTF_8);
            } else {
                // A length of -1 means no body; closing ends the exchange for any unknown path.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            // The declared length matches the body exactly, so clients can read the size from the
            // header.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Base for URLs that address this server directly rather than through a made-up host.
        local = "http://127.0.0.1:" + server.getAddress().getPort();
        // Java's default proxy selection reads these properties, so plain-http requests for
        // media.test reach this server without any name lookup.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void tearDown() {
        // Cleared so that later tests in the same JVM do not send traffic to a port that is about
        // to close.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    /**
     * Runs only tasks due at the looper's current time; delayed tasks need idleFor.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 200 times, sleeping 25 ms of real time (about 5 s in total) so background
     * threads can progress. Each round also advances the looper clock by 25 ms so posted results
     * run. The final assert fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * setup() takes the activity through create, start and resume with the given intent; idle()
     * then drains what those steps posted.
     */
    private static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static NinjaWebViewClient client(MainActivity activity) {
        // Reads back the client the activity installed on its current page; the cast fails if the
        // page has a different client.
        return (NinjaWebViewClient) shadowOf(activity.currentAlbumController).getWebViewClient();
    }

    private static boolean lit(MainActivity activity) {
        // The button's normal colour turning to the accent is what these tests take as the signal
        // that media was found.
        return activity.fab.getColorNormal() == ContextCompat.getColor(activity, R.color.theme_accent);
    }

    private static WebResourceRequest request(String url, Map<String, String> headers) {
        // A minimal subframe GET with no gesture or redirect; only the URL and the caller's
        // headers vary, for example a Referer.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return headers; }
        };
    }

    private static View find(View view, Class<?> type) {
        // Depth-first search that returns the first match, or null if the tree has none.
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static FragmentBottomSheetDialogFull sheet(MainActivity activity) {
        // Null when no sheet has been added, which would make the callers' getView() throw.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentBottomSheetDialogFull) return (FragmentBottomSheetDialogFull) fragment;
        }
        return null;
    }

    @Test
    public void linkOrSharedTextFromAnotherAppOpensInTheBrowserTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/watch?v=1"))).setup();
        idle();
        MainActivity activity = controller.get();
        // A VIEW link opens tab 1 and loads exactly the given address.
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("https://example.com/watch?v=1", shadowOf(activity.currentAlbumController).getLastLoadedUrl());

        controller.newIntent(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Look at this https://example.org/clip?id=2 tonight"));
        idle();
        assertEquals("https://example.org/clip?id=2", shadowOf(activity.currentAlbumController).getLastLoadedUrl());
    }

    @Test
    public void switchingTabsResumesOrPausesThePageAndShowsOrHidesTheButton() {
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        // The button hides on tab 0 and shows on tab 1, and the page is resumed or paused to
        // match.
        assertEquals(View.INVISIBLE, activity.fab.getVisibility());
        activity.viewPager.setCurrentItem(1);
        idle();
        assertEquals(View.VISIBLE, activity.fab.getVisibility());
        assertTrue(shadowOf(activity.currentAlbumController).wasOnResumeCalled());
        activity.viewPager.setCurrentItem(0);
        idle();
        assertEquals(View.INVISIBLE, activity.fab.getVisibility());
        assertTrue(shadowOf(activity.currentAlbumController).wasOnPauseCalled());
    }

    @Test
    public void browsingShowsTheAddressGoesBackHandsMailToAppsAndAnswersDialogs() {
        MainActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse(PAGE)));
        NinjaWebView page = activity.currentAlbumController;
        // A page start writes its URL into the search field.
        client(activity).onPageStarted(page, PAGE, null);
        assertEquals(PAGE, ((adabter.FloatingSearchView) activity.findViewById(R.id.search)).getText().toString());

        // With history available, Back goes back in the page instead of leaving the activity.
        shadowOf(page).setCanGoBack(true);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(page).getGoBackInvocations());

        // The client handles mailto itself, returning true and starting an activity that has the
        // address as an EXTRA_EMAIL array.
        assertTrue(client(activity).shouldOverrideUrlLoading(page, "mailto:me@example.com?subject=Hi"));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertArrayEquals(new String[]{"me@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // Slot 0 records the SSL proceed and slot 1 records an auth proceed with the typed
        // credentials; both must be true at the end.
        boolean[] answered = new boolean[2];
        client(activity).onReceivedSslError(page, new SslErrorHandler() {
            @Override
            public void proceed() { answered[0] = true; }
        }, null);
        // Each handler is answered only through its dialog's positive button, so the latest dialog
        // is taken right after each call.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        client(activity).onReceivedHttpAuthRequest(page, new HttpAuthHandler() {
            @Override
            public void proceed(String username, String password) { answered[1] = "ann".equals(username) && "pw".equals(password); }
        }, "site.test", "realm");
        AlertDialog signIn = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) signIn.findViewById(R.id.dialog_sign_in_username)).setText("ann");
        ((TextView) signIn.findViewById(R.id.dialog_sign_in_password)).setText("pw");
        // The sign-in dialog passes both field values to the handler's proceed.
        signIn.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertArrayEquals(new boolean[]{true, true}, answered);
    }

    @Test
    public void mediaRequestIsListedWithItsCookieAndHeadersAndLightsTheButton() {
        MainActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse(PAGE)));
        assertFalse(lit(activity));
        // The cookie set for the clip's URL must be copied onto its listed item.
        CookieManager.getInstance().setCookie(CLIP, "sid=42");
        WebResourceRequest request = request(CLIP, Collections.singletonMap("Referer", PAGE));
        client(activity).shouldInterceptRequest(activity.currentAlbumController, request);
        idle();
        VideoItemInfo item = baseactivity.bill.get(CLIP);
        // The clip must be listed with a title ending in "_0".
        assertTrue("reported once", item.VedioTitle.endsWith("_0"));
        assertEquals("sid=42", item.Cookies);
        // The very request object, headers included, is kept under its URL.
        assertSame(request, BrowserActivity.requests.get(CLIP));
        assertTrue(lit(activity));
        // The hint prompt appears only after delayed work, so two seconds of looper time pass
        // first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotNull("the hint shows", find(activity.getWindow().getDecorView(),
                uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt.PromptView.class));
    }

    @Test
    public void hlsPlaylistIsFetchedAndItsVariantsListedByResolution() throws Exception {
        MainActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse(PAGE)));
        // The playlist is fetched off the main thread, so the result is polled rather than idled.
        client(activity).shouldInterceptRequest(activity.currentAlbumController, request(local + "/master.m3u8", Collections.emptyMap()));
        waitFor(() -> baseactivity.billm3u8.size() == 3);
        // Variant URIs are resolved against the playlist's address, and each key is PAGE plus "_"
        // plus the height: 640x360 becomes PAGE + "_360" with local + "/low.m3u8".
        assertEquals(local + "/low.m3u8", baseactivity.billm3u8.get(PAGE + "_360").DownloadUrl);
        assertEquals("a value ending the line is read", 40000000, baseactivity.billm3u8.get(PAGE + "_360").VedioSize);
        assertEquals(local + "/high.m3u8", baseactivity.billm3u8.get(PAGE + "_720").DownloadUrl);
        assertTrue(lit(activity));
    }

    @Test
    public void pageScriptReportsItsVideosThroughTheBridge() {
        MainActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse(PAGE)));
        NinjaWebView page = activity.currentAlbumController;
        client(activity).onPageFinished(page, PAGE);
        // The client injects its script by loading a javascript: URL, which is URL-decoded here
        // before its text is checked.
        String script = URLDecoder.decode(shadowOf(page).getLastLoadedUrl(), StandardCharsets.UTF_8);
        assertTrue(script.startsWith("javascript:"));
        for (String key : Arrays.asList("Ajax.onVideoSourcesIterceptFull(", "Ajax.ongetdata(", "src:", "image:", "width:",
                "height:", "title:", "isdash:", "codac:", "videoID:")) {
            assertTrue(key, script.contains(key));
        }
        // The bridge is registered under the name the script calls, "Ajax".
        AjaxCon bridge = (AjaxCon) shadowOf(page).getJavascriptInterface("Ajax");
        // A null source is passed first; the calls that follow must still list the item.
        bridge.onVideoSrcItercept(null, PAGE);
        // JSON fields map onto the item: height to hight_vedio, codac to Extention, image to
        // VedioImage, title to VedioTitle.
        bridge.onVideoSourcesIterceptFull("[{\"src\":\"http://media.test/movie.webm\",\"image\":\"http://media.test/poster.jpg\","
                + "\"width\":1280,\"height\":720,\"title\":\"Movie\",\"isdash\":false,\"codac\":\"video/webm\",\"videoID\":\"" + PAGE + "\"}]", PAGE);
        // An image report becomes baseactivity.currenturl.
        bridge.ongetdata("http://media.test/poster.jpg", "img");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        VideoItemInfo item = baseactivity.bill.get("http://media.test/movie.webm");
        assertEquals("http://media.test/poster.jpg", item.VedioImage);
        assertEquals(720, item.hight_vedio);
        assertEquals("Movie", item.VedioTitle);
        assertEquals("video/webm", item.Extention);
        assertEquals("http://media.test/poster.jpg", baseactivity.currenturl);
        assertTrue(lit(activity));
    }

    @Test
    public void tappingADirectMp4LinkOffersItInsteadOfNavigating() {
        MainActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse(PAGE)));
        // A tapped direct media link is listed and not navigated to, so the last loaded URL stays
        // PAGE.
        assertTrue(client(activity).shouldOverrideUrlLoading(activity.currentAlbumController, "http://media.test/direct.mp4"));
        idle();
        assertNotNull(baseactivity.bill.get("http://media.test/direct.mp4"));
        assertEquals(PAGE, shadowOf(activity.currentAlbumController).getLastLoadedUrl());
        // An address ending in index.m3u8 is kept whole even though ".mp4" appears earlier in its
        // path.
        assertTrue(client(activity).shouldOverrideUrlLoading(activity.currentAlbumController, "http://media.test/direct.mp4/index.m3u8"));
        idle();
        assertNotNull("a playlist address is kept as it is", baseactivity.bill.get("http://media.test/direct.mp4/index.m3u8"));
    }

    @Test
    public void sheetDownloadsTheTickedItemWhenDownloadIsPressed() throws Exception {
        MainActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse(PAGE)));
        client(activity).shouldInterceptRequest(activity.currentAlbumController, request(CLIP, Collections.emptyMap()));
        client(activity).shouldInterceptRequest(activity.currentAlbumController, request(local + "/master.m3u8", Collections.emptyMap()));
        waitFor(() -> baseactivity.billm3u8.size() == 3);
        // Row count of the download list before the sheet is used, for comparison after pressing
        // download.
        int rows = utls.downloadAdapter.getItemCount();

        // When the button is lit, pressing it opens the bottom sheet.
        activity.fab.performClick();
        idle();
        View view = sheet(activity).getView();
        RecyclerView list = view.findViewById(R.id.sheet_list);
        // The six rows include the section headers as well as the media items.
        assertEquals(6, list.getAdapter().getItemCount());
        waitFor(() -> {
            // Sizes fill in after a background probe of the served 2048 bytes, so the row text is
            // polled until it reads "2.0 KB".
            RecyclerView.ViewHolder clip = list.findViewHolderForAdapterPosition(0);
            return clip != null && ((TextView) clip.itemView.findViewById(R.id.item_txt_size)).getText().toString().equals("2.0 KB");
        });
        View download = view.findViewById(R.id.sheet_download);
        // Download stays disabled until a row is ticked; ticking alone adds no download, and
        // pressing download adds exactly one and returns to tab 0.
        assertFalse(download.isEnabled());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertTrue(download.isEnabled());
        assertEquals("a tick alone starts nothing", rows, utls.downloadAdapter.getItemCount());
        download.performClick();
        idle();
        assertEquals(rows + 1, utls.downloadAdapter.getItemCount());
        assertEquals(0, activity.viewPager.getCurrentItem());
    }

    @Test
    public void sheetSizeProbeLetsGoOfTheConnection() throws Exception {
        MainActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse(PAGE)));
        // The sheet's size probe for this URL hits the endless /long.mp4 response.
        client(activity).shouldInterceptRequest(activity.currentAlbumController, request("http://media.test/long.mp4", Collections.emptyMap()));
        idle();
        activity.fab.performClick();
        idle();
        // The path is recorded only when the server's write loop ends, which here means the probe
        // closed its connection within the wait.
        waitFor(() -> served.contains("/long.mp4"));
    }

    @Test
    public void unlitButtonReportsThePageToTheReportServer() throws Exception {
        // A separate local server collects reports; report_url is pointed at it after the activity
        // starts.
        LocalServer reports = LocalServer.start(0);
        try {
            MainActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse(PAGE)));
            activity.getSharedPreferences("helper", 0).edit()
                    .putString("report_url", "http://127.0.0.1:" + reports.port() + "/report").commit();
            assertFalse(lit(activity));
            // When unlit, the button opens a dialog, and its second action sends the page to
            // report_url with url= set to the encoded page address.
            activity.fab.performClick();
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.bt_action2).performClick();
            waitFor(() -> reports.reports().size() == 1);
            assertTrue(reports.reports().get(0).contains("url=" + URLEncoder.encode(PAGE, "UTF-8")));
        } finally {
            reports.stop();
        }
    }

    @Test
    public void findReportsMediaRequestsAndIgnoresScriptsEmbedsAdsRedirectsAndImages() {
        MainActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse(PAGE)));
        List<String> media = Arrays.asList("http://media.test/a.mp4", "http://media.test/b.webm",
                "http://media.test/song.mp3", "http://media.test/play?mime=video&id=1", "http://cdn.example:8080/v/clip.mp4");
        List<String> other = Arrays.asList("http://media.test/embed/c.mp4", "http://cdn.test/jwplayer/d.mp4",
                "http://cdn.test/scripts/e.mp4", "http://ads.test/f_ads.mp4?id=1", "http://media.test/g.mp4?pageurl=x",
                "http://media.test/poster.jpg", "http://media.test/seg1.ts", "http://media.test/thumb?of=mp4%zz.jpg");
        List<String> all = new ArrayList<>(media);
        all.addAll(other);
        for (String url : all) {
            // Uses the client's String overload of shouldInterceptRequest.
            client(activity).shouldInterceptRequest(activity.currentAlbumController, url);
        }
        idle();
        // Set equality fails on any extra or missing key, so every entry in the second list must
        // be ignored.
        assertEquals(new HashSet<>(media), baseactivity.bill.keySet());
    }

    @Test
    public void adHostsAreBlockedUnlessThePageIsWhitelisted() throws Exception {
        MainActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse(PAGE)));
        NinjaWebViewClient client = client(activity);
        String ad = "https://securepubads.g.doubleclick.net/tag/js/gpt.js";
        WebResourceResponse blocked = client.shouldInterceptRequest(activity.currentAlbumController, request(ad, Collections.emptyMap()));
        // A blocked ad request gets an empty response (read returns -1), while an ordinary script
        // gets null and is left to the engine.
        assertEquals(-1, blocked.getData().read());
        assertNull(client.shouldInterceptRequest(activity.currentAlbumController, request("https://site.test/app.js", Collections.emptyMap())));

        // After site.test is whitelisted, browsing a subdomain of it is expected to stop the
        // blocking.
        new RecordHelper(activity).getWritableDatabase().execSQL("INSERT INTO WHITELIST (DOMAIN) VALUES (?)", new Object[]{"site.test"});
        client.shouldOverrideUrlLoading(activity.currentAlbumController, "https://www.site.test/news");
        assertNull(client.shouldInterceptRequest(activity.currentAlbumController, request(ad, Collections.emptyMap())));
    }

    @Test
    public void sheetShowsEachGroupUnderItsHeaderWithTheTallestFirst() {
        MainActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse(PAGE)));
        // Each row is title, extension, height and file name; playlists go to billm3u8 and the
        // "dash" row is flagged isdash.
        String[][] items = {{"s360", "mp4", "360", "s.mp4"}, {"h720", "mp4", "720", "h.mp4"}, {"aud", "audio/mp4", "0", "a.m4a"},
                {"hls", "mp4", "480", "v.m3u8"}, {"dash", "video/mp4", "1080", "d.mp4"}};
        for (String[] value : items) {
            VideoItemInfo item = new VideoItemInfo(PAGE);
            item.VedioTitle = value[0];
            item.Extention = value[1];
            item.hight_vedio = Integer.parseInt(value[2]);
            item.DownloadUrl = "http://media.test/" + value[3];
            item.isdash = value[0].equals("dash");
            item.VedioSize = 100;
            (value[3].endsWith("m3u8") ? baseactivity.billm3u8 : baseactivity.bill).put(value[0], item);
        }
        baseactivity.showfragment(activity, activity.getSupportFragmentManager());
        idle();
        RecyclerView list = sheet(activity).getView().findViewById(R.id.sheet_list);
        // The layout is reversed, so adapter position 0 sits at the bottom of the screen.
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).getReverseLayout());
        // Groups from top to bottom are M3U8, MP4 (720 above 360), Audio and DASH, each under its
        // header.
        assertEquals(Arrays.asList("M3U8", "hls", "MP4", "h720", "s360", "Audio", "aud", "Video (DASH)", "dash"), shown(list, R.id.item_txt_title));
    }

    /** The sheet's rows from the top of the screen: each header's text, and each item's text of the id. */
    private static List<String> shown(RecyclerView list, int text) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> shown = new ArrayList<>();
        // Walks from the last position down because the reversed layout puts the last position at
        // the top.
        for (int position = adapter.getItemCount() - 1; position >= 0; position--) {
            // Binds a fresh holder for every position instead of reading laid-out views, so
            // off-screen rows count too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            TextView header = holder.itemView.findViewById(R.id.title_section);
            // Header rows carry title_section; other rows contribute the text of the requested id.
            shown.add((header != null ? header : (TextView) holder.itemView.findViewById(text)).getText().toString());
        }
        return shown;
    }

    @Test
    public void dashStreamsThePageScriptReportsAreListedAndTheTickedVideoIsSavedMergedWithItsAudio() throws Exception {
        MainActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse(PAGE)));
        // What the page script sends for a manifest at /dash/manifest.mpd whose mp4 video representations
        // are v720.mp4 (1280x720) and v360.mp4 (640x360) and whose mp4 audio representation is a.mp4.
        String item = "{\"src\":\"" + local + "/dash/%s\",\"image\":\"\",\"width\":%d,\"height\":%d,\"title\":\"Movie\","
                + "\"isdash\":%b,\"codac\":\"%s\",\"videoID\":\"" + PAGE + "\"}";
        String payload = "[" + String.format(item, "v720.mp4", 1280, 720, true, "video/mp4") + ","
                + String.format(item, "v360.mp4", 640, 360, true, "video/mp4") + "," + String.format(item, "a.mp4", 0, 0, false, "audio/mp4") + "]";
        // The same bytes the server echoes for these paths, which are the samples the merge must
        // write.
        byte[] video = "/dash/v720.mp4".getBytes(StandardCharsets.UTF_8), audio = "/dash/a.mp4".getBytes(StandardCharsets.UTF_8);
        // The device's part: the merge reads the two downloaded streams' samples through MediaExtractor.
        File chunks = new File(Environment.getExternalStorageDirectory(), "Download/downloadManager/chuncks/1");
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(new File(chunks, "0").getPath()), MediaFormat.createVideoFormat("video/avc", 1280, 720), video);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(new File(chunks, "1").getPath()), MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), audio);

        ((AjaxCon) shadowOf(activity.currentAlbumController).getJavascriptInterface("Ajax")).onVideoSourcesIterceptFull(payload, PAGE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        activity.fab.performClick();
        idle();
        View view = sheet(activity).getView();
        RecyclerView list = view.findViewById(R.id.sheet_list);
        List<String> shown = shown(list, R.id.item_txt_messageq);
        // The 720 line carries an HD tag, and the audio row shows "Quality : 256 kbit/s".
        assertEquals(Arrays.asList("Audio", "Quality : 256 kbit/s", "Video (DASH)", "Quality : 1280 x 720 HD", "Quality : 640 x 360"), shown);
        // Converts a top-down index to an adapter position: "Quality : 1280 x 720 HD" is index 3
        // of 5, so position 5 - 1 - 3 = 1.
        list.findViewHolderForAdapterPosition(shown.size() - 1 - shown.indexOf("Quality : 1280 x 720 HD")).itemView.performClick();
        idle();
        view.findViewById(R.id.sheet_download).performClick();
        idle();
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/Movie.mp4");
        // The title gives the name Movie.mp4; its length must reach 14 + 11 = 25 bytes, the two
        // echoed paths one after the other.
        waitFor(() -> saved.length() == video.length + audio.length);
        assertEquals("the video's and the audio's samples", "/dash/v720.mp4/dash/a.mp4", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }
}
