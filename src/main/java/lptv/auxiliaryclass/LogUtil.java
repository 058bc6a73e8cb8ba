/*
 * Thin wrappers over android.util.Log that write to logcat under a fixed or given tag.
 */
package lptv.auxiliaryclass;

import android.util.Log;

/**
 * 控制台日志（只输出到 logcat，写文件的日志见 lptv.fileoperation.LogUtils）
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void e(String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
