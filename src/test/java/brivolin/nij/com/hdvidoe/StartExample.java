package brivolin.nij.com.hdvidoe;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import brivolin.nij.com.hdvideo.R;
import localserver.LocalServer;

/**
 * Starts the app under Robolectric (not a test): creates the real MainActivity the way the launcher does,
 * or with a link as another app would send it (-Durl=https://...), opens a tab (-Dtab=0..3) and writes
 * a screenshot of the screen to target/screenshot.png. The local stand-in server answers for the report
 * and suggestion servers.
 * Run: mvn test -Dtest=StartExample [-Durl=...] [-Dtab=1]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h800dp")
public class StartExample {

    @Test
    public void start() throws Exception {
        // The report and online-suggestion servers: the local stand-in, on this machine.
        LocalServer server = LocalServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        RuntimeEnvironment.getApplication().getSharedPreferences("helper", 0).edit()
                .putString("report_url", "http://127.0.0.1:" + server.port() + "/report").commit();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String url = System.getProperty("url");
        if (url != null && !url.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        String tab = System.getProperty("tab");
        if (tab != null && !tab.isEmpty()) {
            ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(Integer.parseInt(tab), false);
        }
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshot.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot written to " + out.getAbsolutePath());
        server.stop();
    }
}
