// Stand-in for the unavailable downloader library (downloader.asdlibs): the notifications shown,
// by download id.
package downloader.asdlibs.notification;

import android.util.SparseArray;

public class FileDownloadNotificationHelper<T extends BaseNotificationItem> {
    private final SparseArray<T> items = new SparseArray<>();

    public void add(T item) {
        items.put(item.getId(), item);
    }

    public T get(int id) {
        return items.get(id);
    }

    public void remove(int id) {
        items.remove(id);
    }
}
