/*
 * Two-decimal formatting done with BigDecimal, so no double rounding creeps in.
 */
package com.pc.chbase.utils;

import java.math.BigDecimal;

/**
 * 数字格式化
 */
public class NumberUtils {

    /**
     * 保留两位小数(四舍五入),如"12.5" -> "12.50"；不是数字时原样返回
     */
    public static String formatDouble2Scale(String number) {
        try {
            // A null input throws in trim, which the catch handles, so null is returned.
            return new BigDecimal(number.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            return number;
        }
    }
}
