/*
 * Builds MainActivity through its whole startup with Robolectric and checks the first screen. It
 * expects four tab titles in a fixed order, a visible search bar, the download button, an action
 * bar, and a request that includes the storage-write permission.
 */
package brivolin.nij.com.hdvidoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import brivolin.nij.com.hdvideo.R;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsFourTabsSearchBarAndDownloadButton() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The pager strip's first child holds one TextView per tab, so the titles are read in
        // display order and compared as an ordered list.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.viewpagertab)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            titles.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("Downloads", "Browser", "Videos", "Settings"), titles);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search).getVisibility());
        assertNotNull(activity.findViewById(R.id.fab));
        assertNotNull(activity.getSupportActionBar());
        // The activity may ask for several permissions at once. The assert only requires
        // WRITE_EXTERNAL_STORAGE to be among them.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }
}
