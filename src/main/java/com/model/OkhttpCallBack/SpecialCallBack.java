/*
 * Reads the body text and deserializes it as SpecialInfo with a fresh Gson; exceptions from
 * reading or parsing propagate to the caller.
 */
package com.model.OkhttpCallBack;

import com.google.gson.Gson;
import com.model.OkhttpInfo.SpecialInfo;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class SpecialCallBack extends Callback<SpecialInfo> {
    @Override
    public SpecialInfo parseNetworkResponse(Response response,int id) throws IOException {
        String result=response.body().string();
        return new Gson().fromJson(result, SpecialInfo.class);
    }
}
