/*
 * Writes debug messages to Logcat under one fixed tag.
 */
package com.dalsaria.update.util;

import android.util.Log;

/**
 * 升级模块的日志
 */
public class LogUtils {
    private static final String TAG = "DalsariaUpdate";

    public static void log(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }
}
