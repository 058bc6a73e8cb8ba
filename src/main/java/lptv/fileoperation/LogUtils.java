/*
 * Formats the varargs into one message and prints it to logcat at once. When the file switch is
 * on, the file write is handed to a single background thread, so file I/O never runs on the
 * caller's thread. That executor runs one task at a time, so lines reach the day file in call
 * order. The Date is taken on the caller's thread, so a line logged just before midnight still
 * goes to that day's file.
 */
package lptv.fileoperation;

import android.content.Context;
import android.util.Log;

import com.pc.BaseApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 日志：输出到 logcat，同时按天写入日志目录（log_yyyy-MM-dd.txt）。
 * 服务器打开 islog 时，CommonInterface 把日志目录压缩后上传，上传成功后删除。
 */
public class LogUtils {

    private static final String TAG = "LogUtils";
    private static final Config CONFIG = new Config();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static Config getConfig() {
        return CONFIG;
    }

    public static void e(Object... contents) {
        log(Log.ERROR, contents);
    }

    public static void i(Object... contents) {
        log(Log.INFO, contents);
    }

    private static void log(int priority, Object... contents) {
        final String msg = toMessage(contents);
        Log.println(priority, TAG, msg);
        if (CONFIG.isLog2FileSwitch()) {
            // Only two levels are written: anything other than ERROR is written as I.
            final String level = priority == Log.ERROR ? "E" : "I";
            final Date date = new Date();
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    writeToFile(date, level, msg);
                }
            });
        }
    }

    /**
     * Items are joined by single spaces, a Throwable contributes its full stack trace, and a null
     * item prints as null; for example, e("load", 3) gives "load 3".
     */
    private static String toMessage(Object... contents) {
        if (contents == null) {
            // Reached only when the varargs array itself is null, as with e((Object[]) null).
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < contents.length; i++) {
            Object content = contents[i];
            if (i > 0) {
                sb.append(' ');
            }
            if (content instanceof Throwable) {
                StringWriter sw = new StringWriter();
                ((Throwable) content).printStackTrace(new PrintWriter(sw));
                sb.append(sw);
            } else {
                sb.append(String.valueOf(content));
            }
        }
        return sb.toString();
    }

    private static void writeToFile(Date date, String level, String msg) {
        // The directory is read when each queued line is written, so a later setDir also redirects
        // lines already queued; null means there is no app context yet, and the line is dropped.
        String dir = CONFIG.getDir();
        if (dir == null) {
            return;
        }
        File folder = new File(dir);
        // The directory is created on the first write; if mkdirs fails, the line is dropped
        // without a logcat message.
        if (!folder.exists() && !folder.mkdirs()) {
            return;
        }
        // SimpleDateFormat is not thread-safe, so each write makes its own instances.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(date);
        FileWriter writer = null;
        try {
            // The true flag appends, so every line of one day accumulates in one file.
            writer = new FileWriter(new File(folder, "log_" + day + ".txt"), true);
            writer.write(time + " " + level + "/" + TAG + ": " + msg + "\n");
        } catch (IOException e) {
            // Write failures go only to logcat, so one failed write does not stop later lines.
            Log.e(TAG, "write log file failed", e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 日志配置：日志目录默认是应用 files 目录下的 log/
     */
    public static class Config {
        private String mDir;
        /**
         * File logging is on by default until setLog2FileSwitch(false) is called.
         */
        private boolean mLog2FileSwitch = true;

        /**
         * 默认日志目录（以"/"结尾），应用还未创建时为 null
         */
        public String getDefaultDir() {
            Context context = BaseApplication.getAppContext();
            if (context == null) {
                return null;
            }
            return context.getFilesDir().getAbsolutePath() + File.separator + "log" + File.separator;
        }

        /**
         * 当前日志目录，没有设置过时就是默认目录
         */
        public String getDir() {
            // An explicit setDir wins; otherwise the default is recomputed on each call, so it
            // becomes non-null once the app context exists.
            return mDir == null ? getDefaultDir() : mDir;
        }

        public Config setDir(String dir) {
            mDir = dir;
            return this;
        }

        public boolean isLog2FileSwitch() {
            return mLog2FileSwitch;
        }

        public Config setLog2FileSwitch(boolean log2FileSwitch) {
            mLog2FileSwitch = log2FileSwitch;
            return this;
        }
    }
}
