package downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the downloader library behind DownloadControl (not served): downloads a URL into
 * dirPath/fileName over HttpURLConnection on its own thread. The id is derived from url, folder and
 * name, so the same file keeps its id. Pause stops the transfer and keeps the partial file, resume
 * continues with a Range request from the partial file's length, cancel stops and deletes it.
 * Listener calls arrive on the main looper.
 */
public class DownloadControl {

    public interface Listener {
        void progress(int id, long downloaded, long total);

        void completed(int id);

        void failed(int id, String message);

        /** After pause or cancel, with PAUSED or CANCELLED. */
        void stopped(int id, DownloadStatus status);
    }

    private static final Map<Integer, Task> TASKS = new ConcurrentHashMap<>();

    /** Starts (or, from a partial file, continues) the download; a running one is left as it is. */
    public static int start(String url, String dirPath, String fileName, Listener listener) {
        int id = (url + File.separator + dirPath + File.separator + fileName).hashCode();
        Task running = TASKS.get(id);
        if (running == null || running.status != DownloadStatus.RUNNING) {
            Task task = new Task(id, url, new File(dirPath, fileName), listener);
            TASKS.put(id, task);
            task.begin();
        }
        return id;
    }

    public static void pause(int id) {
        Task task = TASKS.get(id);
        if (task != null) task.stop(DownloadStatus.PAUSED);
    }

    public static void resume(int id) {
        Task task = TASKS.get(id);
        if (task != null && (task.status == DownloadStatus.PAUSED || task.status == DownloadStatus.FAILED)) task.begin();
    }

    public static void cancel(int id) {
        Task task = TASKS.get(id);
        if (task != null && task.stop(DownloadStatus.CANCELLED)) task.file.delete();
    }

    public static DownloadStatus status(int id) {
        Task task = TASKS.get(id);
        return task == null ? DownloadStatus.UNKNOWN : task.status;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static final class Task {
        final int id;
        final String url;
        final File file;
        final Listener listener;
        volatile DownloadStatus status = DownloadStatus.QUEUED;
        private Thread worker;
        private HttpURLConnection connection;

        Task(int id, String url, File file, Listener listener) {
            this.id = id;
            this.url = url;
            this.file = file;
            this.listener = listener;
        }

        /** The new worker waits for the previous one, so two never write the file at once. */
        synchronized void begin() {
            status = DownloadStatus.RUNNING;
            Thread previous = worker;
            worker = new Thread(() -> download(previous), "download-" + id);
            worker.start();
        }

        synchronized boolean stop(DownloadStatus to) {
            if (status == DownloadStatus.COMPLETED || status == DownloadStatus.CANCELLED) return false;
            status = to;
            worker = null;
            if (connection != null) connection.disconnect();
            post(() -> listener.stopped(id, to));
            return true;
        }

        private synchronized boolean current() {
            return worker == Thread.currentThread();
        }

        private void download(Thread previous) {
            HttpURLConnection c = null;
            try {
                if (previous != null) previous.join();
                file.getParentFile().mkdirs();
                long done = file.length();
                c = (HttpURLConnection) new URL(url).openConnection();
                if (done > 0) c.setRequestProperty("Range", "bytes=" + done + "-");
                synchronized (this) {
                    if (!current()) return;
                    connection = c;
                }
                int code = c.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) throw new IOException("HTTP " + code);
                if (code == HttpURLConnection.HTTP_OK) done = 0;
                long length = c.getContentLengthLong();
                long total = length < 0 ? -1 : done + length;
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file, done > 0)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while (current() && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        long downloaded = done;
                        synchronized (this) {
                            if (current()) post(() -> listener.progress(id, downloaded, total));
                        }
                    }
                }
                synchronized (this) {
                    if (!current()) return;
                    status = DownloadStatus.COMPLETED;
                }
                post(() -> listener.completed(id));
            } catch (IOException | InterruptedException e) {
                synchronized (this) {
                    if (!current()) return;
                    status = DownloadStatus.FAILED;
                }
                post(() -> listener.failed(id, String.valueOf(e.getMessage())));
            } finally {
                if (c != null) c.disconnect();
                if (status == DownloadStatus.CANCELLED) file.delete();
            }
        }
    }
}
