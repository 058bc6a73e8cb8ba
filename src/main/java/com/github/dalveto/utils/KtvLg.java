/*
 * Wraps android.util.Log. Both e overloads always write, with or without the default tag, while i
 * writes only while the static flag set by setDebug is true.
 */
package com.github.dalveto.utils;

import android.util.Log;

/**
 * 日志输出。错误日志总是输出，其余日志只在打开调试时输出。
 */
public class KtvLg {

    private static final String DEFAULT_TAG = "KtvLg";

    /**
     * Switched by the hidden debug code on the password login screen.
     */
    private static boolean showLog = false;

    public static boolean isShowLog() {
        return showLog;
    }

    public static void setDebug(boolean debug) {
        showLog = debug;
    }

    public static void e(String msg) {
        // Concatenating with "" turns a null msg into the text "null".
        Log.e(DEFAULT_TAG, "" + msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, "" + msg);
    }

    public static void i(String tag, String msg) {
        if (showLog) {
            Log.i(tag, "" + msg);
        }
    }
}
