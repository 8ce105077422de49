// Stand-in for the unavailable downloader library (downloader.asdlibs): a copy of a task's state
// that travels in an Intent.
package downloader.asdlibs.database;

import java.io.Serializable;

import downloader.asdlibs.database.elements.Task;

public class FileDownloadTransferModel implements Serializable {
    public final int downloadId;
    public final String name;
    public final String url;
    public final String save_address1;
    public final int state;
    public final long size;
    public final int percent;

    public FileDownloadTransferModel(Task task) {
        downloadId = task.getDownloadId();
        name = task.name;
        url = task.url;
        save_address1 = task.save_address1;
        state = task.state;
        size = task.size;
        percent = task.percent;
    }
}
