package brivolin.nij.com.hdvidoe.data.Browser;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * What the page's web view and its JavaScript bridge report to the activity that shows it.
 */
public interface BrowserController {
    void onPageStarted(WebView view, String url);

    void onReceivedTitle(WebView view, String title);

    void onVideoonlyget(String url, String title);

    void onVideoonlygetrequest(String url, String title, WebResourceRequest request);

    /**
     * request is null when the playlist was seen without its request.
     */
    void onVideom3u8(String url, String title, WebResourceRequest request);

    void onAudioSourcesItercept(String data, String url);

    void onAudioSrcItercept(String data, String url);

    void onVideoSourcesItercept(String data, String url);

    void onVideoSourcesIterceptFull(String data, String url);

    void ongetdata(String data, String url);

    void onVideoSrcItercept(String data, String url);
}
