package brivolin.nij.com.hdvidoe.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import brivolin.nij.com.hdvideo.R;
import brivolin.nij.com.hdvidoe.process.HttpRequestUtil;

/**
 * The app's settings, kept in SharedPreferences with working defaults (ads off), and the script
 * the browser injects into pages.
 */
public class helper {
    private static String script;
    private final SharedPreferences prefs;

    private helper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("helper", Context.MODE_PRIVATE);
    }

    public static helper getInstance(Context context) {
        return new helper(context);
    }

    /**
     * Prepares the video-finding script as a javascript: address, once.
     */
    public static synchronized void loadScript(Context context) throws UnsupportedEncodingException {
        if (script != null) {
            return;
        }
        String text;
        try {
            text = HttpRequestUtil.readText(context.getResources().openRawResource(R.raw.videos_script));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // A javascript: address is decoded before it runs; "+" would stay a plus sign.
        script = "javascript:" + URLEncoder.encode(text, "UTF-8").replace("+", "%20");
    }

    public static String getScript(Context context) {
        try {
            loadScript(context);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return script;
    }

    /**
     * Where the "page not supported" reports are posted.
     */
    public String getReportUrl() {
        return prefs.getString("report_url", "http://203.0.113.10/public/loader/public/index.php/allturbofastinfo");
    }

    /**
     * Whether YouTube is allowed in the browser.
     */
    public boolean getVal() {
        return prefs.getBoolean("val", false);
    }

    /**
     * A search address the encoded query is appended to; "" for none.
     */
    public String getHomea() {
        return prefs.getString("homea", "");
    }

    /**
     * Whether searches use getHomea().
     */
    public boolean is_stopall_en_in() {
        return prefs.getBoolean("stopall", false);
    }

    public boolean isar() {
        return prefs.getBoolean("isar", false);
    }

    public String getNavAD(String id) {
        return prefs.getString("nav_ad", id);
    }

    public String getNavAD3(String id) {
        return prefs.getString("nav_ad3", id);
    }

    /**
     * 0 small native template, 1 big, 2 either at random.
     */
    public long getNavADrand() {
        return prefs.getLong("nav_ad_rand", 0);
    }

    public String getVideoAD() {
        return prefs.getString("video_ad", "");
    }

    public String getinterstitialAD() {
        return prefs.getString("interstitial_ad", "");
    }

    /**
     * Whether call number count shows a rewarded ad: every so many calls, never by default.
     */
    public boolean getlaunch_count_video(long count) {
        return every(count, "video_every");
    }

    public boolean getlaunch_count_Ads(long count) {
        return every(count, "ads_every");
    }

    public boolean getlaunch_count_Ads2(long count) {
        return every(count, "ads2_every");
    }

    public boolean getlaunch_count_Ads3(long count) {
        return every(count, "ads3_every");
    }

    public long launch_count_Ads_a() {
        return prefs.getLong("ads_every", 0);
    }

    private boolean every(long count, String key) {
        long every = prefs.getLong(key, 0);
        return every > 0 && count % every == 0;
    }

    public int ITEMS_PER_AD() {
        return prefs.getInt("items_per_ad", 5);
    }

    public int ITEMS_PER_AD2() {
        return prefs.getInt("items_per_ad2", 5);
    }

    public boolean is_stopnav_en_in() {
        return prefs.getBoolean("stopnav", false);
    }

    public boolean is_stopnav2_en_in() {
        return prefs.getBoolean("stopnav2", false);
    }

    public boolean is_stopban_en_in() {
        return prefs.getBoolean("stopban", true);
    }
}
