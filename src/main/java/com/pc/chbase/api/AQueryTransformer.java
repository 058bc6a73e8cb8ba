/*
 * Parses each AQuery reply as JSON into the requested class with Gson. On any failure it logs the
 * error, the url and the raw text, then returns null instead of throwing.
 */
package com.pc.chbase.api;

import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.Transformer;
import com.google.gson.Gson;
import com.pc.chbase.utils.log.LogUtils;

/**
 * 使用Aquery时的数据转换类
 */
public class AQueryTransformer implements Transformer {
    private final static String TAG = "AQueryTransformer";

    @Override
    public <T> T transform(String url, Class<T> type, String encoding, byte[] data, AjaxStatus status) {
        String str = null;
        try {
            str = new String(data, encoding);
            return new Gson().fromJson(str, type);
        } catch (Exception e) {//防止json转换有问题，就返回空对象
            // The text is decoded again because str is still null if the first decode threw; with
            // an unsupported encoding this decode fails as well, and only its stack trace is
            // printed.
            try {
                str = new String(data, encoding);
                LogUtils.e("transform Exception: " + e.getMessage());
                LogUtils.e("transform Exception: " + url);
                LogUtils.e("transform Exception: " + str);
                LogUtils.e("========================================");
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        return null;
    }

}
