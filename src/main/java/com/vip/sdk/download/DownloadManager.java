/*
 * Keeps tasks in an insertion-ordered map guarded by the manager's monitor, while one worker loop
 * takes waiting tasks and streams each into its temporary file. A task's state is the only signal
 * between the two sides: the queue methods set it to paused, waiting or removed, and the loop
 * checks it between buffers and stops. schedule starts a loop only when none is active. next
 * clears that flag under the same lock when nothing is waiting, so a later add starts a new loop.
 */
package com.vip.sdk.download;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载队列
 * <p/>
 * Tasks are downloaded one at a time, in the order they were added, on one worker thread. A file
 * is written as "<name>.tmp" and renamed to its name when complete, so a song file only exists
 * once it is whole. A paused task keeps its .tmp file and continues from there (HTTP Range).
 * Progress goes to the task's listener on the main thread: pro 0..99 while loading, 100 once
 * the file is in place.
 */
public class DownloadManager {
    private static final String TAG = "DownloadManager";
    private static final String TMP_SUFFIX = ".tmp";

    /**
     * State flow: WAITING until next picks the task, RUNNING while load streams it, PAUSED keeps
     * its .tmp for a Range resume, and REMOVED makes the loop stop and delete the .tmp.
     */
    private static final int WAITING = 0;
    private static final int RUNNING = 1;
    private static final int PAUSED = 2;
    private static final int REMOVED = 3;

    public interface FileDownProgress {
        void OnFileDownProgress(FileInfo fileInfo);
    }

    /**
     * 下载文件信息：id 为文件名(以歌曲编号开头)，pro 为进度百分比
     */
    public static class FileInfo {
        public String id;
        public String url;
        public String path;
        public long size;
        public long done;
        public int pro;

        /**
         * Callbacks get a snapshot, so the main thread never reads fields the worker is still
         * changing.
         */
        FileInfo copy() {
            FileInfo f = new FileInfo();
            f.id = id;
            f.url = url;
            f.path = path;
            f.size = size;
            f.done = done;
            f.pro = pro;
            return f;
        }
    }

    private static class Task {
        final FileInfo info = new FileInfo();
        String md5;
        FileDownProgress progress;
        /**
         * Volatile because the worker reads it between buffers while other threads set it under
         * the lock.
         */
        volatile int state = WAITING;
    }

    private static final DownloadManager instance = new DownloadManager();

    /**
     * Keyed by file name, so a repeated add finds the existing task; insertion order gives
     * first-added-first-run in next.
     */
    private final Map<String, Task> tasks = new LinkedHashMap<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    private File dir;
    /**
     * Guarded by this monitor; true while a worker loop is queued or running.
     */
    private boolean working;

    public static DownloadManager getInstance() {
        return instance;
    }

    synchronized void setDir(String path) {
        dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 添加下载任务；同名任务已在队列中时只恢复它，文件已存在时直接报告完成
     */
    synchronized void add(String name, String url, String md5, FileDownProgress progress) {
        // An existing task only takes the new listener. A waiting or running task carries on, and
        // a paused one is queued again.
        Task task = tasks.get(name);
        if (task != null) {
            task.progress = progress;
            if (task.state == PAUSED) {
                task.state = WAITING;
            }
            schedule();
            return;
        }
        task = new Task();
        task.info.id = name;
        task.info.url = url;
        task.info.path = new File(dir, name).getAbsolutePath();
        task.md5 = md5;
        task.progress = progress;
        // A finished file is reported at 100 without queuing. A leftover .tmp alone still creates
        // a task, which load resumes.
        if (new File(task.info.path).exists()) {
            task.info.pro = 100;
            post(task);
            return;
        }
        tasks.put(name, task);
        schedule();
    }

    /**
     * 暂停编号开头的任务
     */
    synchronized void pause(String code) {
        for (Task t : tasks.values()) {
            // Matches by prefix, so code "12" also pauses "123…" files. A running task stops at
            // its next buffer check.
            if (t.info.id.startsWith(code) && t.state != REMOVED) {
                t.state = PAUSED;
            }
        }
    }

    synchronized void pauseAll() {
        for (Task t : tasks.values()) {
            // This includes a running task, which leaves its read loop and keeps its .tmp.
            t.state = PAUSED;
        }
    }

    /**
     * 恢复暂停的任务，keepPaused 中的编号(用户手动暂停的)除外
     */
    synchronized void resumeAll(Collection<String> keepPaused) {
        for (Task t : tasks.values()) {
            // Tasks whose id starts with any kept code stay paused; a null code in the list is
            // skipped.
            if (t.state == PAUSED && !startsWithAny(t.info.id, keepPaused)) {
                t.state = WAITING;
            }
        }
        schedule();
    }

    /**
     * 删除全部任务及其临时文件
     */
    synchronized void removeAll() {
        for (Task t : tasks.values()) {
            boolean running = t.state == RUNNING;
            t.state = REMOVED;
            // A running task's .tmp is still open on the worker, so load deletes it once it sees
            // REMOVED.
            if (!running) {
                new File(t.info.path + TMP_SUFFIX).delete();
            }
        }
        tasks.clear();
    }

    /**
     * 是否有该编号未完成的下载(队列中的任务，或目录中的临时文件)
     */
    synchronized boolean has(String code) {
        for (Task t : tasks.values()) {
            if (t.info.id.startsWith(code)) {
                return true;
            }
        }
        if (dir != null) {
            String[] names = dir.list();
            // dir.list() returns null when the directory is missing or unreadable.
            if (names != null) {
                for (String n : names) {
                    if (n.startsWith(code) && n.endsWith(TMP_SUFFIX)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static boolean startsWithAny(String id, Collection<String> codes) {
        for (String c : codes) {
            if (c != null && id.startsWith(c)) {
                return true;
            }
        }
        return false;
    }

    private void schedule() {
        // Callers hold the lock, so this check-and-set cannot interleave with next clearing the
        // flag.
        if (working) {
            return;
        }
        working = true;
        worker.execute(() -> {
            Task task;
            // load catches its own errors, so one failed task does not end the loop.
            while ((task = next()) != null) {
                load(task);
            }
        });
    }

    private synchronized Task next() {
        for (Task t : tasks.values()) {
            if (t.state == WAITING) {
                t.state = RUNNING;
                return t;
            }
        }
        // Reset in the same locked step that finds nothing, so a task added right after is not
        // missed.
        working = false;
        return null;
    }

    private void load(Task task) {
        File file = new File(task.info.path);
        File tmp = new File(task.info.path + TMP_SUFFIX);
        try {
            long have = tmp.exists() ? tmp.length() : 0;
            Request.Builder rb = new Request.Builder().url(task.info.url);
            if (have > 0) {
                // Bytes already in the .tmp are asked for as the rest of the file.
                rb.header("Range", "bytes=" + have + "-");
            }
            try (Response response = client.newCall(rb.build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                // Only a 206 means the server honored the range. A 200 sends the whole file, so
                // have is reset and the .tmp is overwritten, not appended.
                boolean append = have > 0 && response.code() == 206;
                if (!append) {
                    have = 0;
                }
                long length = body.contentLength();
                // An unknown length (-1) turns off progress and the completeness check. With
                // 600000 bytes sent and 400000 already on disk, size is 1000000.
                task.info.size = length < 0 ? -1 : length + have;
                task.info.done = have;
                byte[] buffer = new byte[64 * 1024];
                try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(tmp, append)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        // Checked after each read, so at most one buffer is dropped, and the
                        // partial .tmp stays for a resume.
                        if (task.state != RUNNING) {
                            break;
                        }
                        out.write(buffer, 0, n);
                        task.info.done += n;
                        if (task.info.size > 0) {
                            // Capped at 99 so 100 comes only after the rename: done 1000000 of
                            // 1000000 still posts 99. It posts only when the whole percent
                            // changes.
                            int pro = (int) Math.min(99, task.info.done * 100 / task.info.size);
                            if (pro != task.info.pro) {
                                task.info.pro = pro;
                                post(task);
                            }
                        }
                    }
                }
            }
            // The loop stopped early: a removed task loses its .tmp here, and a paused one keeps
            // it.
            if (task.state != RUNNING) {
                if (task.state == REMOVED) {
                    tmp.delete();
                }
                return;
            }
            // A short body, such as a stream ending early, counts as a failure and leaves the task
            // paused for a later resume.
            if (task.info.size > 0 && task.info.done != task.info.size) {
                throw new IOException("incomplete: " + task.info.done + "/" + task.info.size);
            }
            // A mismatch deletes the .tmp, so the next attempt starts from zero instead of
            // resuming bad bytes.
            if (task.md5 != null && !task.md5.equalsIgnoreCase(fileMd5(tmp))) {
                tmp.delete();
                throw new IOException("md5 mismatch");
            }
            if (!tmp.renameTo(file)) {
                throw new IOException("cannot rename " + tmp);
            }
            synchronized (this) {
                // Removed from the map only once the file is in place, so has() reports the task
                // until then.
                tasks.remove(task.info.id);
            }
            task.info.pro = 100;
            post(task);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "download " + task.info.id + " failed: " + e);
            // kept as paused, so a later downloadFile or startDownLoad continues it
            synchronized (this) {
                if (task.state == RUNNING) {
                    task.state = PAUSED;
                } else if (task.state == REMOVED) {
                    tmp.delete();
                }
            }
        }
    }

    private static String fileMd5(File f) throws IOException {
        try (InputStream in = new FileInputStream(f)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // Two lowercase hex digits per byte; compared case-insensitively with the expected
                // value.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private void post(Task task) {
        // The listener is read once, since add may replace it from another thread.
        final FileDownProgress progress = task.progress;
        if (progress == null) {
            return;
        }
        final FileInfo snapshot = task.info.copy();
        // Runs later on the main thread, with the copy taken now.
        mainHandler.post(() -> progress.OnFileDownProgress(snapshot));
    }
}
