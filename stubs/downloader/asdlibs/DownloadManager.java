// Stand-in for the unavailable downloader library (downloader.asdlibs): downloads a plain address,
// an HLS playlist (segments fetched in order and joined) or a DASH pair given as the JSON
// {"urlv","urlau","format"} (both streams fetched, then merged with MediaMuxer) into the save
// folder. Pieces are fetched one connection at a time into the chunk folder, resuming with Range;
// the tasks are kept in SQLite. Events reach the task's listener on the main thread.
package downloader.asdlibs;

import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaMuxer;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import downloader.asdlibs.database.TasksDataSource;
import downloader.asdlibs.database.elements.Task;
import downloader.asdlibs.report.listener.DownloadManagerListener;

public class DownloadManager {
    /** Requests the browser captured, by address; their headers are sent again for that address. */
    public static Map<String, WebResourceRequest> rr;
    private static final Pattern BANDWIDTH = Pattern.compile("BANDWIDTH=(\\d+)");
    private static final Map<Integer, Task> running = new ConcurrentHashMap<>();
    private static final Map<Integer, Worker> workers = new ConcurrentHashMap<>();
    private static final Map<Integer, DownloadManagerListener> listeners = new ConcurrentHashMap<>();
    private static File chunkDir;
    private static File saveDir;

    public TasksDataSource tasksDataSource;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public DownloadManager(Context context) {
        this.context = context.getApplicationContext();
        tasksDataSource = new TasksDataSource(this.context, running);
    }

    /** The downloads run on their own threads, so there is no service to bind. */
    public void bindService() {
    }

    /** Both folders are relative to external storage; one connection is used per task. */
    public void init(String chunkDir, String saveDir, int maxChunks, Map<String, WebResourceRequest> requests) {
        File root = Environment.getExternalStorageDirectory();
        DownloadManager.chunkDir = new File(root, chunkDir);
        DownloadManager.saveDir = new File(root, saveDir);
        DownloadManager.chunkDir.mkdirs();
        DownloadManager.saveDir.mkdirs();
        DownloadManager.rr = requests;
    }

    /** Saves a new task (state -1) without starting it. */
    public Task addTask(String name, String url, boolean overwrite, boolean resumable, String type,
                        DownloadManagerListener listener, String urlsite, String image, String titlev,
                        String desc, String format) {
        Task task = new Task();
        task.name = name;
        task.url = url;
        task.urlsite = urlsite;
        task.titlev = titlev;
        task.desc = desc;
        task.save_address1 = saveDir.getAbsolutePath();
        task.live = url.trim().startsWith("{") || isPlaylist(url);
        tasksDataSource.insert(task);
        listeners.put(task.getDownloadId(), listener);
        return task;
    }

    public Task startDownload(Task task) throws IOException {
        start(task);
        return task;
    }

    /** Resumes a task with a new listener; a task already running keeps its one download. */
    public Task startDownload(int downloadId, DownloadManagerListener listener) throws IOException {
        Task task = tasksDataSource.getTaskInfo(downloadId);
        if (task == null) throw new IOException("No download " + downloadId);
        listeners.put(downloadId, listener);
        start(task);
        return task;
    }

    /** Stops a running download, keeping what it has; merging is not stopped. */
    public void pauseDownload(int downloadId) {
        Worker worker = workers.get(downloadId);
        if (worker == null || worker.task.state == 4 || worker.task.state == 8) return;
        worker.halt();
    }

    /** Stops the task and forgets it; the saved file stays. */
    public void delete(int downloadId, boolean removeTemp) {
        Worker worker = workers.get(downloadId);
        if (worker != null) {
            worker.deleted = true;
            worker.halt();
        }
        listeners.remove(downloadId);
        tasksDataSource.delete(downloadId);
        if (removeTemp) deleteAll(new File(chunkDir, String.valueOf(downloadId)));
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(downloadId);
    }

    /** The task's state, 0 for an unknown id. */
    public int getStatus(int downloadId) {
        Task task = tasksDataSource.getTaskInfo(downloadId);
        return task == null ? 0 : task.state;
    }

    public long getSoFar(int downloadId) {
        Task task = tasksDataSource.getTaskInfo(downloadId);
        return task == null ? 0 : task.soFar;
    }

    private void start(Task task) {
        synchronized (DownloadManager.class) {
            if (workers.containsKey(task.getDownloadId())) return;
            Worker worker = new Worker(task);
            workers.put(task.getDownloadId(), worker);
            running.put(task.getDownloadId(), task);
            worker.start();
        }
    }

    private static boolean isPlaylist(String url) {
        return url.toLowerCase(Locale.US).contains(".m3u8");
    }

    /**
     * The segment addresses of an HLS media playlist, or for a master playlist the address of its
     * variant of the highest bandwidth; addresses are resolved against the playlist's address.
     */
    private static List<String> playlist(String url, String text) throws IOException {
        List<String> segments = new ArrayList<>();
        String variant = null;
        long bandwidth = -1, best = -1;
        for (String line : text.split("\\r?\\n")) {
            line = line.trim();
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                Matcher m = BANDWIDTH.matcher(line);
                bandwidth = m.find() ? Long.parseLong(m.group(1)) : 0;
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                String address = new URL(new URL(url), line).toString();
                if (bandwidth < 0) {
                    segments.add(address);
                } else if (bandwidth > best) {
                    best = bandwidth;
                    variant = address;
                }
                bandwidth = -1;
            }
        }
        return variant == null ? segments : Collections.singletonList(variant);
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteAll(child);
        file.delete();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
    }

    /** Writes the video and audio tracks of two files into one file of the given container. */
    private static void merge(File video, File audio, File target, String format) throws IOException {
        MediaMuxer muxer = new MediaMuxer(target.getPath(), "mp4".equals(format)
                ? MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4 : MediaMuxer.OutputFormat.MUXER_OUTPUT_WEBM);
        MediaExtractor[] extractors = {new MediaExtractor(), new MediaExtractor()};
        File[] sources = {video, audio};
        int[] tracks = new int[2];
        try {
            for (int i = 0; i < 2; i++) {
                extractors[i].setDataSource(sources[i].getPath());
                if (extractors[i].getTrackCount() == 0) throw new IOException("No track in " + sources[i]);
                extractors[i].selectTrack(0);
                tracks[i] = muxer.addTrack(extractors[i].getTrackFormat(0));
            }
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            for (int i = 0; i < 2; i++) {
                buffer.clear();
                while ((info.size = extractors[i].readSampleData(buffer, 0)) >= 0) {
                    info.offset = 0;
                    info.presentationTimeUs = extractors[i].getSampleTime();
                    info.flags = extractors[i].getSampleFlags();
                    muxer.writeSampleData(tracks[i], buffer, info);
                    extractors[i].advance();
                    buffer.clear();
                }
            }
            muxer.stop();
        } finally {
            muxer.release();
            extractors[0].release();
            extractors[1].release();
        }
    }

    /** Downloads one task on its own thread, then joins its pieces into the saved file. */
    private class Worker extends Thread {
        final Task task;
        volatile boolean paused;
        volatile boolean deleted;
        private volatile HttpURLConnection connection;
        private long lastEvent;

        Worker(Task task) {
            this.task = task;
        }

        /** Stops the download and waits for the thread to end. */
        void halt() {
            paused = true;
            HttpURLConnection c = connection;
            if (c != null) c.disconnect();
            try {
                join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        @Override
        public void run() {
            File dir = new File(chunkDir, String.valueOf(task.getDownloadId()));
            dir.mkdirs();
            long started = System.currentTimeMillis();
            try {
                List<String> pieces = pieces();
                long soFar = 0;
                for (int i = 0; i < pieces.size(); i++) {
                    soFar += new File(dir, String.valueOf(i)).length() + new File(dir, i + ".part").length();
                }
                final long startBytes = soFar;
                set(1, soFar);
                post(l -> l.OnDownloadStarted(task, startBytes, task.size));
                task.state = 2;
                for (int i = 0; i < pieces.size(); i++) {
                    soFar = fetch(pieces.get(i), new File(dir, String.valueOf(i)), i, pieces.size(), soFar,
                            started, startBytes);
                }
                task.percent = 100;
                set(4, soFar);
                final long finished = soFar;
                post(l -> l.OnDownloadFinished(task, finished, task.size));
                set(8, soFar);
                post(l -> l.OnDownloadRebuildStart(task));
                File target = new File(task.save_address1, task.name);
                rebuild(dir, pieces.size(), target);
                post(l -> l.OnDownloadRebuildFinished(task));
                task.size = target.length();
                task.speed = speed(started, task.size - startBytes) + " KB/s";
                deleteAll(dir);
                finish(5, task.size);
                MediaScannerConnection.scanFile(context, new String[]{target.getPath()}, null, null);
                post(l -> l.OnDownloadCompleted(task));
            } catch (Exception e) {
                if (deleted) {
                    forget();
                    return;
                }
                finish(3, task.soFar);
                if (paused) {
                    post(l -> l.OnDownloadPaused(task, task.soFar, task.size));
                } else {
                    post(l -> l.connectionLost(task, e));
                }
            }
        }

        /** The addresses to fetch: the one address, the playlist's segments or the DASH pair. */
        private List<String> pieces() throws IOException, JSONException {
            List<String> pieces = new ArrayList<>();
            String url = task.url.trim();
            if (url.startsWith("{")) {
                JSONObject dash = new JSONObject(url);
                pieces.add(dash.getString("urlv"));
                pieces.add(dash.getString("urlau"));
            } else if (isPlaylist(url)) {
                String text = text(url);
                while (text.contains("#EXT-X-STREAM-INF")) {
                    url = playlist(url, text).get(0);
                    text = text(url);
                }
                pieces.addAll(playlist(url, text));
            } else {
                pieces.add(url);
            }
            return pieces;
        }

        /** Downloads one piece into file, resuming its .part with Range; returns the task's bytes. */
        private long fetch(String url, File file, int index, int count, long soFar, long started,
                           long startBytes) throws IOException {
            if (file.exists()) return soFar;
            if (paused) throw new InterruptedIOException("Paused");
            File part = new File(file.getPath() + ".part");
            long offset = part.length();
            HttpURLConnection c = open(url, offset);
            int code = c.getResponseCode();
            if (code >= 300) throw new IOException("HTTP " + code + " for " + url);
            if (code != HttpURLConnection.HTTP_PARTIAL) {
                soFar -= offset;
                offset = 0;
            }
            String contentLength = c.getHeaderField("Content-Length");
            long length = offset + (contentLength == null ? -1 : Long.parseLong(contentLength));
            if (count == 1) task.size = length;
            long done = offset;
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part, offset > 0)) {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (paused) throw new InterruptedIOException("Paused");
                    out.write(buffer, 0, n);
                    done += n;
                    soFar += n;
                    task.soFar = soFar;
                    double piece = length > offset ? Math.min(1, (double) done / length) : 0;
                    int percent = (int) ((index + piece) * 100 / count);
                    task.percent = percent;
                    if (task.live && percent > 0) task.size = soFar * 100 / percent;
                    if (due()) {
                        tasksDataSource.update(task);
                        final long bytes = soFar;
                        final int speed = speed(started, soFar - startBytes);
                        post(l -> l.onDownloadProcess(task, index, percent, bytes, speed));
                    }
                }
            } finally {
                connection = null;
            }
            if (done < length) throw new IOException("Connection closed at " + done + " of " + length + " bytes");
            part.renameTo(file);
            return soFar;
        }

        /** Joins the pieces into target: moved for one, merged for a DASH pair, else appended. */
        private void rebuild(File dir, int count, File target) throws IOException, JSONException {
            File first = new File(dir, "0");
            if (task.url.trim().startsWith("{")) {
                try {
                    merge(first, new File(dir, "1"), target, new JSONObject(task.url.trim()).optString("format"));
                } catch (IOException | RuntimeException e) {
                    // Without a merge the video stream alone is kept, so the download still plays.
                    try (InputStream in = new FileInputStream(first); OutputStream out = new FileOutputStream(target)) {
                        copy(in, out);
                    }
                }
                post(l -> l.OnDownloadRebuildProcess(task, 100, 2, 2));
            } else if (count == 1 && first.renameTo(target)) {
                post(l -> l.OnDownloadRebuildProcess(task, 100, 1, 1));
            } else {
                try (OutputStream out = new FileOutputStream(target)) {
                    for (int i = 0; i < count; i++) {
                        try (InputStream in = new FileInputStream(new File(dir, String.valueOf(i)))) {
                            copy(in, out);
                        }
                        final int joined = i + 1;
                        if (due() || joined == count) {
                            post(l -> l.OnDownloadRebuildProcess(task, joined * 100 / count, joined, count));
                        }
                    }
                }
            }
        }

        private HttpURLConnection open(String url, long offset) throws IOException {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(15000);
            c.setReadTimeout(30000);
            WebResourceRequest request = rr == null ? null : rr.get(url);
            boolean cookie = false;
            if (request != null) {
                for (Map.Entry<String, String> header : request.getRequestHeaders().entrySet()) {
                    if (header.getKey().equalsIgnoreCase("Range")) continue;
                    c.setRequestProperty(header.getKey(), header.getValue());
                    cookie |= header.getKey().equalsIgnoreCase("Cookie");
                }
            } else {
                c.setRequestProperty("User-Agent", WebSettings.getDefaultUserAgent(context));
                if (task.urlsite != null) c.setRequestProperty("Referer", task.urlsite);
            }
            String cookies = CookieManager.getInstance().getCookie(url);
            if (!cookie && cookies != null) c.setRequestProperty("Cookie", cookies);
            c.setRequestProperty("Accept-Encoding", "identity");
            if (offset > 0) c.setRequestProperty("Range", "bytes=" + offset + "-");
            connection = c;
            return c;
        }

        private String text(String url) throws IOException {
            HttpURLConnection c = open(url, 0);
            if (c.getResponseCode() >= 300) throw new IOException("HTTP " + c.getResponseCode() + " for " + url);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                copy(in, out);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }

        /** True at most twice a second, so progress events stay light. */
        private boolean due() {
            long now = System.currentTimeMillis();
            if (now - lastEvent < 500) return false;
            lastEvent = now;
            return true;
        }

        private int speed(long started, long bytes) {
            long millis = Math.max(1, System.currentTimeMillis() - started);
            return (int) (bytes * 1000 / 1024 / millis);
        }

        private void set(int state, long soFar) {
            task.state = state;
            task.soFar = soFar;
            tasksDataSource.update(task);
        }

        /** Saves the last state and lets the task be started again before its event is heard. */
        private void finish(int state, long soFar) {
            set(state, soFar);
            forget();
        }

        private void forget() {
            workers.remove(task.getDownloadId());
            running.remove(task.getDownloadId());
        }

        private void post(Event event) {
            main.post(() -> {
                DownloadManagerListener listener = listeners.get(task.getDownloadId());
                if (listener != null) event.send(listener);
            });
        }
    }

    private interface Event {
        void send(DownloadManagerListener listener);
    }
}
