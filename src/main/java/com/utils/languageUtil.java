/*
 * Reads the saved interface-language number from the application helper and compares it with one
 * value.
 */
package com.utils;

import android.content.Context;

import com.pc.parentcalendar.PcApplication;

/**
 * 当前界面语言(保存在"gugan0":0简体中文,1英文,2繁体中文)
 */
public class languageUtil {

    /**
     * 是否是繁体中文(台湾);context可以为null
     */
    public static boolean Is_Taiwan(Context context) {
        // An unset key reads as 0, so the answer is false until a value is saved.
        return PcApplication.getHelper().getInt("gugan0", 0) == 2;
    }
}
