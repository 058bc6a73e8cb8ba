/*
 * Static wrappers around android.util.Log with one global switch. d and i log only while debug is
 * on, and both e overloads always log.
 */
package com.pc.chbase.utils.log;

import android.util.Log;

/**
 * 日志工具,setDebug(false)后只输出错误日志
 */
public class LogUtils {
    private static final String TAG = "LogUtils";
    private static boolean sDebug = true;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static void d(String msg) {
        if (sDebug) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        // Logs under the class's fixed tag.
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (sDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    /**
     * A Throwable is logged with its stack trace; anything else through String.valueOf.
     */
    public static void e(Object msg) {
        if (msg instanceof Throwable) {
            Log.e(TAG, "", (Throwable) msg);
        } else {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        // Errors ignore the debug switch, so they are logged even after setDebug(false).
        Log.e(tag, String.valueOf(msg));
    }
}
