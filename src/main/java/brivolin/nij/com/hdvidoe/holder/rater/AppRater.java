/*
 * Counts the app's launches in a private "rate_app" preferences file and asks the user to rate it
 * in the store at most once. Each app_launched call adds one to the stored count. The first call
 * whose count passes LAUNCHES_UNTIL_PROMPT sets the don't-show flag and then opens the dialog.
 * getcount reads the same counter without changing it. The dialog's rate button opens the store
 * page through a market URI built from the package name.
 */
package brivolin.nij.com.hdvidoe.holder.rater;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import brivolin.nij.com.hdvideo.R;

/**
 * Counts the app's launches in the "rate_app" preferences and, once they pass LAUNCHES_UNTIL_PROMPT,
 * asks the user once to rate the app in the store.
 */
public class AppRater {

    private static final String PREFS = "rate_app";
    private static final String LAUNCH_COUNT = "launch_count";
    private static final String DONT_SHOW_AGAIN = "dontshowagain";
    private static final int LAUNCHES_UNTIL_PROMPT = 5;

    public static void app_launched(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The count starts at 0, so the first launch stores 1. With the threshold at 5, the sixth
        // launch is the first where the test below passes.
        long launchCount = prefs.getLong(LAUNCH_COUNT, 0) + 1;
        prefs.edit().putLong(LAUNCH_COUNT, launchCount).apply();
        if (launchCount > LAUNCHES_UNTIL_PROMPT && !prefs.getBoolean(DONT_SHOW_AGAIN, false)) {
            // The flag is written before the dialog shows, so the prompt does not come back even
            // if the user picks Later or dismisses it.
            prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).apply();
            showRateDialog(context);
        }
    }

    /**
     * Whether the launches have passed the count after which the user is asked to rate.
     */
    public static boolean getcount(Context context) {
        // This is the same comparison as in app_launched but without incrementing, so it is true
        // from the sixth recorded launch on.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(LAUNCH_COUNT, 0) > LAUNCHES_UNTIL_PROMPT;
    }

    private static void showRateDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.rate_title, context.getString(R.string.app_name)))
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // If no installed app can open a market URI, the
                            // ActivityNotFoundException is swallowed and the dialog simply closes.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                })
                .setNegativeButton(R.string.rate_later, null)
                .show();
    }
}
