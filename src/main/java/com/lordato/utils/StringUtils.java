/*
 * Single stateless time-formatting helper.
 */
package com.lordato.utils;

import java.util.Locale;

/**
 * 文本工具
 */
public class StringUtils {

    /**
     * 毫秒转为 mm:ss，一小时以上为 h:mm:ss
     */
    public static String stringForTime(long timeMs) {
        // Negative input is clamped to 0, giving "00:00". For example, 3725000 ms is 3725 s, which
        // gives 1 h, 2 min and 5 s, formatted "1:02:05".
        long totalSeconds = Math.max(0, timeMs) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
