/*
 * One shared Gson instance for parsing and serialising. Parse errors are logged and returned as
 * null.
 */
package com.pc.chbase.utils;

import com.google.gson.Gson;
import com.pc.chbase.utils.log.LogUtils;

/**
 * json解析
 */
public class JsonUtils {
    private static final Gson sGson = new Gson();

    /**
     * Null when the text is not JSON of that shape.
     */
    public static <T> T parseJson2Obj(String json, Class<T> clazz) {
        try {
            return sGson.fromJson(json, clazz);
        } catch (Exception e) {
            LogUtils.e("parseJson2Obj: " + e.getMessage());
            return null;
        }
    }

    public static String toJson(Object obj) {
        // Serialising has no try block, so any Gson exception reaches the caller.
        return sGson.toJson(obj);
    }
}
