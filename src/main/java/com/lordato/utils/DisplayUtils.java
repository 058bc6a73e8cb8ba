/*
 * Two stateless helpers that read the context's resources: a dp-to-pixel converter and a portrait
 * check.
 */
package com.lordato.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 屏幕尺寸工具
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 1 dp at density 1.5 gives 2.0, so 2,
        // where a plain cast would give 1.
        return (int) (dp * density + 0.5f);
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
