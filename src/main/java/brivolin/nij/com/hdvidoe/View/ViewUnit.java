/*
 * Sets a view's elevation through ViewCompat, which handles older platforms without elevation
 * support.
 */
package brivolin.nij.com.hdvidoe.View;

import android.view.View;

import androidx.core.view.ViewCompat;

public class ViewUnit {

    public static void setElevation(View view, float elevation) {
        ViewCompat.setElevation(view, elevation);
    }
}
