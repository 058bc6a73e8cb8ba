/*
 * Each call returns a new random version-4 UUID in its 36-character hyphenated text form.
 */
package com.utils;

import java.util.UUID;

/**
 * 生成新的uid(服务器要求换掉设备id时使用)
 */
public class UidCreatUtil {

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }
}
