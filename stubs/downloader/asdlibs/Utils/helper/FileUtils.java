// Stand-in for the unavailable downloader library (downloader.asdlibs): file helpers.
package downloader.asdlibs.Utils.helper;

import java.io.File;

public class FileUtils {
    /** Deletes the file name in folder dir. */
    public static boolean delete(String dir, String name) {
        return new File(dir, name).delete();
    }
}
