/*
 * Reads the whole response as a string and parses it into WXCoreInfo with a new Gson; subclasses
 * provide the remaining handlers.
 */
package com.model.OkhttpCallBack;

import com.google.gson.Gson;
import com.model.OkhttpInfo.WXCoreInfo;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class WXQrcode extends Callback<WXCoreInfo> {
    @Override
    public WXCoreInfo parseNetworkResponse(Response response,int id) throws IOException {
        String result=response.body().string();
        return new Gson().fromJson(result, WXCoreInfo.class);
    }
}
