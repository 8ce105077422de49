/*
 * Base activity for the browser screen, which subclasses complete by setting contentFrame,
 * viewPager and fab and by implementing the search. As the page's BrowserController it receives
 * found media addresses, stores the latest in url and lights the download button. Incoming intents
 * go through dispatchIntent, which places the single NinjaWebView in contentFrame and then opens a
 * viewed link, shared text or a search on the Browser tab at pager index 1. Back presses step
 * through the page's history while that tab is showing.
 */
package brivolin.nij.com.hdvidoe.data.activty;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebResourceRequest;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import brivolin.nij.com.hdvideo.R;
import brivolin.nij.com.hdvidoe.Unit.IntentUnit;
import brivolin.nij.com.hdvidoe.View.NinjaWebView;
import brivolin.nij.com.hdvidoe.data.Browser.BrowserController;
import brivolin.nij.com.hdvidoe.holder.interfaces.DownlodItem;
import brivolin.nij.com.hdvidoe.holder.interfaces.interact;
import brivolin.nij.com.hdvidoe.holder.rater.utls;
import brivolin.nij.com.hdvidoe.homepage.ui.Fab;

/**
 * The main screen around the browser: tabs, search bar, toolbar and download button, and the one
 * page that the Browser tab shows.
 */
public abstract class BrowserActivity extends AppCompatActivity implements BrowserController, DownlodItem.Downloader, interact {
    /**
     * The requests that fetched found media, by address, so downloads send the same headers.
     */
    public static Map<String, WebResourceRequest> requests = new ConcurrentHashMap<>();
    private static final Pattern LINK = Pattern.compile("https?://\\S+");

    /**
     * The one page view, made lazily in dispatchIntent and moved into contentFrame when needed.
     */
    protected NinjaWebView currentAlbumController;
    protected FrameLayout contentFrame;
    protected ViewPager viewPager;
    protected Fab fab;
    /**
     * The most recently found media address; each new find overwrites it.
     */
    protected String url;
    protected String title;
    protected boolean rest;
    protected boolean connectedToFragment;
    /**
     * The last intent handled, so the same Intent object is not opened twice.
     */
    private Intent dispatched;

    public abstract boolean onQueryTextSubmit(String query);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        setSupportActionBar(findViewById(R.id.toolbar));
        IntentUnit.setContext(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so getIntent() returns the new intent after this call.
        setIntent(intent);
        dispatchIntent(intent);
    }

    /**
     * Puts the page into the Browser tab's frame, creating it once, and opens the link or text
     * the activity was started with, once per intent.
     */
    protected void dispatchIntent(Intent intent) {
        // Without the frame nothing can be shown; dispatched is not set, so a later call with the
        // same intent still handles it.
        if (contentFrame == null) {
            return;
        }
        if (currentAlbumController == null) {
            currentAlbumController = new NinjaWebView(this);
            currentAlbumController.setBrowserController(this);
        }
        // A view can have only one parent, so the page is detached from any other parent before
        // addView.
        if (currentAlbumController.getParent() != contentFrame) {
            if (currentAlbumController.getParent() != null) {
                ((ViewGroup) currentAlbumController.getParent()).removeView(currentAlbumController);
            }
            contentFrame.addView(currentAlbumController, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        oncreate(currentAlbumController);
        if (utls.downloadAdapter != null) {
            utls.downloadAdapter.setconnection(this);
        }
        // Everything above runs on every call; only the link or search below is limited to once
        // per intent.
        if (intent == null || intent == dispatched) {
            return;
        }
        dispatched = intent;
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action) && intent.getData() != null) {
            String scheme = intent.getData().getScheme();
            // Only web links are loaded; a view intent with any other scheme is ignored.
            if ("http".equals(scheme) || "https".equals(scheme)) {
                viewPager.setCurrentItem(1);
                currentAlbumController.loadUrl(intent.getData().toString());
            }
        } else if (Intent.ACTION_SEND.equals(action) && "text/plain".equals(intent.getType())) {
            open(intent.getStringExtra(Intent.EXTRA_TEXT));
        } else if (Intent.ACTION_SEARCH.equals(action)) {
            open(intent.getStringExtra(SearchManager.QUERY));
        }
    }

    /**
     * Opens the first link in the text, or searches for the text when it holds none.
     */
    private void open(String text) {
        if (text == null || text.trim().isEmpty()) {
            return;
        }
        Matcher link = LINK.matcher(text);
        if (link.find()) {
            viewPager.setCurrentItem(1);
            currentAlbumController.loadUrl(link.group());
        } else {
            // The text is trimmed before searching, so "  cats " is submitted as "cats".
            onQueryTextSubmit(text.trim());
        }
    }

    @Override
    public void onHolder(String url) {
        // Switches to the Browser tab even when no page exists yet; only the load needs the page.
        viewPager.setCurrentItem(1);
        if (currentAlbumController != null) {
            currentAlbumController.loadUrl(url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url) {
        // OnStart runs only once the view reports an address.
        if (view.getUrl() != null) {
            OnStart(view);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }

    /**
     * A video is available: light the download button.
     */
    @Override
    public void onVideoSrcItercept(String data, String title) {
        // Keeps the address for the download button, then shows the button and shakes it.
        url = data;
        fab.show(true);
        fab.Shake(700);
    }

    /**
     * data holds one source address a line.
     */
    @Override
    public void onVideoSourcesItercept(String data, String title) {
        // Each non-blank line is passed on trimmed, so after "a\n\n b" url ends as "b"; the button
        // is shown once per source.
        for (String source : data.split("\n")) {
            if (!source.trim().isEmpty()) {
                onVideoSrcItercept(source.trim(), title);
            }
        }
    }

    @Override
    public void onAudioSrcItercept(String data, String title) {
        // Audio finds are handled exactly like video finds.
        onVideoSrcItercept(data, title);
    }

    @Override
    public void onAudioSourcesItercept(String data, String title) {
        onVideoSourcesItercept(data, title);
    }

    @Override
    public void onVideoSourcesIterceptFull(String data, String url) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Adds four items identified by the ids 8, 18, 19 and 20.
        menu.add(Menu.NONE, 8, Menu.NONE, R.string.menu_rate);
        menu.add(Menu.NONE, 18, Menu.NONE, R.string.menu_clear_history);
        menu.add(Menu.NONE, 19, Menu.NONE, R.string.menu_share_app);
        menu.add(Menu.NONE, 20, Menu.NONE, R.string.menu_feedback);
        return true;
    }

    /**
     * The spoken words of a voice search (request 42) are searched like typed ones.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result is ignored; only the first recognised phrase is searched.
        if (requestCode == 42 && resultCode == RESULT_OK && data != null) {
            List<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && !results.isEmpty()) {
                onQueryTextSubmit(results.get(0));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page only on the Browser tab and when the page has history;
        // otherwise the activity's usual back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && viewPager != null && viewPager.getCurrentItem() == 1
                && currentAlbumController != null && currentAlbumController.canGoBack()) {
            currentAlbumController.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
