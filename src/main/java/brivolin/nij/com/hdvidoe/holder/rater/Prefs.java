/*
 * Holds one process-wide wrapper over the "settings" preferences file. keys() returns null until
 * init has run, and each init call replaces the holder.
 */
package brivolin.nij.com.hdvidoe.holder.rater;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, read without a Context once init has run.
 */
public class Prefs {
    private static Prefs keys;
    private final SharedPreferences preferences;

    private Prefs(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // Only the application context is kept, not the caller's activity.
        keys = new Prefs(context.getApplicationContext());
    }

    public static Prefs keys() {
        return keys;
    }

    public boolean issavevideoHistory() {
        // History saving is on until it is turned off.
        return preferences.getBoolean("savevideoHistory", true);
    }

    public void setsavevideoHistory(boolean save) {
        preferences.edit().putBoolean("savevideoHistory", save).apply();
    }
}
