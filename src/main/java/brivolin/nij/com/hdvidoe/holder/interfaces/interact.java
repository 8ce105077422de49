/*
 * Callback contract for a host: it receives the browser fragment's root layout, WebView start,
 * finish and create points, and data and url pairs for video and audio sources.
 */
package brivolin.nij.com.hdvidoe.holder.interfaces;

import android.webkit.WebView;
import android.widget.FrameLayout;

public interface interact {
    /**
     * WebTemplateFragment calls this at view creation, connection, resume and pause, so the same
     * layout may arrive many times.
     */
    void oncreateRoot(FrameLayout rootLayout);

    void onVideoSrcItercept(String data, String url);

    void onVideoSourcesItercept(String data, String url);

    void onAudioSrcItercept(String data, String url);

    void onAudioSourcesItercept(String data, String url);

    void OnStart(WebView browser);

    void OnFinish(WebView browser);

    void oncreate(WebView browser);

}
