package com.github.dalveto.utils;

import android.content.Context;

/**
 * dp 与 px 的换算。
 */
public class FontDisplayUtil {

    /**
     * Converts dp to whole pixels for the context's screen density, rounding to the nearest pixel,
     * e.g. 15 dp at density 1.5 gives 23 px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
