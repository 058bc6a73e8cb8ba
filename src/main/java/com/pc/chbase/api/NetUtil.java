/*
 * Single entry point for requests: each request method reads the static USE_OKHTTP flag at that
 * moment and forwards the same arguments to OkHttpCallbackUtil or AQCallblackUtil. The flag starts
 * true. Each call to setUseOkHttp(false) switches to AQuery and runs AQueryConfig.init, while
 * setUseOkHttp(true) leaves the AQuery settings in place. setConfig hands a NetConfig to
 * ResultHandler, and setAQImageCache changes AQuery's cache folder whichever backend is in use.
 */
package com.pc.chbase.api;

import java.util.Map;

public class NetUtil {

    /**
     * Read once per request; changing it does not move requests already sent.
     */
    private static boolean USE_OKHTTP = true;

    public static void setUseOkHttp(boolean useOkHttp) {
        USE_OKHTTP = useOkHttp;
        // init has to run before the first AQuery request so that AQueryTransformer parses replies
        // and the 15000 ms timeout applies.
        if (!useOkHttp) {
            AQueryConfig.init();
        }
    }

    public static void setAQImageCache(String imageCachePath) {
        // Calling this before setUseOkHttp(false) has no lasting effect, since init then resets
        // the folder to BaseConfig.IMAGE_CACHE_PATH.
        AQueryConfig.setImageCache(imageCachePath);
    }

    public static void setConfig(NetConfig config) {
        ResultHandler.setConfig(config);
    }

    public static <T, R extends BaseResult<T>> void get(String url, final BaseParam param, final Class<R> clazz,
            final APICallback callBack) {
        if (USE_OKHTTP) {
            OkHttpCallbackUtil.get(url, param, clazz, callBack);
        } else {
            AQCallblackUtil.get(url, param, clazz, callBack);
        }
    }

    public static <T, R extends BaseResult<T>> void get(String url, final Map<String, String> param,
            final Class<R> clazz, final APICallback callBack) {
        if (USE_OKHTTP) {
            OkHttpCallbackUtil.get(url, param, clazz, callBack);
        } else {
            AQCallblackUtil.get(url, param, clazz, callBack);
        }
    }

    /**
     * Sends the BaseParam fields plus the extra map; on the AQuery side the map's entries win over
     * same-named fields.
     */
    public static <T, R extends BaseResult<T>> void get(String url, final BaseParam baseParam, final Map<String, String> param,
            final Class<R> clazz, final APICallback callBack) {
        if (USE_OKHTTP) {
            OkHttpCallbackUtil.get(url, baseParam,param, clazz, callBack);
        } else {
            AQCallblackUtil.get(url, baseParam, param, clazz, callBack);
        }
    }

    /**
     * Common variants accept any clazz and need no BaseResult wrapper.
     */
    public static <T> void getCommon(String url, final BaseParam param, final Class<T> clazz,
            final APICallback callBack) {
        if (USE_OKHTTP) {
            OkHttpCallbackUtil.getCommon(url, param, clazz, callBack);
        } else {
            AQCallblackUtil.getCommon(url, param, clazz, callBack);
        }
    }

    public static <T> void getCommon(String url, final Map<String, String> param, final Class<T> clazz,
            final APICallback callBack) {
        if (USE_OKHTTP) {
            OkHttpCallbackUtil.getCommon(url, param, clazz, callBack);
        } else {
            AQCallblackUtil.getCommon(url, param, clazz, callBack);
        }
    }

    /**
     * On the AQuery side this sends a JSON body with a Content-Type: application/json header,
     * while post with a Map sends form fields.
     */
    public static <T, R extends BaseResult<T>> void post(String url, final BaseParam param, final Class<R> clazz,
            final APICallback callBack) {

        if (USE_OKHTTP) {
            OkHttpCallbackUtil.post(url, param, clazz, callBack);
        } else {
            AQCallblackUtil.post(url, param, clazz, callBack);
        }
    }

    /**
     * On the AQuery side the parameters travel in the url, as with get.
     */
    public static <T, R extends BaseResult<T>> void delete(String url, final BaseParam param, final Class<R> clazz,
                                                         final APICallback callBack) {

        if (USE_OKHTTP) {
            OkHttpCallbackUtil.delete(url, param, clazz, callBack);
        } else {
            AQCallblackUtil.delete(url, param, clazz, callBack);
        }
    }

    /**
     * On the AQuery side the JSON body of post(BaseParam) is sent as a PUT.
     */
    public static <T, R extends BaseResult<T>> void put(String url, final BaseParam param, final Class<R> clazz,
                                               final APICallback callBack) {

        if (USE_OKHTTP) {
            OkHttpCallbackUtil.put(url, param, clazz, callBack);
        } else {
            AQCallblackUtil.put(url, param, clazz, callBack);
        }
    }

    public static <T, R extends BaseResult<T>> void post(String url, final Map<String, String> param,
            final Class<R> clazz, final APICallback callBack) {
        if (USE_OKHTTP) {
            OkHttpCallbackUtil.post(url, param, clazz, callBack);
        } else {
            AQCallblackUtil.post(url, param, clazz, callBack);
        }
    }

    public static <T> void postCommon(String url, final BaseParam param, final Class<T> clazz,
            final APICallback callBack) {
        if (USE_OKHTTP) {
            OkHttpCallbackUtil.postCommon(url, param, clazz, callBack);
        } else {
            AQCallblackUtil.postCommon(url, param, clazz, callBack);
        }
    }

    public static <T> void postCommon(String url, final Map<String, String> param, final Class<T> clazz,
            final APICallback callBack) {
        if (USE_OKHTTP) {
            OkHttpCallbackUtil.postCommon(url, param, clazz, callBack);
        } else {
            AQCallblackUtil.postCommon(url, param, clazz, callBack);
        }


    }
    
}
