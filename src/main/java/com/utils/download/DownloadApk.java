/*
 * Downloads an update package on a background thread into a temporary file next to its final name,
 * then renames it into place and posts its path on the EventBus. A volatile flag makes further
 * calls return at once until the running download's thread ends, whether it succeeds or fails. A
 * single static listener receives the percentage. getVersion and removeFile let callers compare
 * versions and clear old or partial packages of a version.
 */
package com.utils.download;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.pc.chbase.utils.ToastUtils;
import com.pc.chbase.utils.log.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import lptv.bean.EventBusModeBean;

/**
 * 应用升级包下载
 * <p/>
 * The package is saved as <name>_<version>.apk in the app's external Download folder (internal
 * files when there is no external storage). Progress goes to the listener in whole percents; when
 * the file is complete an EventBusModeBean carrying its path is posted, and the home screen
 * installs it. One download runs at a time.
 */
public class DownloadApk {
    /**
     * Milliseconds to wait for the connection to open and then for each read.
     */
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;

    /**
     * Only one listener is kept; setting another replaces it, and null turns progress reports off.
     */
    private static setProgerssInterlistener sProgressListener;
    /**
     * Volatile because the download thread clears it while callers read it on other threads.
     */
    private static volatile boolean sDownloading;

    public interface setProgerssInterlistener {
        void setMyProgress(int progress);
    }

    public static void setUpdateclickListener(setProgerssInterlistener listener) {
        sProgressListener = listener;
    }

    /**
     * 当前应用的版本名,读取失败时返回""
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(e);
            return "";
        }
    }

    private static File getApkDir(Context context) {
        // getExternalFilesDir returns null when external storage is unavailable, and then internal
        // storage is used.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 删除该版本已下载(或下载了一半)的安装包
     */
    public static void removeFile(Context context, String version) {
        // listFiles returns null when the directory cannot be read; nothing is deleted in that
        // case.
        File[] files = getApkDir(context).listFiles();
        if (files == null) {
            return;
        }
        // With version 2.1, app_2.1.apk and its partial app_2.1.apk.tmp are deleted, but
        // app_2.10.apk is kept.
        String suffix = "_" + version + ".apk";
        for (File file : files) {
            if (file.getName().endsWith(suffix) || file.getName().endsWith(suffix + ".tmp")) {
                file.delete();
            }
        }
    }

    /**
     * 在后台线程下载安装包
     *
     * @param url     安装包地址
     * @param name    文件名前缀
     * @param version 新版本号
     */
    public static void httpDownloadFile(final String url, final String name, Context context, final String version) {
        // A call made while a download is running is ignored, and the caller gets no signal of it.
        if (sDownloading) {
            return;
        }
        sDownloading = true;
        // For example, name app and version 2.1 give app_2.1.apk in the download folder.
        final File apkFile = new File(getApkDir(context.getApplicationContext()), name + "_" + version + ".apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url, apkFile);
                    // Posted only after download has returned, which means the rename has
                    // succeeded.
                    EventBus.getDefault().post(new EventBusModeBean(apkFile.getAbsolutePath()));
                } catch (Exception e) {
                    LogUtils.e(e);
                    // The .tmp file has already been deleted in download's finally block; this
                    // removes the final file.
                    apkFile.delete();
                    ToastUtils.show("安装包下载失败，请稍后重试");
                } finally {
                    // Cleared on success and on failure, so a new download can start afterwards.
                    sDownloading = false;
                }
            }
        }, "download_apk").start();
    }

    /**
     * Writes to a .tmp file and renames it only when every byte has arrived.
     */
    private static void download(String url, File apkFile) throws Exception {
        File tmpFile = new File(apkFile.getPath() + ".tmp");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(CONNECT_TIMEOUT);
        connection.setReadTimeout(READ_TIMEOUT);
        try {
            // Any status other than 200 fails the download.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("http " + connection.getResponseCode());
            }
            // This is -1 when the server sends no length; then no partial progress is reported,
            // only the final 100.
            long total = connection.getContentLength();
            long done = 0;
            int lastProgress = -1;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(tmpFile);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    if (total > 0) {
                        // For example, 4,500,000 of 9,000,000 bytes gives 50; a percent that
                        // repeats is reported only once.
                        int progress = (int) (done * 100 / total);
                        //100在文件完整后单独通知
                        if (progress != lastProgress && progress < 100) {
                            lastProgress = progress;
                            notifyProgress(progress);
                        }
                    }
                }
            } finally {
                // Closed in finally, so the file and the stream are released even when a read or
                // write fails.
                out.close();
                in.close();
            }
            // A stream that ended early while the length was known fails instead of leaving a
            // truncated package.
            if (total > 0 && done != total) {
                throw new Exception("incomplete download " + done + "/" + total);
            }
            // renameTo may fail when the target exists, so any old file is deleted first.
            if (apkFile.exists()) {
                apkFile.delete();
            }
            if (!tmpFile.renameTo(apkFile)) {
                throw new Exception("rename failed");
            }
            // 100 is sent only here, once the file is in its final place.
            notifyProgress(100);
        } finally {
            connection.disconnect();
            // After a successful rename the .tmp file no longer exists and this does nothing; on
            // failure it removes the partial file.
            tmpFile.delete();
        }
    }

    private static void notifyProgress(int progress) {
        // The field is read once, so a listener swapped by another thread cannot become null
        // between the test and the call; the listener runs on the download thread.
        setProgerssInterlistener listener = sProgressListener;
        if (listener != null) {
            listener.setMyProgress(progress);
        }
    }
}
