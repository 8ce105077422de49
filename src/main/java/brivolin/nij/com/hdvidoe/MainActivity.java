/*
 * Defines the activity that applies the app theme and stores itself in a static field for code
 * outside the activity. The reference is set in onCreate and cleared in onDestroy.
 */
package brivolin.nij.com.hdvidoe;

import android.content.Context;
import android.os.Bundle;

import brivolin.nij.com.hdvideo.R;
import brivolin.nij.com.hdvidoe.data.activty.baseactivity;

public class MainActivity extends baseactivity
{

    /**
     * Holds the most recently created instance; onDestroy clears it only if it still points to
     * that instance, so a newer activity's reference survives.
     */
    public static Context context;
    public static boolean show = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setTheme(R.style.AppTheme);

    }
    @Override
    public void onDestroy() {
        // A destroyed instance is not kept reachable.
        if (context == this) context = null;
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
