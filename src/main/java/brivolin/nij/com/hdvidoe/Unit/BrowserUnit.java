package brivolin.nij.com.hdvidoe.Unit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class BrowserUnit {

    private static final String URL_SCHEME_FILE = "file:";

    /**
     * The address as HTML for Html.fromHtml: the scheme greyed, the rest plain.
     */
    public static String urlWrapper(String url) {
        if (url == null) {
            return null;
        }
        String text = TextUtils.htmlEncode(url);
        int split = text.indexOf("://");
        if (split < 0) {
            return text;
        }
        return "<font color='#9E9E9E'>" + text.substring(0, split + 3) + "</font>" + text.substring(split + 3);
    }

    /**
     * A thumbnail shipped in the assets, named "file:" followed by its path in the assets.
     */
    public static Bitmap getBitmapFromAsset(Context context, String filename) {
        String path = filename.startsWith(URL_SCHEME_FILE) ? filename.substring(URL_SCHEME_FILE.length()) : filename;
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A thumbnail saved in the app's own files.
     */
    public static Bitmap file2Bitmap(Context context, String filename) {
        if (TextUtils.isEmpty(filename)) {
            return null;
        }
        File file = new File(context.getFilesDir(), filename);
        return file.isFile() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }
}
