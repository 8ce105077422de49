/*
 * Opens an HTTP GET that replays the headers the WebView recorded for the same URL in
 * BrowserActivity.requests. When no Cookie header comes with them, it falls back to the
 * CookieManager's cookies. sendGetRequest returns a connection that is already connected.
 * getResponseString then checks the status, reads the body through readText and disconnects.
 */
package brivolin.nij.com.hdvidoe.process;

import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import brivolin.nij.com.hdvidoe.data.activty.BrowserActivity;

/**
 * Fetches a text resource, such as a playlist, with the headers the page sent for it.
 */
public class HttpRequestUtil {

    public static HttpURLConnection sendGetRequest(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are followed, with 15 s allowed to connect and 30 s for each read to wait.
        connection.setInstanceFollowRedirects(true);
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        WebResourceRequest request = BrowserActivity.requests.get(url);
        if (request != null) {
            for (Map.Entry<String, String> entry : request.getRequestHeaders().entrySet()) {
                // A copied Range header would ask for only part of the body. A copied
                // Accept-Encoding could bring a compressed body, which readText does not decode.
                if (!entry.getKey().equalsIgnoreCase("Range") && !entry.getKey().equalsIgnoreCase("Accept-Encoding")) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
        }
        // Cookies come from the CookieManager only when the replayed headers carried none, so the
        // page's own Cookie header wins.
        if (connection.getRequestProperty("Cookie") == null) {
            String cookie = CookieManager.getInstance().getCookie(url);
            if (cookie != null) {
                connection.setRequestProperty("Cookie", cookie);
            }
        }
        // Connection failures surface here as an IOException thrown to the caller.
        connection.connect();
        return connection;
    }

    /**
     * The body as UTF-8 text; an IOException for an answer other than 2xx.
     */
    public static String getResponseString(HttpURLConnection connection) throws IOException {
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code + " for " + connection.getURL());
            }
            return readText(connection.getInputStream());
        } finally {
            // The disconnect runs in finally, so it happens on success, on a non-2xx answer and on
            // a read failure alike.
            connection.disconnect();
        }
    }

    /**
     * Reads the stream to its end as UTF-8 text and closes it.
     */
    public static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        in.close();
        // Decoding happens once at the end, so a multi-byte UTF-8 character split across two
        // 8192-byte reads is not broken.
        return out.toString("UTF-8");
    }
}
