/*
 * Reads and writes strings in the private "app_setting" SharedPreferences. Reads go through the
 * caller's context, while writes go through PcApplication's context.
 */
package com.github.dalveto.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.pc.parentcalendar.PcApplication;

/**
 * 应用设置（当前为界面语言）的本地存储。
 */
public class SpUtil {

    private static final String SP_NAME = "app_setting";

    /**
     * Returns "" when the key was never saved.
     */
    public static String getString(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    public static void saveString(String key, String value) {
        SharedPreferences sp = PcApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getString sees the new value.
        sp.edit().putString(key, value).apply();
    }
}
