/*
 * Sets AQuery's process-wide options: debug mode, AQueryTransformer for parsing replies, a request
 * timeout of 15000 ms (15 s) and the image cache folder.
 */
package com.pc.chbase.api;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.util.AQUtility;
import com.pc.chbase.BaseConfig;

import java.io.File;

public class AQueryConfig {
    public static final int TIME_OUT = 15000;// 超时
    public static final int RETRY = 0;// 重连

    /**
     * AQuery应用参数初始化
     */
    public static void init() {
        //设置AQUtility类中的setDebug方法。
        AQUtility.setDebug(true);
        //设置自定义的Transformer。
        AjaxCallback.setTransformer(new AQueryTransformer());
        //设置超时时间,毫秒
        AjaxCallback.setTimeout(TIME_OUT);
        //设置图片缓存路径
        setImageCache(BaseConfig.IMAGE_CACHE_PATH);
    }

    /**
     * 设置AQ图片缓存
     */
    public static void setImageCache(String imageCachePath) {
        // Each call replaces the folder, and init resets it to BaseConfig.IMAGE_CACHE_PATH, so a
        // custom path has to be set after init.
        AQUtility.setCacheDir(new File(imageCachePath));
    }

}
