// Stand-in for AndroidVideoCache's HttpProxyCacheServer, which no reachable registry serves.
// Plain form, without a local proxy: getProxyUrl answers a file URI once a URL is fully cached,
// otherwise the original URL, and starts caching that URL in the background over OkHttp 3
// (into "<name>.download", renamed to "<name>" when complete). Registered listeners hear the
// cached percentage on the main thread. The cache directory is kept under 512 MB by
// deleting the least recently used files.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * AndroidVideoCache itself fills its cache from the bytes the player reads through its local
 * proxy, so one fetch serves both playback and caching; here the player streams the original URL
 * while the background download fetches the same content a second time.
 */
public class HttpProxyCacheServer {
    private static final String TAG = "HttpProxyCacheServer";
    private static final String TEMP_POSTFIX = ".download";

    private final File cacheRoot;
    private final FileNameGenerator fileNameGenerator;
    private final long maxCacheSize;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, List<CacheListener>> listeners = new HashMap<>();
    private final Set<String> caching = new HashSet<>();

    private HttpProxyCacheServer(Builder builder) {
        this.cacheRoot = builder.cacheRoot;
        this.fileNameGenerator = builder.fileNameGenerator;
        this.maxCacheSize = builder.maxCacheSize;
        cacheRoot.mkdirs();
    }

    public String getProxyUrl(String url) {
        if (url == null) {
            return null;
        }
        File file = cacheFile(url);
        if (file != null && file.isFile()) {
            file.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(file).toString();
        }
        if (file != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            startCaching(url, file);
        }
        return url;
    }

    public void registerCacheListener(CacheListener cacheListener, String url) {
        synchronized (listeners) {
            List<CacheListener> list = listeners.get(url);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(url, list);
            }
            if (!list.contains(cacheListener)) {
                list.add(cacheListener);
            }
        }
        File file = cacheFile(url);
        if (file != null && file.isFile()) {
            notifyListeners(url, file, 100);
        }
    }

    public void unregisterCacheListener(CacheListener cacheListener) {
        synchronized (listeners) {
            for (List<CacheListener> list : listeners.values()) {
                list.remove(cacheListener);
            }
        }
    }

    private File cacheFile(String url) {
        String name = fileNameGenerator.generate(url);
        if (name == null || name.isEmpty()) {
            return null;
        }
        return new File(cacheRoot, name);
    }

    private void startCaching(final String url, final File file) {
        synchronized (caching) {
            if (!caching.add(url)) {
                return;
            }
        }
        executor.execute(() -> {
            try {
                download(url, file);
            } catch (IOException e) {
                Log.w(TAG, "caching " + url + " failed: " + e);
            } finally {
                synchronized (caching) {
                    caching.remove(url);
                }
            }
        });
    }

    private void download(String url, File file) throws IOException {
        File temp = new File(file.getParentFile(), file.getName() + TEMP_POSTFIX);
        Request request = new Request.Builder().url(url).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            long total = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[64 * 1024];
            try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(temp)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent && percent < 100) {
                            lastPercent = percent;
                            notifyListeners(url, temp, percent);
                        }
                    }
                }
            }
            if (total > 0 && done != total) {
                throw new IOException("short read " + done + "/" + total);
            }
        } catch (IOException e) {
            temp.delete();
            throw e;
        }
        if (!temp.renameTo(file)) {
            temp.delete();
            throw new IOException("cannot rename " + temp);
        }
        trim();
        notifyListeners(url, file, 100);
    }

    private void notifyListeners(final String url, final File file, final int percent) {
        main.post(() -> {
            List<CacheListener> copy;
            synchronized (listeners) {
                List<CacheListener> list = listeners.get(url);
                if (list == null) {
                    return;
                }
                copy = new ArrayList<>(list);
            }
            for (CacheListener l : copy) {
                l.onCacheAvailable(file, url, percent);
            }
        });
    }

    /** Deletes the least recently used complete files while the directory is over its limit. */
    private synchronized void trim() {
        File[] files = cacheRoot.listFiles(f -> f.isFile() && !f.getName().endsWith(TEMP_POSTFIX));
        if (files == null) {
            return;
        }
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (File f : files) {
            if (size <= maxCacheSize) {
                break;
            }
            long len = f.length();
            if (f.delete()) {
                size -= len;
            }
        }
    }

    public static final class Builder {
        private File cacheRoot;
        private FileNameGenerator fileNameGenerator;
        private long maxCacheSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            this.cacheRoot = new File(context.getCacheDir(), "video-cache");
            // The library's default Md5FileNameGenerator puts the URL's file extension after the
            // MD5 name; this default gives only the bare 32-digit hex digest, so cached files
            // carry no extension.
            this.fileNameGenerator = url -> md5(url);
        }

        public Builder cacheDirectory(File file) {
            this.cacheRoot = file;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }

        private static String md5(String s) {
            try {
                byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
                return String.format("%032x", new BigInteger(1, d));
            } catch (Exception e) {
                return String.valueOf(s.hashCode());
            }
        }
    }
}
