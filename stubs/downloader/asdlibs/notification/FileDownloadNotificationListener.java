// Stand-in for the unavailable downloader library (downloader.asdlibs): turns a download's events
// into its notification, made by create() on the first event.
package downloader.asdlibs.notification;

import android.content.Context;

import downloader.asdlibs.database.elements.Task;
import downloader.asdlibs.report.listener.DownloadManagerListener;

public abstract class FileDownloadNotificationListener implements DownloadManagerListener {
    private final FileDownloadNotificationHelper<BaseNotificationItem> helper;

    public FileDownloadNotificationListener(Context context, FileDownloadNotificationHelper<BaseNotificationItem> helper) {
        this.helper = helper;
    }

    public abstract BaseNotificationItem create(Task task);

    private BaseNotificationItem item(Task task) {
        BaseNotificationItem item = helper.get(task.getDownloadId());
        if (item == null) {
            item = create(task);
            helper.add(item);
        }
        return item;
    }

    @Override
    public void OnDownloadStarted(Task task, long downloadedSize, long length) {
        item(task).update("Connecting...", task.percent, true, true);
    }

    @Override
    public void onDownloadProcess(Task task, int position, double percent, long downloadedSize, int speed) {
        item(task).update((int) percent + "% , " + speed + " KB/s", (int) percent, false, true);
    }

    @Override
    public void connectionLost(Task task, Exception exception) {
        item(task).update("Connection lost", task.percent, false, false);
    }

    @Override
    public void OnDownloadRebuildProcess(Task task, int percent, int progress, int max) {
        item(task).update("Merging " + progress + "/" + max, percent, false, true);
    }

    @Override
    public void OnDownloadPaused(Task task, long downloadedSize, long length) {
        item(task).update("Paused", task.percent, false, false);
    }

    @Override
    public void OnDownloadFinished(Task task, long downloadedSize, long length) {
        item(task).update("Merging...", 100, true, true);
    }

    @Override
    public void OnDownloadRebuildStart(Task task) {
        item(task).update("Merging...", 0, true, true);
    }

    @Override
    public void OnDownloadRebuildFinished(Task task) {
        item(task).update("Saving...", 100, true, true);
    }

    @Override
    public void OnDownloadCompleted(Task task) {
        item(task).update("Download complete", 100, false, false);
        helper.remove(task.getDownloadId());
    }
}
