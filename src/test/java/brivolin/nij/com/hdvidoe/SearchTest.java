/*
 * Drives MainActivity's search entry points the way a user would and then checks the URL of the
 * WebView in main_content. Before each test, a LocalServer on a free port becomes the JVM's HTTP
 * and HTTPS proxy, so network lookups for suggestions reach it. After each test, the server stops
 * and the proxy properties are cleared. Helpers drain the main looper after each action so posted
 * work has run before asserting. Where results come from background threads, they poll with short
 * sleeps.
 */
package brivolin.nij.com.hdvidoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import adabter.FloatingSearchView;
import brivolin.nij.com.hdvideo.R;
import localserver.LocalServer;

/**
 * Search as a user starts it: the floating search bar, its suggestions, the toolbar's
 * search box, voice search, the overflow menu and the Browser tab's bookmark grid.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private MainActivity activity;
    private LocalServer server;

    // The suggestion hosts are reached through the local stand-in, as the JVM's proxy.
    @Before
    public void start() {
        // Port 0 binds any free port, and server.port() then reports the one chosen.
        server = LocalServer.start(0);
        for (String scheme : new String[]{"http", "https"}) {
            // These system properties are JVM-wide. They must be cleared in stopServer or they
            // would route other tests through a stopped proxy.
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(server.port()));
        }
        // setup() runs the activity to the resumed state, and idle() then runs whatever it posted.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @After
    public void stopServer() {
        server.stop();
        for (String scheme : new String[]{"http", "https"}) {
            System.clearProperty(scheme + ".proxyHost");
            System.clearProperty(scheme + ".proxyPort");
        }
    }

    // Typed words load a video search, come back as suggestions, and a tapped one opens.
    @Test
    public void barSearchesAreLoadedKeptAndSuggestedAgain() throws Exception {
        searchInBar("cat videos");
        assertSearchLoaded("cat+videos");
        searchInBar("dog videos");
        assertSearchLoaded("dog+videos");

        // Both earlier queries contain "videos" and were kept, so exactly these two rows are
        // expected, in any order.
        RecyclerView rows = suggest("videos", "cat videos", "dog videos");
        row(rows, "cat videos").performClick();
        idle();
        assertSearchLoaded("cat+videos");
        // Picking a suggestion closes the bar as well as loading the search.
        assertFalse(bar().isActivated());
    }

    // Online completions are asked for the words as typed, also outside Latin-1; the answer
    // kept from an earlier fetch stands in for the https server.
    @Test
    public void barSuggestsOnlineCompletionsForNonLatinWords() throws Exception {
        // The cache file name is the hashCode of the URL-encoded query followed by ".sgg". Writing
        // it beforehand lets the suggestion come from this XML instead of the https server.
        String query = URLEncoder.encode("кошки", "UTF-8");
        Files.write(new File(activity.getCacheDir(), query.hashCode() + ".sgg").toPath(),
                "<toplevel><CompleteSuggestion><suggestion data=\"koshki\"/></CompleteSuggestion></toplevel>".getBytes());
        // The row text is the suggestion string resource followed by the data attribute from the
        // cached XML, in quotes.
        suggest("кошки", activity.getString(R.string.suggestion) + " \"koshki\"");
    }

    // What counts as an address.
    @Test
    public void onlyHttpAddressesLoadAsIs() {
        searchInBar("https://example.org/clips?id=7");
        assertEquals("https://example.org/clips?id=7", page().getUrl());
        searchInBar("http://example.org/");
        assertEquals("http://example.org/", page().getUrl());
        // A bare host without a scheme is searched as text, so dots alone do not make an address.
        searchInBar("example.org");
        assertSearchLoaded("example.org");
    }

    // Bookmarks are suggested by title start or by address, and a bookmark opens its site.
    @Test
    public void bookmarkSuggestionsOpenTheirSite() throws Exception {
        // The typed text is lower case but the title is not, so title matching is expected to
        // ignore case.
        suggest("internet", "Internet Archive");
        RecyclerView rows = suggest("ted.com", "TED");
        row(rows, "TED").performClick();
        idle();
        assertEquals("https://www.ted.com/talks", page().getUrl());
    }

    // The home grid shows the bookmarks until a page opens; a tapped one opens its site.
    @Test
    public void homeGridBookmarkOpensItsSite() {
        RecyclerView grid = activity.findViewById(R.id.home_grid);
        assertEquals(View.VISIBLE, grid.getVisibility());
        layout(grid);
        // The grid is laid out first so its view holders exist. Of the six items, the one at
        // position 1, not 0, is expected to be Vimeo.
        assertEquals(6, grid.getAdapter().getItemCount());
        View first = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Vimeo", ((TextView) first.findViewById(R.id.grid_item_title)).getText().toString());
        first.performClick();
        assertEquals("https://vimeo.com/", page().getUrl());

        // Calling the WebViewClient directly acts as a page starting to load, which must hide the
        // grid.
        shadowOf(page()).getWebViewClient().onPageStarted(page(), page().getUrl(), null);
        assertEquals(View.GONE, grid.getVisibility());
    }

    // The toolbar box offers the recent queries when empty and the online
    // completions of typed text; picking one searches it; clearing the history empties the recent ones.
    @Test
    public void toolbarBoxSuggestsRecentAndOnlineAndHistoryClears() throws Exception {
        SearchView box = (SearchView) toolbar().getMenu().findItem(R.id.menu_searc).getActionView();
        // Binding the manifest's searchable info connects the box to the suggestion provider, as
        // the system would. The true passed to setQuery submits the text.
        box.setSearchableInfo(searchable());
        box.setQuery("river", true);
        idle();
        assertSearchLoaded("river");
        // The empty query asks the provider for recent searches. waitForSuggestions polls because
        // the new entry may not be stored yet.
        assertEquals(Arrays.asList("river"), waitForSuggestions("", 1));

        Cursor online = providerQuery("sea");
        // The order matters here, unlike the set comparisons elsewhere, because onSuggestionClick
        // below picks a row by position.
        assertEquals(Arrays.asList("sea video", "sea music", "sea live", "sea trailer", "sea download"), texts(online));
        // texts() moved the cursor past its end, so it is rewound before the adapter reads it.
        online.moveToPosition(-1);
        // The platform hands the search box the provider's rows wrapped.
        ((CursorAdapter) box.getSuggestionsAdapter()).changeCursor(new CursorWrapper(online));
        // Position 1 is "sea music", so the search that loads carries sea+music, with the space
        // encoded as a plus.
        activity.onSuggestionClick(1);
        idle();
        assertSearchLoaded("sea+music");
        assertEquals(new HashSet<>(Arrays.asList("river", "sea music")), new HashSet<>(waitForSuggestions("", 2)));

        // After this overflow action the provider is expected to return no recent rows.
        toolbar().getMenu().performIdentifierAction(18, 0);
        assertEquals(new ArrayList<String>(), texts(providerQuery("")));
    }

    // The microphone starts speech input and the spoken words are searched.
    @Test
    public void spokenWordsAreSearched() {
        // performIdentifierAction returns true only when the item was handled.
        assertTrue(bar().getMenu().performIdentifierAction(R.id.menu_tts, 0));
        ShadowActivity.IntentForResult speech = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.intent.getAction());
        assertEquals(42, speech.requestCode);

        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("funny parrots", "funny carrots")));
        // The result answers this same intent, so the activity receives it under request code 42.
        shadowOf(activity).receiveResult(speech.intent, Activity.RESULT_OK, result);
        idle();
        // Only the first recognised phrase is searched, and the second is ignored.
        assertSearchLoaded("funny+parrots");
    }

    // Rate, share and feedback start their intents.
    @Test
    public void overflowRateShareAndFeedbackStartTheirIntents() {
        toolbar().getMenu().performIdentifierAction(8, 0);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), rate.getData());

        toolbar().getMenu().performIdentifierAction(19, 0);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("market://details?id=" + activity.getPackageName()));

        toolbar().getMenu().performIdentifierAction(20, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Feedback is a chooser wrapping a SEND intent that must carry recipient addresses.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertNotNull(mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    // The launch count: past it the app asks once to rate, and the rating opens the store page.
    @Test
    public void ratePromptComesOnceAfterEnoughLaunches() {
        // No dialog is expected yet, since the launch in start() was only launch 1.
        assertNull(ShadowDialog.getLatestDialog());
        // Launches 2 to 6 bring the count to 6, the first above 5, so the sixth build raises the
        // prompt.
        for (int launch = 2; launch <= 6; launch++) {
            Robolectric.buildActivity(MainActivity.class).setup();
        }
        android.app.AlertDialog prompt = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        assertTrue(prompt.isShowing());
        prompt.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The dialog belongs to a later activity, not to the one held in this test, so its intent
        // is read from the application's shadow.
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), market.getData());

        // The reset clears the recorded dialog, so the seventh launch can be shown to raise none.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static void idle() {
        // Robolectric's paused main looper runs posted tasks only when idled like this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FloatingSearchView bar() {
        return activity.findViewById(R.id.search);
    }

    private Toolbar toolbar() {
        return activity.findViewById(R.id.toolbar);
    }

    private WebView page() {
        // The page's WebView is expected as the first child of main_content.
        return (WebView) ((FrameLayout) activity.findViewById(R.id.main_content)).getChildAt(0);
    }

    private void assertSearchLoaded(String encodedQuery) {
        String url = page().getUrl();
        // Two URL forms are accepted: one starting with the query plus
        // "+-site:youtube.com&tbm=vid", with anything allowed after it, or exactly the query plus
        // "&tbm=vid". The actual URL is passed as the failure message.
        assertTrue(url, url.startsWith("http://www.google.com/search?q=" + encodedQuery + "+-site:youtube.com&tbm=vid")
                || url.equals("http://www.google.com/search?q=" + encodedQuery + "&tbm=vid"));
    }

    /** Opens the bar, types the text and presses the keyboard's search key. */
    private void searchInBar(String text) {
        bar().setActivated(true);
        bar().setText(text);
        ((EditText) bar().findViewById(R.id.fsv_search_text)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** Opens the bar, types the text and waits for the rows the suggestion filter publishes. */
    private RecyclerView suggest(String text, String... expected) throws InterruptedException {
        bar().setActivated(true);
        bar().setText(text);
        RecyclerView list = bar().findViewById(R.id.fsv_suggestions_list);
        Set<String> titles = new HashSet<>(Arrays.asList(expected));
        // Up to 300 rounds of 10 ms allow about 3 s for rows published from the filter thread.
        // Each round idles the looper so the rows get bound.
        for (int i = 0; i < 300 && !titles(list).equals(titles); i++) {
            Thread.sleep(10);
            idle();
        }
        // The sets must be equal, so an extra or missing row fails while the order does not
        // matter.
        assertEquals(titles, titles(list));
        return list;
    }

    private static void layout(View view) {
        // An exact 1080 by 1920 measure and layout make the RecyclerView create its child rows
        // before they are read.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static Set<String> titles(RecyclerView list) {
        layout(list);
        Set<String> titles = new HashSet<>();
        // Only rows already laid out as children are read, so rows beyond the laid-out area would
        // not be counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.complete_item_title)).getText().toString());
        }
        return titles;
    }

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.complete_item_title)).getText().toString().equals(title)) {
                return list.getChildAt(i);
            }
        }
        // The test fails with the missing title named instead of going on with a null row.
        throw new AssertionError("no row " + title);
    }

    /** What the system's search service reads from the manifest and res/xml/searchable.xml. */
    private SearchableInfo searchable() throws Exception {
        ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
        // The searchable info is built from the activity's own meta-data for user 0.
        return SearchableInfo.getActivityMetaData(activity, info, 0);
    }

    /** The search box's query of the suggestion provider that searchable.xml names. */
    private Cursor providerQuery(String text) throws Exception {
        // The provider is queried directly and returns a cursor, without touching the UI.
        return ((SearchManager) activity.getSystemService(Context.SEARCH_SERVICE)).getSuggestions(searchable(), text);
    }

    private List<String> waitForSuggestions(String text, int count) throws Exception {
        List<String> texts = texts(providerQuery(text));
        // The loop stops once at least count rows arrive or after about 3 s. The caller then
        // checks the contents.
        for (int i = 0; i < 300 && texts.size() < count; i++) {
            Thread.sleep(10);
            texts = texts(providerQuery(text));
        }
        return texts;
    }

    private static List<String> texts(Cursor cursor) {
        List<String> texts = new ArrayList<>();
        // Only SUGGEST_COLUMN_TEXT_1 is read. Reading starts at the cursor's current position, so
        // a cursor already read to its end yields nothing.
        int column = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);
        while (cursor.moveToNext()) {
            texts.add(cursor.getString(column));
        }
        return texts;
    }
}
