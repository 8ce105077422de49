// Stand-in for the unavailable downloader library (downloader.asdlibs): one download task, as the
// app's DownlodItem reads and writes it. Written from its callers.
package downloader.asdlibs.database.elements;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

public class Task {
    /** Both ids are the row id of the task in the tasks database. */
    public int id;
    public int downloadId;
    /** File name inside save_address1. */
    public String name;
    /** A plain address, an HLS playlist or the DASH JSON {"urlv","urlau","format"}. */
    public String url;
    /** Absolute folder the finished file is saved in. */
    public String save_address1;
    /** The page the download came from. */
    public String urlsite;
    public String titlev;
    public String desc;
    /** -1 preparing, 1 connected, 2 downloading, 3 paused, 4 downloaded, 8 merging, 5 completed. */
    public int state = -1;
    public long size;
    public long soFar;
    public int percent;
    /** The progress is a percent of pieces (playlist segments, DASH streams), not of bytes. */
    public boolean live;
    public String speed = "";
    /** The app keeps the duration text of a finished file here. */
    public String extension = "";
    public Bitmap b;
    private Object tag;

    public int getDownloadId() {
        return downloadId;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public String getSpeed() {
        return speed;
    }

    /**
     * A finished file goes out as a content Uri of the app's FileProvider; an unfinished download
     * shares the page it came from.
     */
    public void share(Context context) {
        File file = new File(save_address1, name);
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (state == 5 && file.exists()) {
            Uri uri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".my.package.name.provider", file);
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()));
            intent.setType(mime == null ? "video/mp4" : mime);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, urlsite);
        }
        context.startActivity(Intent.createChooser(intent, titlev));
    }
}
