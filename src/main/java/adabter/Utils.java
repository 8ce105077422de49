/*
 * Closes a Closeable quietly: null is skipped and any IOException from close is ignored.
 */
package adabter;

import java.io.Closeable;
import java.io.IOException;

public class Utils {

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
