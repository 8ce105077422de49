/*
 * Bridges page JavaScript to a BrowserController. Each @JavascriptInterface method takes a data
 * string and the page url and posts a task delayed by 200 ms. That task switches to the Activity's
 * UI thread and calls the BrowserController method of the same name. The controller is checked
 * only when the task finally runs, and the context must be an Activity for the cast in every
 * method.
 */
package brivolin.nij.com.hdvidoe.holder.interfaces;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;

import brivolin.nij.com.hdvidoe.data.Browser.BrowserController;

public class AjaxCon {
    /**
     * Cast to Activity in every method, so any other Context fails with ClassCastException when a
     * delayed task runs.
     */
    private Context context;
    /**
     * May be null, in which case each call is dropped after its delay.
     */
    private BrowserController con = null;

    public AjaxCon(Context context, BrowserController con) {
        this.context = context;
        this.con = con;
    }

    @JavascriptInterface
    public void onAudioSourcesItercept(final String data, final String url) {
        // new Handler() binds to the calling thread's Looper; the 200 ms delay happens there
        // before runOnUiThread moves the forwarding to the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (con != null) {
                            con.onAudioSourcesItercept(data, url);
                        }
                    }
                });
            }

        }, 200);
    }

    @JavascriptInterface
    public void onAudioSrcItercept(final String data, final String url) {
        new Handler().postDelayed(new Runnable() {

            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (con != null) {
                            con.onAudioSrcItercept(data, url);
                        }
                    }
                });
            }
        }, 200);
    }

    @JavascriptInterface
    public void onVideoSourcesItercept(final String data, final String url) {
        new Handler().postDelayed(new Runnable() {

            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (con != null) {
                            con.onVideoSourcesItercept(data, url);
                        }
                    }
                });
            }
        }, 200);
    }

    @JavascriptInterface
    public void onVideoSourcesIterceptFull(final String data, final String url) {
        // Logs the full payload, when there is one, before forwarding it.
        if(data!=null)
        Log.e("onVideoSourcesFull", data);
        // Logging happens at once on the calling thread, before the delay, while forwarding waits
        // 200 ms.
        new Handler().postDelayed(new Runnable() {

            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (con != null) {
                            con.onVideoSourcesIterceptFull(data, url);
                        }
                    }
                });
            }
        }, 200);
    }

    @JavascriptInterface
    public void ongetdata(final String data, final String url) {
        // Same null guard as onVideoSourcesIterceptFull: a null payload is not logged but is still
        // forwarded.
        if(data!=null)
        Log.e("ongetdata", data);
        new Handler().postDelayed(new Runnable() {

            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (con != null) {
                            con.ongetdata(data, url);
                        }
                    }
                });
            }
        }, 200);
    }

    @JavascriptInterface
    public void onVideoSrcItercept(final String data, final String url) {
        new Handler().postDelayed(new Runnable() {

            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This method alone also drops a null data string; the others forward null
                        // unchanged.
                        if (con != null && data != null) {
                            // A source is logged and forwarded only when a controller is present.
                            Log.d("onVideoSrcItercept", data);
                            con.onVideoSrcItercept(data, url);
                        }
                    }
                });
            }
        }, 200);
    }


}
