package com.github.dalveto.utils;

/**
 * 手机号显示处理。
 */
public class PhoneStrUtil {

    /**
     * Hides the middle digits of a phone number for display, keeping the first three and last four,
     * e.g. 13812345678 becomes 138****5678. Numbers shorter than 8 digits are returned as they are,
     * and null gives an empty string.
     */
    public static String getNumberString(String phoneNumber) {
        if (phoneNumber == null) {
            return "";
        }
        if (phoneNumber.length() < 8) {
            return phoneNumber;
        }
        return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(phoneNumber.length() - 4);
    }
}
