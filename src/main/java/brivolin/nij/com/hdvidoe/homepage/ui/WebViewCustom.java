/*
 * A WebView subclass that only adds a constructor taking a Context.
 */
package brivolin.nij.com.hdvidoe.homepage.ui;

import android.content.Context;
import android.webkit.WebView;

public class WebViewCustom extends WebView {
    public WebViewCustom(Context context) {
        super(context);
    }
}
