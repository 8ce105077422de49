package scratch;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import brivolin.nij.com.hdvideo.R;
import brivolin.nij.com.hdvidoe.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SearchScratchTest {
    @Test
    public void menu() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Menu m = ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
        System.out.println("MENU size " + m.size());
        for (int i = 0; i < m.size(); i++) System.out.println("ITEM " + m.getItem(i).getItemId() + " " + m.getItem(i).getTitle() + " vis=" + m.getItem(i).isVisible() + " en=" + m.getItem(i).isEnabled());
        System.out.println("PERF " + m.performIdentifierAction(8, 0));
        System.out.println("STARTED " + shadowOf(a).getNextStartedActivity());
        System.out.println("OPTMENU " + shadowOf(a).getOptionsMenu());
        try {
            android.app.SearchManager sm = (android.app.SearchManager) a.getSystemService(android.content.Context.SEARCH_SERVICE);
            System.out.println("SINFO " + sm.getSearchableInfo(a.getComponentName()));
        } catch (Throwable t) { System.out.println("SINFO ERR " + t); }
        try {
            android.content.pm.ActivityInfo ai = a.getPackageManager().getActivityInfo(a.getComponentName(), android.content.pm.PackageManager.GET_META_DATA);
            android.app.SearchableInfo si = android.app.SearchableInfo.getActivityMetaData(a, ai, 0);
            System.out.println("SINFO2 " + si + " " + (si == null ? "" : si.getSuggestAuthority() + "|" + si.getSuggestSelection() + "|"));
        } catch (Throwable t) { System.out.println("SINFO2 ERR " + t); t.printStackTrace(System.out); }
    }
}
