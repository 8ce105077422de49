/*
 * Drives a NinjaWebView's page lifecycle. It keeps the view's title and address current, sends
 * special links (mailto, intent, YouTube, .mp4) away from the page, blanks requests the AdBlock
 * flags, and scans every requested address for media that it hands to the browser controller. Each
 * navigation decided in shouldOverrideUrlLoading sets the whitelist flag that later request
 * interception reads. It also sets promptPending, which onPageFinished consumes to try a play hint
 * on listed video sites. Both shouldInterceptRequest overloads run the address through a find
 * overload, whose matches are posted to the view so the controller runs on the view's thread.
 * Certificate errors, form resubmission and HTTP sign-in are answered through dialogs built on the
 * context from IntentUnit.
 */
package brivolin.nij.com.hdvidoe.data.Browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.MailTo;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import brivolin.nij.com.hdvideo.R;
import brivolin.nij.com.hdvidoe.Unit.IntentUnit;
import brivolin.nij.com.hdvidoe.View.NinjaWebView;
import brivolin.nij.com.hdvidoe.data.helper;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptOptions;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.CirclePromptFocal;

public class NinjaWebViewClient extends WebViewClient {

    /**
     * The view this client serves. Its settings, title, size and browser controller are read in
     * the callbacks, and media hits are posted to it.
     */
    private NinjaWebView ninjaWebView;
    private Context context;
    /**
     * Read from the view once at construction. It answers both the whitelist check on navigation
     * and the per-request ad check.
     */
    private AdBlock adBlock;
    /**
     * True when the last address passed through shouldOverrideUrlLoading is whitelisted by
     * adBlock; while it is true, no request is blanked. It starts false and can also be set from
     * outside through updateWhite.
     */
    private boolean white;
    /**
     * Master switch for ad blocking. It is true from construction until enableAdBlock changes it.
     */
    private boolean enable;
    public void updateWhite(boolean white) {
        this.white = white;
    }

    public void enableAdBlock(boolean enable) {
        this.enable = enable;
    }
    /**
     * Set by every call to shouldOverrideNavigation and cleared at the end of every
     * onPageFinished. The hint is therefore tried at most once per finished load that follows such
     * a navigation.
     */
    private boolean promptPending;
    /**
     * The view must already return its blocker from getAdBlock, since that reference is read only
     * here and never refreshed.
     */
    public NinjaWebViewClient(NinjaWebView ninjaWebView) {
        super();

        this.ninjaWebView = ninjaWebView;
        context = ninjaWebView.getContext();
        adBlock = ninjaWebView.getAdBlock();
        white = false;
        enable = true;
    }

    /**
     * Shows the page's current title, or the untitled string when the WebView has none yet, before
     * telling the controller that a load began.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (view.getTitle() != null && !view.getTitle().isEmpty()) {
            ninjaWebView.update(view.getTitle(), url);
        } else {
            ninjaWebView.update(context.getString(R.string.album_untitled), url);
        }
        ninjaWebView.getBrowserController().onPageStarted(view, url);
    }

    /**
     * Runs for each history entry, reloads included, and passes the controller whatever title the
     * WebView holds at that moment.
     */
    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);

        ninjaWebView.getBrowserController().onReceivedTitle(view, view.getTitle());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // After each load, runs in the page the address that NinjaWebView.script builds for this
        // context; this happens before the hint and title updates.
        view.loadUrl(NinjaWebView.script(view.getContext()));
        // Show the play hint once after a navigation triggered by a link
        if(promptPending) {
            try {
                showRectPrompt(URI.create(url));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared whether or not the hint was shown, so a later finish without a new navigation
        // shows nothing.
        promptPending = false;
        // Image loading may have been turned off elsewhere. It is restored on every finish so that
        // the following pages load images.
        if (!ninjaWebView.getSettings().getLoadsImagesAutomatically()) {
            ninjaWebView.getSettings().setLoadsImagesAutomatically(true);
        }
        
        if (view.getTitle() != null && !view.getTitle().isEmpty()) {
            ninjaWebView.update(view.getTitle(), url);
        } else {
            ninjaWebView.update(context.getString(R.string.album_untitled), url);
        }

        // invalidate redraws the view at once. postInvalidate queues the redraw on the view's
        // message loop when the view is not in the foreground.
        if (ninjaWebView.isForeground()) {
            ninjaWebView.invalidate();
        } else {
            ninjaWebView.postInvalidate();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (url.startsWith("mailto:")) {
            Intent intent = IntentUnit.getEmailIntent(MailTo.parse(url));
            context.startActivity(intent);
            view.reload();
            return true;

        } else if (url.startsWith("intent://")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // Marking the intent browsable and clearing its component and selector limits the
                // launch to apps that accept browsable links, rather than a component named by the
                // page.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);

                context.startActivity(intent);
                return true;

            } catch (Exception e) {
                // Nothing
            }
        }

        // Updated before every navigation decision, so the ad checks for the new page's requests
        // follow that page's whitelist status.
        white = adBlock.isWhite(url);
        return shouldOverrideNavigation(view, url);
    }

    /**
     * Each address is first scanned for media. It is then replaced with an empty text/plain body
     * when blocking is on, the page is not whitelisted and adBlock flags it. Dailymotion addresses
     * pass even when flagged. Anything else goes to the base class, which loads it normally.
     */
    @Override
    @Deprecated
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        Log.d("XshouldInterceptRequest", url);
        find(url);

        if (enable && !white && adBlock.isAd(url)) {
            Log.d("AdbLock", url);
            if(!url.contains("dailymotion")){
                return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream("".getBytes()));
            }
        }

        return super.shouldInterceptRequest(view, url);
    }

    /**
     * Follows the same order as the older overload, but the media scan also hands the request
     * itself to the controller. This overload is only invoked on API 21 and later, so the version
     * test always holds when it runs.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Log.d("XshouldInterceptRequesW", request.getUrl().toString());
        find(request.getUrl().toString(), request);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (enable && !white && adBlock.isAd(request.getUrl().toString()) && !request.getUrl().toString().contains("dailymotion")) {
                return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream("".getBytes()));
            }
        }
        // The base's own answer for the address; this class's overload would scan it again.
        WebResourceResponse response = super.shouldInterceptRequest(view, request.getUrl().toString());
        if(response!=null) {
            Log.d("XshouldInterceptMime", response.toString());
        }
        return response;
    }

    /**
     * Asks whether to post form data again: the positive button sends resend and the negative
     * button sends dontResend. Without an Activity from IntentUnit, no dialog appears and neither
     * message is sent.
     */
    @Override
    public void onFormResubmission(WebView view, final Message dontResend, final Message resend) {
        Context context = IntentUnit.getContext();

        if (context == null || !(context instanceof Activity)) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so the dialog closes only through a button, and each button sends
        // exactly one of the two messages.
        builder.setCancelable(false);
        builder.setTitle(R.string.dialog_title_resubmission);
        builder.setMessage(R.string.dialog_content_resubmission);
        builder.setPositiveButton(R.string.dialog_button_positive, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                resend.sendToTarget();
            }
        });
        builder.setNegativeButton(R.string.dialog_button_negative, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dontResend.sendToTarget();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Proceeds with or cancels the connection according to the user's choice. Without an Activity
     * from IntentUnit, the method returns before either handler call.
     */
    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        Context context = IntentUnit.getContext();

        if (context == null || !(context instanceof Activity)) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle(R.string.dialog_title_warning);
        builder.setMessage(R.string.dialog_content_ssl_error);
        builder.setPositiveButton(R.string.dialog_button_positive, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                handler.proceed();
            }
        });
        builder.setNegativeButton(R.string.dialog_button_negative, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                handler.cancel();
            }
        });
        final AlertDialog dialog = builder.create();

        // Let the user decide for every certificate error
        dialog.show();
    }

    /**
     * Collects a user name and password in the dialog_sign_in layout and passes them to the
     * handler, or cancels it. As with the other dialogs, nothing happens without an Activity
     * context.
     */
    @Override
    public void onReceivedHttpAuthRequest(WebView view, final HttpAuthHandler handler, String host, String realm) {
        Context context = IntentUnit.getContext();

        if (context == null || !(context instanceof Activity)) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle(R.string.dialog_title_sign_in);

        LinearLayout layoutView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_sign_in, null, false);
        final EditText userEdit = layoutView.findViewById(R.id.dialog_sign_in_username);
        final EditText passEdit = layoutView.findViewById(R.id.dialog_sign_in_password);

        // Setting the default typeface before the transformation keeps the password field in the
        // normal font while its characters are masked.
        passEdit.setTypeface(Typeface.DEFAULT);
        passEdit.setTransformationMethod(new PasswordTransformationMethod());

        builder.setView(layoutView);
        builder.setPositiveButton(R.string.dialog_button_positive, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The user name is trimmed; the password is sent as typed.
                String username = userEdit.getText().toString().trim();
                String password = passEdit.getText().toString();

                handler.proceed(username, password);
            }
        });
        builder.setNegativeButton(R.string.dialog_button_negative, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                handler.cancel();
            }
        });
        builder.create().show();
    }
    /**
     * Returns true when this client handles the address itself. That covers any intent: address,
     * any address containing .mp4 while a controller exists (sent to onVideoonlyget with the page
     * title), and YouTube addresses while the helper flag is false. Every call also arms
     * promptPending, including calls whose address is claimed here.
     */
    public boolean shouldOverrideNavigation(WebView view, String url) {
        promptPending=true;
        if(url.startsWith("intent:")){
            return true;
        }
        if(ninjaWebView.getBrowserController()!=null && url.contains(".mp4")) {
            ninjaWebView.getBrowserController().onVideoonlyget(url, view.getTitle());
            return  true;
        }
        try {
            String YES = view.getContext().getResources().getString(R.string.hello_world);
            YES.equals("1");
        }catch (Exception e){
        }
        // The flag from helper's getVal. While it is true, YouTube addresses stay in the WebView
        // and the YouTube hint is allowed.
        boolean allow = helper.getInstance(getContext()).getVal();
        // Hand YouTube links to an external app unless playback is allowed here
        if(url.contains("youtube") && !url.contains("-site:youtube.com")&& !allow){
            Intent intent= null;
            try {
                // For a plain http or https address, parseUri with URI_INTENT_SCHEME yields a view
                // intent for that address, which an installed app able to handle it can open.
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
                return false;
            }
            if (intent == null) {
                return false;
            }
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);

            // If no app can take the intent, the failure is ignored and true is still returned, so
            // the WebView does not load the address either.
            try {
                getContext().startActivity(intent);
            }catch (ActivityNotFoundException ignored){

            }
            return true;
        }

        return false;
    }

    /**
     * Classifies a requested address by substring tests in a fixed order and reports the first
     * match to the controller. Reports are posted to the view because interception runs off the UI
     * thread. A report ends the scan, but when the controller is null most branches fall through
     * to the next test. The mp3 test runs before the scripts and jwplayer exclusions, so those
     * exclusions do not apply to it.
     */
    void find(String url) {
        if((url.contains(".mp3") && url.contains("http"))){
            Log.d("Xvaluemp3", url);
            if(ninjaWebView.getBrowserController()!=null) {
                ninjaWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable captures the url parameter, but the title is read when the
                        // runnable runs, not when the request arrived.
                        ninjaWebView.getBrowserController().onVideoonlyget(url, ninjaWebView.getTitle());

                    }
                });
                return;
            }
        }
        if(url.contains("/scripts/")){
            return;
        }

        if(url.contains("jwplayer")){
            return;
        }
        // HLS playlists go to onVideom3u8 with no request; only the two-argument find passes one.
        if(url.contains(".m3u8") && ninjaWebView.getBrowserController()!=null){
            ninjaWebView.post(new Runnable() {
                @Override
                public void run() {
                    ninjaWebView.getBrowserController().onVideom3u8(url, ninjaWebView.getTitle(), null);

                }
            });
            return;
        }
        if(url.contains("mp4") && !url.contains("=") && (url.startsWith("http") || url.startsWith("https")) && !url.contains("_ads") || url.endsWith(".mp4") || url.endsWith(".webm") ){
            Log.d("Xvaluemp4", url);
                // Embed pages are not reported, even when they pass the test above.
                if(url.contains("/embed/")){
                    return;
                }
            if(url.contains("/scripts/")){
                return;
            }
            if(url.contains("jwplayer")){
                return;
            }
            if(ninjaWebView.getBrowserController()!=null) {
                ninjaWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        ninjaWebView.getBrowserController().onVideoonlyget(url, ninjaWebView.getTitle());

                    }
                });
                return;
            }
        }
        // Addresses carrying mime=video are reported, unless the helper flag is on and the address
        // contains google; in that case the scan stops.
        if(url.contains("mime=video") && (url.startsWith("http") || url.startsWith("https"))){
            Log.d("Xvaluemp4", url);
            if(helper.getInstance(getContext()).getVal()&&url.contains("google")){
                return;
            }
            if(ninjaWebView.getBrowserController()!=null) {
                ninjaWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        ninjaWebView.getBrowserController().onVideoonlyget(url, ninjaWebView.getTitle());

                    }
                });
                return;
            }
        }
        // The remaining mp4 addresses that do not embed another page address are split into query
        // parameters. With no query the map is empty and the loop is skipped.
        if(url.contains("mp4") && !url.contains("/embed/") && !url.contains("referrerUrl=") && !url.contains("pageurl=")&& !url.contains("=http")){
            Map<String, List<String>> params = getUrlParameters(url);

            // isfirst marks the first entry in the HashMap's iteration order, which is not
            // guaranteed to be the first parameter in the address. A mime key in that entry
            // reports the whole address.
            boolean isfirst = true;
            for (Map.Entry<String, List<String>> entry : params.entrySet()) {
                String key = entry.getKey();
                // value is the list's string form, such as [a, b], so contains tests every value
                // of the key at once.
                String value = entry.getValue().toString();
                if(isfirst) {
                    isfirst = false;
                    if (key.equals("mime")) {
                        Log.d("Xvaluemp4", url);
                        if (ninjaWebView.getBrowserController() != null) {
                            ninjaWebView.post(new Runnable() {
                                @Override
                                public void run() {
                                    ninjaWebView.getBrowserController().onVideoonlyget(url, ninjaWebView.getTitle());
                                }
                            });
                            return;
                        }
                    }
                }
                // A query parameter holding a URL is taken as the media address
                if(value.contains("http")){
                    Log.d("Xvaluequery", entry.getValue().get(0));
                    // The controller gets the key's first value, already percent-decoded, rather
                    // than the page address.
                    String mediaUrl = entry.getValue().get(0);
                    if(ninjaWebView.getBrowserController()!=null){
                        ninjaWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                ninjaWebView.getBrowserController().onVideoonlyget(mediaUrl,ninjaWebView.getTitle());
                            }
                        });
                        return;
                    }
                }
                // The whole-address tests below are repeated for each entry. The first one that
                // matches while a controller exists ends the scan.
                if(url.contains("mime=video") && (url.startsWith("http") || url.startsWith("https"))){
                    Log.d("Xvaluemp4", url);
                    if(ninjaWebView.getBrowserController()!=null) {
                        ninjaWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                ninjaWebView.getBrowserController().onVideoonlyget(url, ninjaWebView.getTitle());

                            }
                        });
                        return;
                    }
                }
                if(url.contains("mp4") && (url.startsWith("http") || url.startsWith("https")) && !url.contains("_ads") && !url.contains("referrerUrl=") && !url.contains("pageurl=")&& !url.contains("=http")){
                    Log.d("Xvaluemp4", url);
                    if(url.contains("/embed/")){
                        return;
                    }
                    if(url.contains("/scripts/")){
                        return;
                    }
                    if(url.contains("jwplayer")){
                        return;
                    }
                    if(ninjaWebView.getBrowserController()!=null) {
                        ninjaWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                ninjaWebView.getBrowserController().onVideoonlyget(url, ninjaWebView.getTitle());

                            }
                        });
                        return;
                    }
                }

                // Entries that trigger nothing are only logged.
                Log.d("XXreq", "Key = " + key);
                Log.d("XXreq", "value" + " = " + value);
            }

        }


           /*
            url = "http://www.example.com/doGet?param1=a&param2=b&param3=c"
            params : {
                param1 : ["a"],
                param2 : ["b"],
                param3 : ["c"],
            }
         */

        if((url.contains("mime=true") && (url.startsWith("http") || url.startsWith("https")))){
            // This is the last test and does not return. It is reached only when nothing above
            // returned.
            Log.d("Xvaluemp4", url);
            if(ninjaWebView.getBrowserController()!=null) {
                ninjaWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        ninjaWebView.getBrowserController().onVideoonlyget(url, ninjaWebView.getTitle());

                    }
                });

            }
        }

    }
    /**
     * Mirrors find(String) test by test, but reports through onVideoonlygetrequest and onVideom3u8
     * with the original request. There are two differences: the first mp4 test has no exclusion
     * for =, and a query value containing http reports the whole address rather than that value.
     */
    void find(String url,WebResourceRequest request) {
        if((url.contains(".mp3") && url.contains("http"))){
            Log.d("Xvaluemp3", url);
            if(ninjaWebView.getBrowserController()!=null) {
                ninjaWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        ninjaWebView.getBrowserController().onVideoonlygetrequest(url, ninjaWebView.getTitle(),request);

                    }
                });
                return;
            }
        }
        if(url.contains("/scripts/")){
            return;
        }

        if(url.contains("jwplayer")){
            return;
        }
        if(url.contains(".m3u8") && ninjaWebView.getBrowserController()!=null){
            ninjaWebView.post(new Runnable() {
                @Override
                public void run() {
                    ninjaWebView.getBrowserController().onVideom3u8(url, ninjaWebView.getTitle(),request);

                }
            });
            return;
        }
        if(url.contains("mp4") && (url.startsWith("http") || url.startsWith("https")) && !url.contains("_ads") || url.endsWith(".mp4") || url.endsWith(".webm") ){
            Log.d("Xvaluemp4", url);
            if(url.contains("/embed/")){
                return;
            }
            if(url.contains("/scripts/")){
                return;
            }
            if(url.contains("jwplayer")){
                return;
            }
            if(ninjaWebView.getBrowserController()!=null) {
                ninjaWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        ninjaWebView.getBrowserController().onVideoonlygetrequest(url, ninjaWebView.getTitle(),request);

                    }
                });
                return;
            }
        }
        if(url.contains("mime=video") && (url.startsWith("http") || url.startsWith("https"))){
            Log.d("Xvaluemp4", url);
            if(helper.getInstance(getContext()).getVal()&&url.contains("google")){
                return;
            }
            if(ninjaWebView.getBrowserController()!=null) {
                ninjaWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        ninjaWebView.getBrowserController().onVideoonlygetrequest(url, ninjaWebView.getTitle(),request);

                    }
                });
                return;
            }
        }
        if(url.contains("mp4") && !url.contains("/embed/") && !url.contains("referrerUrl=") && !url.contains("pageurl=")&& !url.contains("=http")){
            Map<String, List<String>> params = getUrlParameters(url);

            boolean isfirst = true;
            for (Map.Entry<String, List<String>> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue().toString();
                if(isfirst) {
                    isfirst = false;
                    if (key.equals("mime")) {
                        Log.d("Xvaluemp4", url);
                        if (ninjaWebView.getBrowserController() != null) {
                            ninjaWebView.post(new Runnable() {
                                @Override
                                public void run() {
                                    ninjaWebView.getBrowserController().onVideoonlygetrequest(url, ninjaWebView.getTitle(),request);
                                }
                            });
                            return;
                        }
                    }
                }
                if(value.contains("http")){
                    Log.d("Xvaluequery", entry.getValue().get(0));
                    if(ninjaWebView.getBrowserController()!=null){
                        ninjaWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                ninjaWebView.getBrowserController().onVideoonlygetrequest(url,ninjaWebView.getTitle(),request);
                            }
                        });
                        return;
                    }
                }
                if(url.contains("mime=video") && (url.startsWith("http") || url.startsWith("https"))){
                    Log.d("Xvaluemp4", url);
                    if(ninjaWebView.getBrowserController()!=null) {
                        ninjaWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                ninjaWebView.getBrowserController().onVideoonlygetrequest(url, ninjaWebView.getTitle(),request);

                            }
                        });
                        return;
                    }
                }
                if(url.contains("mp4") && (url.startsWith("http") || url.startsWith("https")) && !url.contains("_ads") && !url.contains("referrerUrl=") && !url.contains("pageurl=")&& !url.contains("=http")){
                    Log.d("Xvaluemp4", url);
                    if(url.contains("/embed/")){
                        return;
                    }
                    if(url.contains("/scripts/")){
                        return;
                    }
                    if(url.contains("jwplayer")){
                        return;
                    }
                    if(ninjaWebView.getBrowserController()!=null) {
                        ninjaWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                ninjaWebView.getBrowserController().onVideoonlygetrequest(url, ninjaWebView.getTitle(),request);

                            }
                        });
                        return;
                    }
                }

                Log.d("XXreq", "Key = " + key);
                Log.d("XXreq", "value" + " = " + value);
            }

        }

        if((url.contains("mime=true") && (url.startsWith("http") || url.startsWith("https")))){
            Log.d("Xvaluemp4", url);
            if(ninjaWebView.getBrowserController()!=null) {
                ninjaWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        ninjaWebView.getBrowserController().onVideoonlygetrequest(url, ninjaWebView.getTitle(),request);

                    }
                });

            }
        }

    }
    /**
     * The view's context captured at construction, used for helper lookups, the YouTube hand-off
     * and the hint.
     */
    public Context getContext(){
        return context;
    }
    /**
     * Shows a tap-target hint with a play icon over the page, only for hosts in the list below,
     * and not for YouTube hosts while the helper flag is false. Any exception, including a context
     * that is not an Activity, is caught and printed, so a failed hint does not interrupt
     * onPageFinished.
     */
    public void showRectPrompt(URI uri) {
        if(uri==null) return;

        MaterialTapTargetPrompt.Builder prompt;
        try {
            boolean allow = helper.getInstance(getContext()).getVal();
            if(uri.getHost().contains("youtube") && !allow) return;
            if(uri.getHost()==null) return;
            // Only prompt on known video hosting sites
            if (!uri.getHost().contains("anime") && !uri.getHost().contains("dailymotion") && !uri.getHost().contains("esnips") && !uri.getHost().contains("vidipedia") && !uri.getHost().contains("sutree") && !uri.getHost().contains("share.ovi") && !uri.getHost().contains("vidivodo") && !uri.getHost().contains("dropshots") && !uri.getHost().contains("flixya") && !uri.getHost().contains("clipshack") && !uri.getHost().contains("atom") && !uri.getHost().contains("vidmax") && !uri.getHost().contains("ebaumsworld") && !uri.getHost().contains("liveleak") && !uri.getHost().contains("tinypic") && !uri.getHost().contains("break") && !uri.getHost().contains("metacafe") && !uri.getHost().contains("myspace") && !uri.getHost().contains("veoh") && !uri.getHost().contains("vimeo")) return;
            // A transparent focal circle leaves the page visible under the target.
            CirclePromptFocal focal =  new CirclePromptFocal();
            focal.setColour(Color.TRANSPARENT);

            prompt = new MaterialTapTargetPrompt.Builder((Activity)context);
            prompt.setIcon(R.drawable.evp_action_play);
            float size;
            // The target sits at half the view's width and a third of its height, the latter by
            // integer division; a 1080 by 1920 view gives (540, 640).
            size = (float) (ninjaWebView.getWidth()*0.5);
            prompt.setTarget(size, ninjaWebView.getHeight()/3);
            prompt.setPrimaryText(context.getString(R.string.press));
            prompt.setSecondaryText(context.getString(R.string.When));
            prompt.setBackgroundColour(0xcfc51162);

            prompt.setPromptFocal(focal);

            prompt.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    Map<String, List<String>> getUrlParameters(String url) {
        Map<String, List<String>> params = new HashMap<String, List<String>>();
        // Only the piece between the first and second ? is read. An address ending in a bare ?
        // splits into a single piece, because split drops trailing empty strings, so it yields an
        // empty map.
        String[] urlParts = url.split("\\?");
        if (urlParts.length > 1) {
            String query = urlParts[1];
            for (String param : query.split("&")) {
                // A value that holds another = is cut at it: c=x=y stores only x under c.
                String[] pair = param.split("=");
                String key = null;
                try {
                    // A malformed escape such as "%zz" leaves the key as written.
                    key = URLDecoder.decode(pair[0], "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                    key = pair[0];
                }
                String value = "";
                if (pair.length > 1) {
                    try {
                        // URLDecoder also turns + into a space. A value that fails to decode
                        // becomes empty, unlike a key, which is kept as written.
                        value = URLDecoder.decode(pair[1], "UTF-8");
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        e.printStackTrace();
                        value = "";
                    }
                }

                List<String> values = params.get(key);
                if (values == null) {
                    values = new ArrayList<String>();
                    params.put(key, values);
                }
                values.add(value);
            }
        }

        return params;
    }
}
