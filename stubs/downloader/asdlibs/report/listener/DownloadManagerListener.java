// Stand-in for the unavailable downloader library (downloader.asdlibs): the events of one download,
// delivered on the main thread in this order: Started, Process..., Finished, RebuildStart,
// RebuildProcess..., RebuildFinished, Completed; Paused or connectionLost end a run early.
package downloader.asdlibs.report.listener;

import downloader.asdlibs.database.elements.Task;

public interface DownloadManagerListener {
    /** Connected (state 1): bytes already on disk and the total length (0 when unknown). */
    void OnDownloadStarted(Task task, long downloadedSize, long length);

    /** Downloading (state 2): piece index, percent done, bytes so far and speed in KB/s. */
    void onDownloadProcess(Task task, int position, double percent, long downloadedSize, int speed);

    /** The transfer failed; the task is left paused (state 3) so it can be resumed. */
    void connectionLost(Task task, Exception exception);

    /** Merging (state 8): percent and pieces joined out of all pieces. */
    void OnDownloadRebuildProcess(Task task, int percent, int progress, int max);

    /** Paused (state 3). */
    void OnDownloadPaused(Task task, long downloadedSize, long length);

    /** Every piece is on disk (state 4). */
    void OnDownloadFinished(Task task, long downloadedSize, long length);

    /** Merging begins (state 8). */
    void OnDownloadRebuildStart(Task task);

    void OnDownloadRebuildFinished(Task task);

    /** The file is in place (state 5). */
    void OnDownloadCompleted(Task task);
}
