/*
 * A WebView with JavaScript and DOM storage enabled, its own page client and an AdBlock instance.
 * A chrome client tells the host activity when a page load reaches full progress. Setting the
 * browser controller registers a script bridge that receives page calls under the name "Ajax".
 * onResume and onPause keep a foreground flag that callers can read.
 */
package brivolin.nij.com.hdvidoe.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import brivolin.nij.com.hdvidoe.data.Browser.AdBlock;
import brivolin.nij.com.hdvidoe.data.Browser.BrowserController;
import brivolin.nij.com.hdvidoe.data.Browser.NinjaWebViewClient;
import brivolin.nij.com.hdvidoe.data.helper;
import brivolin.nij.com.hdvidoe.holder.interfaces.AjaxCon;
import brivolin.nij.com.hdvidoe.holder.interfaces.interact;

/**
 * The browser's page. Its context must be the activity that shows it.
 */
public class NinjaWebView extends WebView {
    /**
     * The name the injected script calls the bridge by.
     */
    private static final String JS_NAME = "Ajax";

    private final AdBlock adBlock;
    private BrowserController browserController;
    /**
     * True from construction until the first onPause, then follows onResume and onPause.
     */
    private boolean foreground = true;

    @SuppressLint("SetJavaScriptEnabled")
    public NinjaWebView(Context context) {
        super(context);
        adBlock = new AdBlock(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new NinjaWebViewClient(this));
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only a hosting context that implements interact is told; otherwise full progress
                // goes unreported.
                if (newProgress == 100 && getContext() instanceof interact) {
                    ((interact) getContext()).OnFinish(view);
                }
            }
        });
    }

    /**
     * The javascript: address that reports the page's videos through the bridge.
     */
    public static String script(Context context) {
        return helper.getScript(context);
    }

    public AdBlock getAdBlock() {
        return adBlock;
    }

    public BrowserController getBrowserController() {
        return browserController;
    }

    @SuppressLint("AddJavascriptInterface")
    public void setBrowserController(BrowserController browserController) {
        this.browserController = browserController;
        // Each call registers a new bridge object under the same name, holding this controller;
        // the bridge becomes reachable from pages loaded after the call.
        addJavascriptInterface(new AjaxCon(getContext(), browserController), JS_NAME);
    }

    public void update(String title, String url) {
    }

    public boolean isForeground() {
        return foreground;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set after the superclass has resumed the page.
        foreground = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        foreground = false;
    }
}
