/*
 * Scales design-time pixel sizes to the real screen using static screen dimensions captured by
 * initScreenSize, which must run first; until then the sizes are 0, so the scaled results are 0.
 */
package com.dalsaria.dangbeipaysdknew.display;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenAdapter {
    private static int screenWidth;
    private static int screenHeight;

    public static int scaleWidth(int designPx) {
        screenWidth = screenWidth;
        screenHeight = screenHeight;
        DesignSize.designWidth = DesignSize.designWidth;
        return screenWidth * designPx / DesignSize.designWidth;
    }

    public static void initScreenSize(Activity activity) {

        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);

        screenWidth = metric.widthPixels;
        // Reported heights of 672 and 1008 are stored as 720 and 1080; any other height is kept as
        // is.
        switch (metric.heightPixels){
            case 672:
                screenHeight = 720;
                break;
            case 1008:
                screenHeight = 1080;
                break;
            default:
                 screenHeight = metric.heightPixels;
                 break;
        }

    }

    public static int scaleHeight(int designPx) {

        // Multiplies before dividing so integer truncation happens once, e.g. height 720, design
        // height 1080 and designPx 300 give 200.
        return screenHeight * designPx / DesignSize.designHeight;

    }

    public static int scaleByMin(int designPx) {
        return designPx * Math.min(screenWidth, screenHeight) / Math.min(DesignSize.designWidth, DesignSize.designHeight);
    }
}
