// Stand-in for the unavailable downloader library (downloader.asdlibs): what the notification's
// Intent carries for a task; nothing reads it back, so it keeps nothing.
package downloader.asdlibs.database;

import java.io.Serializable;

import downloader.asdlibs.database.elements.Task;

public class FileDownloadTransferModel implements Serializable {

    public FileDownloadTransferModel(Task task) {
    }
}
