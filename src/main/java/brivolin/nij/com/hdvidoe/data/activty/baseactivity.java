/*
 * Runs a browser-based video finder. It hosts a pager whose page 1 holds the web view and whose
 * other page lists downloads, plus a floating search box, an action-bar search view and a floating
 * button. Web-view callbacks report candidate media addresses. The activity filters them, builds
 * VideoItemInfo records into the static maps bill (direct files, keyed by download URL) and
 * billm3u8 (playlist variants, keyed by title), then shows the button and a debounced tap-target
 * prompt. Tapping the button opens a bottom sheet built from clones of both maps, and a list
 * handed to ondownloadavailable is queued on the shared download adapter. Typed text becomes a URL
 * or a Google video search loaded in the web view handed over through oncreate/OnFinish.
 */
package brivolin.nij.com.hdvidoe.data.activty;

import adabter.BaseItemAnimator;
import adabter.FloatingSearchView;
import adabter.HistoryItem;
import adabter.SearchAdapter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SearchRecentSuggestionsProvider;
import android.content.pm.PackageManager;
import android.database.CursorWrapper;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.SearchRecentSuggestions;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.fragment.app.FragmentManager;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Matcher;

import brivolin.nij.com.hdvideo.R;
import brivolin.nij.com.hdvidoe.Database.BookmarkManager;
import brivolin.nij.com.hdvidoe.View.GridItem;
import brivolin.nij.com.hdvidoe.View.NinjaWebView;
import brivolin.nij.com.hdvidoe.data.helper;
import brivolin.nij.com.hdvidoe.holder.interfaces.Ajax;
import brivolin.nij.com.hdvidoe.holder.interfaces.DownlodItem;
import brivolin.nij.com.hdvidoe.holder.interfaces.HomePagerAdapter;
import brivolin.nij.com.hdvidoe.holder.interfaces.interact;
import brivolin.nij.com.hdvidoe.holder.rater.AppRater;
import brivolin.nij.com.hdvidoe.holder.rater.utls;
import brivolin.nij.com.hdvidoe.homepage.ui.Fab;
import brivolin.nij.com.hdvidoe.process.CashingVedio;
import brivolin.nij.com.hdvidoe.process.VideoItemInfo;
import brivolin.nij.com.hdvidoe.provider.MyProvider;
import brivolin.nij.com.hdvidoe.recycleviews.RecyclerAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptOptions;

/**
 * Acts as the single callback target for the pager, both search widgets, the floating button, the
 * bottom sheet's item clicks and the web-view events declared by interact.
 */
public class baseactivity extends BrowserActivity implements interact, ViewPager.OnPageChangeListener, SearchView.OnSuggestionListener, SearchView.OnQueryTextListener, View.OnClickListener, SearchAdapter.Listener, ActionMenuView.OnMenuItemClickListener, BillAdapter.OnItemClickListener {
    /**
     * Holds the most recently created instance. The static showCustomDialog and showfragment use
     * it for its fragment manager and as the sheet's click listener, so they need onCreate to have
     * run first.
     */
    static AppCompatActivity conActivity;
    /**
     * Static, so every instance and the static dialog helpers see one collection. Keying by
     * DownloadUrl makes a repeated detection of the same address replace its entry instead of
     * adding a second one.
     */
    public static HashMap<String, VideoItemInfo> bill = new HashMap<String, VideoItemInfo>();
    /**
     * Keyed by VedioTitle, so two playlist variants that end up with the same title overwrite each
     * other and only the last one stays.
     */
    public static HashMap<String, VideoItemInfo> billm3u8 = new HashMap<String, VideoItemInfo>();
    /**
     * Receives the data string when ongetdata is called with the tag "img", and the image of a
     * blob source in onVideoSourcesIterceptFull.
     */
    public static String currenturl = "";
    /**
     * Created in the constructor with no Looper argument, so it posts to the thread that built the
     * activity. showPrompt uses it to collapse bursts of detections into one prompt.
     */
    final Handler handler;
    /**
     * Replaced by a new sheet on every showfragment call. It only ever refers to the latest sheet
     * shown.
     */
    private static FragmentBottomSheetDialogFull fragment;
    /**
     * Lets onVideoSrcItercept add each address to bill only once. It is emptied when the page
     * title changes or when a listed social site is open.
     */
    Set<String> seenUrls = new HashSet<String>();
    /**
     * Last text submitted through either search path. onQueryTextSubmit reads it to choose between
     * loading a URL and running a search.
     */
    private String queryMain;
    private FloatingSearchView mSearchView;
    private SearchAdapter mAdapter;
    private MenuItem msub;
    private SearchView searchView;
    private HomePagerAdapter adapter;
    private Context context;
    /**
     * Set only through the oncreate and OnFinish callbacks. Until then it is null, and
     * onQueryTextSubmit loads nothing.
     */
    private WebView browser;
    private SmartTabLayout indicator;

    public baseactivity() {
        RefreshHandler mRedrawHandler = new RefreshHandler();
        // The Handler is built here, before onCreate, so it is bound to the Looper of the thread
        // constructing the activity.
        handler = new Handler();
    }

    @Override
    public void onDestroy() {
        // cancelAll removes every notification this app still shows, so none outlive the activity.
        NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancelAll();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters below. conActivity must be set before any static dialog helper runs, and
        // setupFab must run before fab.hide at the end, since fab is assigned there.
        super.onCreate(savedInstanceState);
        AppRater.app_launched(this);
        conActivity = this;
        try {
            // Loads the injected script through helper. An encoding failure is only printed and
            // start-up continues without it.
            helper.loadScript(this);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        context = this;
        setupFab();
        InitSearchview();
        viewPager = findViewById(R.id.pager);
        // Passing this twice lets the pager adapter reach the activity both as a context and as
        // the interact callback for its fragments.
        adapter = new HomePagerAdapter(getSupportFragmentManager(), this, this);

        viewPager.setAdapter(adapter);
        indicator = findViewById(R.id.viewpagertab);
        // Keeping as many offscreen pages as the adapter has titles stops the pager from
        // destroying the browser fragment and its web view when the user swipes to the download
        // list.
        viewPager.setOffscreenPageLimit(HomePagerAdapter.CONTENT.length);
        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(this);
        indicator.setDefaultTabTextColor(Color.BLACK);

        // The button stays hidden until a video is detected on the current page.
        fab.hide(true);
        // The returned flag is ignored here. When a request is made, the answer arrives in
        // onRequestPermissionsResult, which then loads the video list.
        isStoragePermissionGranted();

    }

    @Override
    public void oncreate(WebView view) {
        this.browser = view;

    }

    @Override
    public void OnFinish(WebView view) {
        this.browser = view;
    }

    @Override
    public void onAudioSourcesItercept(String s, String current) {
        super.onAudioSourcesItercept(s, current);
    }

    @Override
    public void onVideoonlygetrequest(String s, String current, WebResourceRequest request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (request.getUrl().toString().endsWith(".ts") || request.getUrl().toString().contains(".ts"))
                return;


            Log.i("cook", "cookie req " + request.getRequestHeaders().toString());
            Log.i("cook", "cookie req " + request.getMethod().toString());
            Log.i("cook", "cookie req " + request.getUrl().toString());
            requests.put(s, request);
            onVideoonlyget(s, current);
        }
    }

    @Override
    public void ongetdata(String data, String url) {
        if (url
                .equals("img")
                ) {
            currenturl = data;

            return;
        }


        try {


            String t = "";
            try {

                // Only a NinjaWebView title is used. A failure while reading it is printed and the
                // report goes out with an empty title.
                if (currentAlbumController instanceof NinjaWebView)
                    t = currentAlbumController.getTitle();
            } catch (Exception e) {
                e.printStackTrace();
            }
            postnewdownload(data, t, url + " : Turbo Tube ", 5);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an application/x-www-form-urlencoded body and posts it on a new background thread.
     * For example, currenturl "a b" becomes "url=a+b". The isar and rate values are appended
     * without encoding, so they must already be URL-safe. Errors on the thread are printed only
     * and never reach the caller.
     */
    public void GetText(String currenturl, String title, String msg, int r) throws UnsupportedEncodingException {
        String data = URLEncoder.encode("url", "UTF-8") + "=" + URLEncoder.encode(currenturl, "UTF-8");
        data += "&" + URLEncoder.encode("title", "UTF-8") + "=" + URLEncoder.encode(title, "UTF-8");
        data += "&" + URLEncoder.encode("msg", "UTF-8") + "=" + URLEncoder.encode(msg, "UTF-8");
        data += "&" + URLEncoder.encode("isar", "UTF-8") + "=" + helper.getInstance(this).isar();
        data += "&" + URLEncoder.encode("rate", "UTF-8") + "=" + r;
        final String finalData = data;


        // A plain Thread is used so the network call stays off the main thread, which Android
        // requires.
        new Thread(new Runnable() {
            public void run() {
                BufferedReader reader = null;
                try {

                    // Defined URL  where to send data
                    URL url = new URL(helper.getInstance(baseactivity.this).getReportUrl());

                    // Send POST data request

                    URLConnection conn = url.openConnection();
                    // On an HttpURLConnection, enabling output turns the request into a POST
                    // carrying the body written below.
                    conn.setDoOutput(true);
                    OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                    wr.write(finalData);
                    wr.flush();
                    wr.close();

                    // Get the server response

                    reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line = null;

                    // Read Server Response
                    while ((line = reader.readLine()) != null) {
                        // Append server response in string
                        sb.append(line + "\n");
                    }


                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {

                    // If the connection failed before reader was assigned, reader is null here and
                    // the resulting exception is absorbed by the empty catch.
                    try {
                        reader.close();
                    } catch (Exception ex) {
                    }
                }

            }
        }).start();
    }

    public void postnewdownload(String data, String t, String s, int r) {
        // UTF-8 is an encoding every Java platform must provide, so the caught exception is not
        // expected in practice.
        try {

            GetText(data, t, s, r);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoonlyget(String url, String name) {

        boolean val = helper.getInstance(this).getVal();
        if (url.contains("&bytestart="))
            return;

        if (url.contains("googlevideo")) {
            if (!val)
                return;

        }
        if (url.contains("range=") && url.contains("googlevideo")) {
            return;
        }
        fab.show(true);
        // Everything below reads the current page's title, URL and settings, which it does only
        // for a NinjaWebView.
        if (!(currentAlbumController instanceof NinjaWebView))
            return;
        if (title != null && !title.equals(currentAlbumController.getTitle())) {
            title = currentAlbumController.getTitle();
            Log.i("cook", "onVideoonlyget clear  title");

        }
        if (currentAlbumController.getUrl() != null) {

            // On these social sites only the newest clip should be offered, so both maps and the
            // seen set are emptied before the new entry is added.
            if (currentAlbumController.getUrl().contains("facebook") || currentAlbumController.getUrl().contains("instagram") ||

                    currentAlbumController.getUrl().contains("tiktok")) {
                bill.clear();
                seenUrls.clear();
                billm3u8.clear();
                Log.i("cook", "onVideoonlyget clear  ");

            }
        }

        // Compares the media address with the page title. Unless they are equal, the stored title
        // follows the page.
        if (!url.equals(currentAlbumController.getTitle())) {
            title = currentAlbumController.getTitle();
        }
        if (url.endsWith(".jpg") || url.endsWith(".png") || url.endsWith(".jpeg") || url.endsWith(".bmp"))
            return;
        if (url.startsWith("blob:"))
            return;
        if (url.endsWith(".ts"))
            return;

        // Brackets are removed because some pages report the address wrapped in them, and the same
        // cleaned form is used as the map key.
        String surl = url.replace("[", "").replace("]", "");


        // blob sources fall back to the last seen m3u8 playlist, which an m3u8 address becomes
        if (urlm3u8 != null && surl.startsWith("blob")) {
            surl = urlm3u8;
        } else if (surl.contains(".m3u8")) {
            urlm3u8 = surl;
        }
        this.url = surl;
        // Built from the page URL. The 360x480 size is a default that getQuality(true) works from,
        // because this path carries no real dimensions.
        VideoItemInfo videoItemInfo = new VideoItemInfo(currentAlbumController.getUrl());
        videoItemInfo.DownloadUrl = surl;
        videoItemInfo.Extention = "mp4";

        videoItemInfo.width_vedio = 360;
        videoItemInfo.hight_vedio = 480;
        videoItemInfo.getQuality(true);
        // Social-site clips are named after the address instead of the page title. tiktok gets
        // "tiktok_" plus createHash of the address, so the same clip always gets the same name.
        if (currentAlbumController.getUrl() != null && (currentAlbumController.getUrl().contains("facebook") || currentAlbumController.getUrl().contains("instagram") ||

                currentAlbumController.getUrl().contains("twitter") || currentAlbumController.getUrl().contains("tiktok"))) {
            String l = URLUtil.guessFileName(surl, null, null);
            if (currentAlbumController instanceof NinjaWebView && currentAlbumController.getUrl().contains("tiktok")) {
                videoItemInfo.VedioTitle = "tiktok_" + createHash(surl, null, null);
            } else
                videoItemInfo.VedioTitle = l;

        } else {
            // Other sites use the page title cut to 50 characters plus the current bill size. For
            // example, the title "Clip" with 3 entries already stored gives "Clip_3". Addresses
            // that checkvalidurl rejects are dropped here, before anything is stored.
            String safeFilename = DownlodItem.makeSafeFilename(name, "", videoItemInfo.DownloadUrl, 50);
            if (!DownlodItem.checkvalidurl(videoItemInfo.DownloadUrl))
                return;
            videoItemInfo.VedioTitle = safeFilename + "_" + bill.size();
            if (currentAlbumController instanceof NinjaWebView && currentAlbumController.getUrl().contains("tiktok")) {
                videoItemInfo.VedioTitle = "tiktok_" + createHash(videoItemInfo.DownloadUrl, null, null);
            }
        }
        videoItemInfo.DescribeVedio();
        // The user agent and the cookies for the download address are copied, so the later
        // download goes out like the page's own request.
        videoItemInfo.UserAgent = currentAlbumController.getSettings().getUserAgentString();

        videoItemInfo.Cookies = CookieManager.getInstance().getCookie(videoItemInfo.DownloadUrl);

        bill.put(videoItemInfo.DownloadUrl, videoItemInfo);

        Log.e("onVideoonlyget", surl);

        // The prompt is debounced, so a burst of detections produces only one prompt.
        showPrompt(fab);
    }

    @Override
    public void onVideoSourcesIterceptFull(String videosrc, String t) {
        super.onVideoSourcesIterceptFull(videosrc, t);
        JSONArray rootarray = null;
        try {

            rootarray = new JSONArray(videosrc);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        Log.i("cook", "onVideoSourcesIterceptFull clear  ");

        for (int index = 0; index < rootarray.length(); index++) {
            try {
                JSONObject item = rootarray.getJSONObject(index);
                VideoItemInfo videoItemInfo = new VideoItemInfo(currentAlbumController.getUrl());

                videoItemInfo.DownloadUrl = item.getString("src") + "";
                // A blob: source cannot be downloaded directly. Only its image is kept in
                // currenturl, and the loop moves on to the next object.
                if (videoItemInfo.DownloadUrl.startsWith("blob:")) {
                    try {
                        currenturl = item.getString("image");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                // An address containing this marker text ends the whole method at once. Objects
                // stored earlier stay in bill, but the button and prompt below are not triggered.
                if (videoItemInfo.DownloadUrl.contains(" \\\\u0026amp;"))
                    return;
                videoItemInfo.Extention = "mp4";

                try {
                    videoItemInfo.VedioImage = item.getString("image");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {

                    videoItemInfo.width_vedio = item.getInt("width");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    videoItemInfo.hight_vedio = item.getInt("height");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    videoItemInfo.VedioTitle = item.getString("title");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                videoItemInfo.isdash = item.getBoolean("isdash");
                // The raw title read above is turned into a file-name-friendly form of at most 50
                // characters. The download address is passed in as well.
                videoItemInfo.VedioTitle = DownlodItem.makeSafeFilename(videoItemInfo.VedioTitle, "", videoItemInfo.DownloadUrl, 50);

                try {
                    // "codac" replaces the default "mp4" extension when present. If it is missing,
                    // the default stays.
                    videoItemInfo.Extention = item.getString("codac");
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    videoItemInfo.Referer = item.getString("videoID");
                    // A videoID pointing at a Google search page returns from the method entirely,
                    // so nothing more is added and no prompt appears.
                    if (videoItemInfo.Referer != null && videoItemInfo.Referer.contains("www.google.com/search?")) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                videoItemInfo.Cookies = CookieManager.getInstance().getCookie(videoItemInfo.DownloadUrl);
                videoItemInfo.DescribeVedio();
                Log.i("cook", "final DownloadUrl  " + videoItemInfo.DownloadUrl);
                // As in the other paths, a tiktok page renames the clip to a hash of its address,
                // overriding the sanitized title.
                if (currentAlbumController instanceof NinjaWebView && currentAlbumController.getUrl().contains("tiktok")) {
                    videoItemInfo.VedioTitle = "tiktok_" + createHash(videoItemInfo.DownloadUrl, null, null);
                }
                bill.put(videoItemInfo.DownloadUrl, videoItemInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Runs once after the loop, whatever number of objects were accepted. An empty array still
        // shows and shakes the button.
        fab.show(true);
        url = url;
        Ajax.title = "";
        fab.Shake(700);
        title = title;
        showPrompt(fab);


    }


    @Override
    public void onAudioSrcItercept(String s, String current) {
        super.onAudioSrcItercept(s, current);
    }

    @Override
    public void onVideoSourcesItercept(String s, String current) {
        super.onVideoSourcesItercept(s, current);
    }

    @Override
    public void onVideom3u8(final String url, final String title, WebResourceRequest request) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request != null) {

            if (request.getUrl().toString().endsWith(".ts") || request.getUrl().toString().contains(".ts"))
                return;


            Log.i("cook", "cookie req onVideom3u8 " + request.getRequestHeaders().toString());
            Log.i("cook", "cookie req onVideom3u8 " + request.getMethod().toString());
            Log.i("cook", "cookie req onVideom3u8 " + request.getUrl().toString());
            // On a twitter page, earlier playlist entries and seen addresses are dropped, so only
            // the current tweet's variants are listed.
            if (currentAlbumController.getUrl().contains("twitter")) {
                seenUrls.clear();
                billm3u8.clear();
                Log.i("cook", "onVideoonlyget clear  ");
            }
            // Stored in a field so the listener callbacks can build their records from the page
            // URL captured at this moment.
            urlsite = currentAlbumController.getUrl();
            try {
                CashingVedio.M3u8listenr m3u8Listener = new CashingVedio.M3u8listenr() {
                    // The variant being built. It is shared across callbacks, and a new one is
                    // created for each header.
                    VideoItemInfo t;
                    @Override
                    public void onparseM3u8(String pageURL, String sourecURL, String name, String imageUrl, String description, boolean cashing) {

                        if (t == null) {
                            t = new VideoItemInfo(urlsite);
                            t.Extention = "mp4";
                            t.VedioSize = Math.abs((new Random(10000)).nextLong());
                            t.VedioTitle = title;
                        }

                        t.DownloadUrl = sourecURL;

                        billm3u8.put(t.VedioTitle, t);
                    }

                    @Override
                    public void onparseM3u8Head(String pageURL, String sourecURL, Matcher durationM, Matcher time, Matcher widthAndHeightM, Matcher timeParsedM) {
                        t = new VideoItemInfo(urlsite);
                        t.Extention = "mp4";

                        if (durationM.find()) {
                            t.VedioSize = (long) (((double) Long.parseLong(durationM.group(1))) / 2.0 * 100);
                        }
                        if (widthAndHeightM.find()) {

                            t.width_vedio = Integer.parseInt(widthAndHeightM.group(1));
                            t.hight_vedio = Integer.parseInt(widthAndHeightM.group(2));
                        }
                        if (timeParsedM.find()) {

                            t.VedioTitle = title + "_" + t.hight_vedio;
                        } else {
                            t.VedioTitle = title + "_" + t.hight_vedio;
                        }

                    }

                    @Override
                    public void onparseM3u8ts(String pageURL, String sourecURL, String name, String imageUrl, String description, boolean cashing) {

                    }

                    @Override
                    public void onparseM3u8Headurl(String pageURL, String sourecURL, String name, String imageUrl, String description, boolean cashing) {
                        t.DownloadUrl = sourecURL;

                        billm3u8.put(t.VedioTitle, t);
                    }


                };
                // Parses the intercepted request's address with fresh queues and both flags off.
                // An IOException is printed and the method still goes on to show the button.
                CashingVedio.parseM3u8(request.getUrl().toString(), "name", "", "", new LinkedBlockingQueue<>(), new LinkedBlockingQueue<>(), false,false,m3u8Listener);

            } catch (IOException e) {
                e.printStackTrace();
            }
            // Keyed by the reported address, not the request URL, so later downloads of that
            // address can reuse the request's headers.
            requests.put(url, request);
        }
        urlm3u8 = url;
        this.title = title;
        // Playlists seen on a Google search page are remembered but never prompt.
        if (urlm3u8.contains("www.google.com/search?"))
            return;

        fab.show(true);
        fab.Shake(700);
        Ajax.title = "";
        showPrompt(fab);
    }

    @Override
    public void onVideoSrcItercept(String s, String t) {
        boolean val = helper.getInstance(this).getVal();
        if (s.contains("googlevideo")) {
            if (!val)
                return;
        }
        if (currentAlbumController instanceof NinjaWebView) {
            if (!s.equals(currentAlbumController.getTitle()))
                title = currentAlbumController.getTitle();
        }

        s = s.replace("[", "").replace("]", "");

        if (currentAlbumController instanceof NinjaWebView) {
            // A title change means a new page or clip, so the seen set is reset. Addresses from
            // the previous page can then be recorded again.
            if (title != null && !title.equals(currentAlbumController.getTitle())) {
                seenUrls.clear();
                title = currentAlbumController.getTitle();
                Log.i("cook", "onVideoSrcItercept clear all ");

            }
        }
        if (currentAlbumController instanceof NinjaWebView) {
            if (currentAlbumController.getUrl() != null) {

                if (currentAlbumController.getUrl().contains("facebook") || currentAlbumController.getUrl().contains("instagram") || currentAlbumController.getUrl().contains("tiktok") || currentAlbumController.getUrl().contains("twitter")) {
                    bill.clear();
                    seenUrls.clear();
                    Log.i("cook", "onVideoSrcItercept clear facebook ");

                }
            }
        }
        if (currentAlbumController instanceof NinjaWebView) {

            if (!s.equals(currentAlbumController.getTitle())) {
                title = currentAlbumController.getTitle();

            }
        }
        if (s.startsWith("blob:"))
            return;
        if (s.endsWith(".ts"))
            return;
        if (s.endsWith(".jpg") || s.endsWith(".png") || s.endsWith(".jpeg") || s.endsWith(".bmp"))
            return;
        if (s.contains("range=") && s.contains("googlevideo")) {
            return;
        }

        String surl = s.replace("[", "").replace("]", "");


        // blob sources fall back to the last seen m3u8 playlist, which an m3u8 address becomes
        if (urlm3u8 != null && surl.startsWith("blob")) {
            surl = urlm3u8;
        } else if (surl.contains(".m3u8")) {
            urlm3u8 = surl;
        }

        url = surl;
        VideoItemInfo videoItemInfo = new VideoItemInfo(currentAlbumController.getUrl());

        videoItemInfo.DownloadUrl = surl;
        videoItemInfo.Extention = "mp4";
        videoItemInfo.width_vedio = 480;
        videoItemInfo.hight_vedio = 480;
        videoItemInfo.getQuality(true);
        if (currentAlbumController instanceof NinjaWebView) {

            if (currentAlbumController.getUrl() != null && (currentAlbumController.getUrl().contains("facebook") || currentAlbumController.getUrl().contains("instagram") ||

                    currentAlbumController.getUrl().contains("twitter") || currentAlbumController.getUrl().contains("tiktok"))) {
                String l = URLUtil.guessFileName(surl, null, null);
                if (currentAlbumController instanceof NinjaWebView && currentAlbumController.getUrl().contains("tiktok")) {
                    l = "tiktok_" + createHash(surl, null, null);
                }
                videoItemInfo.VedioTitle = l;

            } else {
                // On other sites the name is the title passed in (not the page title) plus the
                // current bill size, for example "Clip_2".
                videoItemInfo.VedioTitle = DownlodItem.makeSafeFilename(t, "", videoItemInfo.DownloadUrl, 50) + "_" + bill.size();
            }
        }

        videoItemInfo.DescribeVedio();
        if (currentAlbumController instanceof NinjaWebView)

            videoItemInfo.UserAgent = currentAlbumController.getSettings().getUserAgentString();
        videoItemInfo.Cookies = CookieManager.getInstance().getCookie(videoItemInfo.DownloadUrl);
        // Only the first sighting of an address is stored. Later sightings still update url and
        // reach the base class.
        if (!seenUrls.contains(surl)) {
            seenUrls.add(surl);


            Log.i("cook", "cookie req subFile " + videoItemInfo.DownloadUrl);
            bill.put((videoItemInfo.DownloadUrl), (videoItemInfo));
        }
        if (currentAlbumController instanceof NinjaWebView && currentAlbumController.getUrl().contains("www.google.com/search?"))
            return;

        super.onVideoSrcItercept(surl, t);
    }

    @Override
    public void OnStart(WebView view) {
        fab.hide(true);
        if (!view.getUrl().startsWith("file"))
            mSearchView.setText(view.getUrl());
        else
            mSearchView.setText("");
        View homeGrid = findViewById(R.id.home_grid);
        if (homeGrid != null) homeGrid.setVisibility(view.getUrl().startsWith("file") ? View.VISIBLE : View.GONE);
        rest=false;
    }

    private void updateUI(View view) {
        // mustHide is set while the download page is shown, so a prompt that fires after the user
        // has left the browser page is dropped.
        if (fab.mustHide)
            return;
        PromptOptions<MaterialTapTargetPrompt.Builder> promptOptions = new MaterialTapTargetPrompt.Builder(this).setPrimaryText(getString(R.string.newdownload)).setSecondaryText(getString(R.string.pressdownload)).setSecondaryTextColour(Color.WHITE).setAnimationInterpolator(new FastOutSlowInInterpolator()).setBackgroundColour(0xcfc51162).setFocalRadius(1.2f).setTarget(view);

        promptOptions.show();
    }

    public void showPrompt(final View view) {

        handler.removeCallbacksAndMessages(null);
        Runnable runnable = new Runnable() {

            public void run() {
                Log.d("runnable", "handler invoked just once");

                updateUI(view);
            }
        };
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void oncreateRoot(FrameLayout i) {
        contentFrame = i;
        connectedToFragment = true;
        dispatchIntent(getIntent());
        if (i != null) setupHomeGrid(((View) i.getParent()).findViewById(R.id.home_grid));
    }

    /**
     * The Browser tab's home until a page opens: the bookmarks as a grid; a tap opens the site.
     */
    private void setupHomeGrid(RecyclerView grid) {
        // Returns when no grid exists or it already has an adapter, so repeated oncreateRoot calls
        // do not rebuild it.
        if (grid == null || grid.getAdapter() != null) return;
        // A single section holding bookmark grid 0, with the bookmarks title as its header.
        final RecyclerAdapter home = new RecyclerAdapter(this, Collections.singletonList(new BookmarkManager(this).listGrid(0)), getString(R.string.bookmarks));
        GridLayoutManager layout = new GridLayoutManager(this, 3);
        layout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With three columns, a header row takes all 3 spans and each bookmark takes 1,
                // giving three tiles per row under the header.
                return home.isHeader(position) ? 3 : 1;
            }
        });
        grid.setLayoutManager(layout);
        home.setOnItemClickListener(new RecyclerAdapter.AdapterListener() {
            @Override
            public void OnItemClickListener(GridItem item) {
                currentAlbumController.loadUrl(item.getURL());
            }

            @Override
            public void onLongClick(GridItem item) {
            }
        });
        grid.setAdapter(home);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (contentFrame == null) {
            WebTemplateFragment fragment = (WebTemplateFragment) adapter.getItem(1);
            fragment.Setconnection(this);

        }
        if (position == 1) {


            fab.mustHide = false;
            fab.showscale();
            if (currentAlbumController != null && currentAlbumController instanceof NinjaWebView) {
                currentAlbumController.onResume();

            }

        } else {
            RecyclerView.Adapter ar = utls.downloadAdapter;
            if (ar != null) {
                ar.notifyDataSetChanged();
            } else {
                utls.downloadAdapter = new DownlodItem(this, this);
            }
            if (adapter.getRecyclerView() != null) {
                adapter.getRecyclerView().smoothScrollToPosition(0);
                adapter.getRecyclerView().invalidate();
                adapter.getRecyclerView().requestLayout();
            }

            // mustHide is set after hiding, so a prompt already queued by showPrompt is ignored in
            // updateUI.
            fab.hidescale(true);
            fab.mustHide = true;

            if (currentAlbumController != null && currentAlbumController instanceof NinjaWebView) {
                currentAlbumController.onPause();

            }

        }

        // Runs on every page change, whichever page was chosen.
        DownlodItem.ShowAdsss(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //resume tasks needing this permission
            adapter.loadVideos();

        } else {
            Toast.makeText(this, "Permission was not granted", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public boolean onSuggestionClick(int position) {
        CursorWrapper cursor = (CursorWrapper) searchView.getSuggestionsAdapter().getItem(position);
        int index = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);
        queryMain = cursor.getString(index);
        viewPager.setCurrentItem(1, true);
        searchView.setQuery(cursor.getString(index), true);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        queryMain = query;
        viewPager.setCurrentItem(1, true);
        if (browser == null)
            if (adapter != null) {

                WebTemplateFragment fragment = (WebTemplateFragment) adapter.getItem(1);
                fragment.Setconnection(this);
            }
        if (queryMain.startsWith("http")) {
            if (!queryMain.contains("youtube.com") && browser != null)
                browser.loadUrl(query);
        }
        else {

            rest = helper.getInstance(context).getVal();
            if (rest) {
                if (browser != null) {

                    // clearView blanks the previous page before the search loads.
                    browser.clearView();
                    if (!helper.getInstance(context).getHomea().equals("") && helper.getInstance(context).is_stopall_en_in()) {
                        if (!helper.getInstance(context).getHomea().equals(""))
                            browser.loadUrl(helper.getInstance(context).getHomea() + URLEncoder.encode(query));
                        else
                            browser.loadUrl("http://www.google.com/search?q=" + URLEncoder.encode(query) + "&tbm=vid");

                    } else {
                        browser.loadUrl("http://www.google.com/search?q=" + URLEncoder.encode(query) + "&tbm=vid");

                    }
                }

            } else {
                if (browser != null) {

                    browser.clearView();
                    if (!helper.getInstance(context).getHomea().equals("") && helper.getInstance(context).is_stopall_en_in()) {
                        if (!helper.getInstance(context).getHomea().equals(""))
                            browser.loadUrl(helper.getInstance(context).getHomea() + URLEncoder.encode(query));
                        else
                            browser.loadUrl("http://www.google.com/search?q=" + URLEncoder.encode(query) + "+-site:youtube.com&tbm=vid");

                    } else {
                        browser.loadUrl("http://www.google.com/search?q=" + URLEncoder.encode(query) + "+-site:youtube.com&tbm=vid");

                    }
                }

            }
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Saves the query through the app's recent-suggestions provider, whether or not a page was
        // loaded.
        SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this, MyProvider.AUTHORITY, SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
        suggestions.saveRecentQuery(query, null);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return true;
    }

    public boolean isStoragePermissionGranted() {
        // Android 6.0 (API 23) and later need a runtime grant. A request with code 1 returns false
        // at once, and the answer arrives in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                return true;
            } else {


                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation

            return true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The content frame is re-read from the pager adapter on each resume. The browser fragment
        // is connected if no web view has arrived yet.
        contentFrame = adapter.getbrowser();
        if (browser == null && adapter != null) {

            WebTemplateFragment fragment = (WebTemplateFragment) adapter.getItem(1);
            fragment.Setconnection(this);
        }
        else
            connectedToFragment = true;
        // Refreshes bookmark suggestions in case bookmarks changed while the activity was paused.
        if (mAdapter != null) {
            mAdapter.refreshBookmarks();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        //Get the searchmanager from the system
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // The search item gets the white search icon. Its action view becomes the SearchView that
        // onSuggestionClick and onQueryTextSubmit use.
        msub = menu.findItem(R.id.menu_searc);
        Drawable d = getResources().getDrawable(R.drawable.ic_search_white_24dp);
        msub.setIcon(d);
        searchView = (SearchView) MenuItemCompat.getActionView(msub);
        try {
            // Searchable info may be missing for this component. The failure is printed and the
            // view still works without it.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        } catch (Exception e) {
            e.printStackTrace();
        }
        searchView.setFocusable(false);
        searchView.setOnSuggestionListener(this);
        searchView.setOnQueryTextListener(this);
        searchView.setOnSuggestionListener(this);
        searchView.setQueryRefinementEnabled(true);
        searchView.setQueryHint("");
        searchView.setQueryRefinementEnabled(true);
        searchView.setIconified(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        Drawable drawable = getResources().getDrawable(R.drawable.ic_more_vert_white_24dp);
        drawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);

        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // These branches compare against literal numeric IDs, so only menu items created with IDs
        // 18, 20, 8 or 19 match. 18 clears the saved search history, 20 opens an email chooser, 8
        // opens the store page, and 19 shares a store link as plain text.
        if (id == 18) {

            SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this, MyProvider.AUTHORITY, SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
            suggestions.clearHistory();
        }
        if (id == 20) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/email");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(Intent.createChooser(intent, "Send Feedback:"));
        }

        if (id == 8) {
            try {
                // The market: link needs a store app. If none handles it, the exception is
                // swallowed and nothing happens.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                startActivity(browserIntent);
            } catch (ActivityNotFoundException anf) {
            }
        }
        if (id == 19) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi I am using " + getResources().getString(R.string.app_name) + " , Try it now via url : market://details?id=" + getPackageName());
            sendIntent.setType("text/plain");
            startActivity(sendIntent);


        }


        return super.onOptionsItemSelected(item);
    }
    /*
     * Find views  and assign onclick for it settings
     * */

    private void setupFab() {
        // Plain taps go to onClick, which starts a download. Taps on the disabled button open
        // showDialogRun.
        fab = this.findViewById(R.id.fab);
        this.getResources().getColor(R.color.background_card);
        this.getResources().getColor(R.color.theme_accent);
        fab.setOnClickListener(this);
        fab.setOnClickListenerDisable(new Fab.OnClickListenerDesable() {

            @Override
            public void onClickDisable(View view) {
                showDialogRun();

            }
        });

    }

    /**
     * Page URL captured when a playlist arrives. The m3u8 listener builds its records from it.
     */
    String urlsite = "";
    /**
     * Last playlist address seen. Blob sources are replaced by it in both detection paths.
     */
    private String urlm3u8;

    /**
     * Combines the three string hashes like a 31-based polynomial, with null counted as 0. With
     * only the first string, h becomes (h+31)*961. For "a" (hash 97) that is 128*961 = 123008.
     * Overflow wraps, so the result may be negative, as in "tiktok_-123".
     */
    public static int createHash(String first, String second, String third) {
        int firstHash = first == null ? 0 : first.hashCode();
        int secondHash = second == null ? 0 : second.hashCode();
        int thirdHash = third == null ? 0 : third.hashCode();

        return ((firstHash + 31) * 31 + secondHash) * 31 + thirdHash;
    }

    /**
     * Does nothing when the page has no URL. On the listed social sites the name is derived from
     * the address, as in the detection paths. It then opens the sheet with bill as it stands.
     */
    public void buildDialog(String url, String name) {


        if (currentAlbumController.getUrl() == null)
            return;

        if (currentAlbumController.getUrl().contains("facebook") || currentAlbumController.getUrl().contains("instagram") ||

                currentAlbumController.getUrl().contains("tiktok") || currentAlbumController.getUrl().contains("twitter")) {
            String l = URLUtil.guessFileName(url, null, null);
            if (currentAlbumController.getUrl().contains("tiktok")) {
                l = "tiktok_" + (createHash(url, null, null));
            }
            name = l;
        }
        showCustomDialog(url, name, null);
    }

    public static void showCustomDialog(String url, String name, List<VideoItemInfo> ls) {
        // With a list, bill is replaced by that list, and each title becomes the sanitized name
        // plus the height, for example "Clip_720". With null, bill is left as detected.
        if (ls != null) {
            bill.clear();
            for (VideoItemInfo l : ls) {
                l.VedioTitle = DownlodItem.makeSafeFilename(name, "", l.DownloadUrl, 50) + "_" + l.hight_vedio;
                bill.put(l.DownloadUrl, l);
            }
        }

        // Uses conActivity, so the sheet appears on the most recently created instance.
        showfragment(conActivity, conActivity.getSupportFragmentManager());


    }

    /**
     * Queues every chosen item on the shared download adapter, creating the adapter if it is
     * absent. Each item is added with type 6 and the "mp4" extension, along with the page URL.
     * Afterwards url holds the last item's address, and the pager switches to the download page 0.
     */
    public void OnDownloadmulti(List<VideoItemInfo> vd) {


        for (int i = 0; i < vd.size(); i++) {
            url = vd.get(i).DownloadUrl;
            String t = vd.get(i).VedioTitle;
            if (utls.downloadAdapter == null)
                utls.downloadAdapter = new DownlodItem(this, this);
            if (currentAlbumController.getTitle() == null) {

                utls.downloadAdapter.AddNewDownload(t, url, 6, true, "mp4", false, currentAlbumController.getUrl(), vd.get(i));
            } else {
                utls.downloadAdapter.AddNewDownload(t, url, 6, true, "mp4", false, currentAlbumController.getUrl(), vd.get(i));
            }
        }
        DownlodItem.ShowAds(this);
        viewPager.setCurrentItem(0, true);
    }

    void newDownload(String url, String name) {
        // Shows an ad before the download sheet opens.
        DownlodItem.ShowAdsg(this);
        buildDialog(url, name);
    }

    @Override
    public void onClick(View v) {
        context = this;

        if (currentAlbumController instanceof NinjaWebView) {
            String name = currentAlbumController.getTitle();
            newDownload(url, name);
        } else fab.hide(true);


    }

    void onItemViewClick(HistoryItem suggestion) {
        // Returns early when the suggestion has no URL.
        if (TextUtils.isEmpty(suggestion.getUrl()))
            return;


    }

    void InitSearchview() {
        // Connects the floating search box to its suggestion adapter and animator, then registers
        // listeners for the navigation icon, search action, menu items, text changes and focus. It
        // ends by clearing the text.
        mSearchView = findViewById(R.id.search);
        mAdapter = new SearchAdapter(this, mSearchView);
        mSearchView.setAdapter(mAdapter);

        mAdapter.setListener(this);
        mAdapter.setNotifyOnChange(true);

        mSearchView.setItemAnimator(new CustomSuggestionItemAnimator(mSearchView));
        mSearchView.setTextColor(Color.BLACK);


        mSearchView.showLogo(false);
        mSearchView.showIcon(false);
        showProgressBar(false);

        mSearchView.setOnIconClickListener(new FloatingSearchView.OnIconClickListener() {
            @Override
            public void onNavigationClick() {
                // The navigation icon toggles the activated state, which controls whether
                // suggestions are searched and animated.
                boolean status = !mSearchView.isActivated();
                mSearchView.setActivated(status);
            }
        });
        mSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSearchAction(CharSequence query) {
                mSearchView.setActivated(false);
                HistoryItem entry = new HistoryItem();
                entry.setTitle(query.toString());


                entry.setUrl(getUrlFromWord(query.toString()));
                mAdapter.addItemToHistory(entry.getTitle(), entry.getUrl());

                mSearchView.setText(entry.getUrl());
                onItemViewClick(entry);
                onQueryTextSubmit(entry.getTitle());
            }
        });
        mSearchView.setOnMenuItemClickListener(this);

        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear button and live suggestion lookups both require non-empty text and an
                // activated box. Typing while inactive does neither.
                showClearButton(charSequence.length() > 0 && mSearchView.isActivated());
                if (charSequence.length() > 0 && mSearchView.isActivated()) {
                    search(charSequence.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mSearchView.setOnSearchFocusChangedListener(new FloatingSearchView.OnSearchFocusChangedListener() {
            @Override
            public void onFocusChanged(boolean focused) {

                boolean textEmpty = mSearchView.getText().length() == 0;
                showClearButton(focused && !textEmpty);
                if (focused) {
                    mSearchView.showIcon(false);
                } else {
                    mSearchView.showIcon(false);


                }

            }
        });


        mSearchView.setText("");


    }

    private void search(String query) {
        // Leading and trailing spaces are removed before the adapter searches, so "  cat " and
        // "cat" give the same suggestions.
        mAdapter.Search(query.toString().trim());
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        return true;
    }

    @Override
    public void onItemClick(HistoryItem item) {
        mSearchView.setActivated(false);
        item.setUrl(getUrlFromWord((item.getTitle())));
        mAdapter.addItemToHistory(item.getTitle(), item.getUrl());
        mSearchView.setText(item.getUrl());

        onQueryTextSubmit(item.getTitle());
    }

    @Override
    public void onSearchResults(HistoryItem... items) {

    }

    private void showProgressBar(boolean show) {
        // Toggles the progress item in the floating search box's menu.
        mSearchView.getMenu().findItem(R.id.menu_progress).setVisible(show);
    }

    private void showClearButton(boolean show) {
        mSearchView.getMenu().findItem(R.id.menu_clear).setVisible(show);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_tts) {

            startTextToSpeech(this, getString(R.string.speech_prompt), 42);

        } else if (id == R.id.menu_clear) {

            mSearchView.setText(null);
            mSearchView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);

        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public void ondownloadavailable(List<VideoItemInfo> t) {
        OnDownloadmulti(t);
    }

    @Override
    public void onnodownload() {

    }

    String getUrlFromWord(String word) {
        if (word.startsWith("http")) {

            return word;
        }

        boolean test = getResources().getString(R.string.hello_world).equals("1");

        if (test || AppRater.getcount(this)) {

            return "http://www.google.com/search?q=" + URLEncoder.encode(word) + "&tbm=vid";
        } else {

            return "http://www.google.com/search?q=" + URLEncoder.encode(word) + "+-site:youtube.com&tbm=vid";
        }
    }

    public static void startTextToSpeech(Activity activity, String prompt, int requestCode) {
        // Launches speech recognition for web-search phrasing in the device language, showing the
        // prompt text. The result comes back to onActivityResult with the given request code, and
        // a device without a recognizer gets a toast instead.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, prompt);

        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(activity, activity.getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    public static void showfragment(Context mContext, FragmentManager fragmentManager) {


        fragment = new FragmentBottomSheetDialogFull();


        fragment.setItems(mContext, (HashMap<String, VideoItemInfo>) bill.clone(), (HashMap<String, VideoItemInfo>) billm3u8.clone());
        fragment.setOnItemClickListener((baseactivity) conActivity);

        fragment.show(fragmentManager, fragment.getTag());

    }

    public void showDialogRun() {

        final Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_achievement_run);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(true);

        dialog.findViewById(R.id.bt_action).setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });

        dialog.findViewById(R.id.bt_action2).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Thank You for submitted .", Toast.LENGTH_SHORT).show();

                try {
                    String t = "";
                    if (currentAlbumController instanceof NinjaWebView) {
                        t = currentAlbumController.getTitle();
                        postnewdownload(currentAlbumController.getUrl(), t, "not support : Turbo Tube ", 5);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }

        });

        dialog.show();


    }

    /**
     * Animates suggestion rows only while the search box is activated. New rows slide down from
     * one row-height above while fading in, removed rows fade out, and moves finish at once with
     * no animation.
     */
    private static class CustomSuggestionItemAnimator extends BaseItemAnimator {


        private static final Interpolator INTERPOLATOR_ADD = new DecelerateInterpolator(3);
        private static final Interpolator INTERPOLATOR_REMOVE = new AccelerateInterpolator(3);
        private final FloatingSearchView mSearchView;

        public CustomSuggestionItemAnimator(FloatingSearchView searchView) {
            mSearchView = searchView;
            // Each add and remove takes 150 ms, and the add delay below is derived from it.
            setAddDuration(150);
            setRemoveDuration(150);
        }



        @Override
        protected void preAnimateAdd(RecyclerView.ViewHolder holder) {
            if (!mSearchView.isActivated()) {
                return;
            }

            ViewCompat.setTranslationX(holder.itemView, 0);
            // Starts the row one full height above its slot and invisible, so the add animation
            // can bring it down to 0.
            ViewCompat.setTranslationY(holder.itemView, -holder.itemView.getHeight());
            ViewCompat.setAlpha(holder.itemView, 0);
        }

        @Override
        protected ViewPropertyAnimatorCompat onAnimateAdd(RecyclerView.ViewHolder holder) {
            if (!mSearchView.isActivated()) {
                return null;
            }

            ViewPropertyAnimatorCompat itemAddAnimation = ViewCompat.animate(holder.itemView);
            itemAddAnimation.translationY(0);
            itemAddAnimation.alpha(1);
            // Staggers rows by half the add duration per position: 150 / 2 = 75 ms, so the row at
            // position 4 starts after 300 ms.
            itemAddAnimation.setStartDelay(getAddDuration() / 2 * holder.getLayoutPosition());
            itemAddAnimation.setInterpolator(INTERPOLATOR_ADD);
            return itemAddAnimation;
        }

        @Override
        public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            // Reports the move as finished right away and returns false, so no move animation is
            // queued.
            dispatchMoveFinished(holder);
            return false;
        }

        @Override
        protected ViewPropertyAnimatorCompat onAnimateRemove(RecyclerView.ViewHolder holder) {
            ViewPropertyAnimatorCompat itemRemoveAnimation = ViewCompat.animate(holder.itemView);
            itemRemoveAnimation.alpha(0);
            itemRemoveAnimation.setStartDelay(0);
            itemRemoveAnimation.setInterpolator(INTERPOLATOR_REMOVE);
            return itemRemoveAnimation;
        }
    }

    /**
     * Its handleMessage is empty, so any message sent to it is dropped.
     */
    class RefreshHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

        }
    }
}
