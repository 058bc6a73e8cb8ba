// Stand-in for the Xiaomi TV billing client's StringUtil.
package com.xiaomi.mitv.utils;

import android.text.TextUtils;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }
}
