/*
 * AQuery callback that copies every entry of the given header map onto itself at construction; a
 * null map adds no headers.
 */
package com.pc.chbase.api;

import com.androidquery.callback.AjaxCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * AQuery的回调，创建时带上请求头
 */
public class ExtAjaxCallback<T> extends AjaxCallback<T> {

    public ExtAjaxCallback(HashMap<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                header(entry.getKey(), entry.getValue());
            }
        }
    }
}
