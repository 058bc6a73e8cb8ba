/*
 * Callback that reads the whole response body as text and turns it into an IsVipInfo with Gson.
 * The class stays abstract, so subclasses supply the remaining handlers.
 */
package com.model.OkhttpCallBack;

import com.google.gson.Gson;
import com.model.OkhttpInfo.IsVipInfo;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class IsVipCallBack extends Callback<IsVipInfo> {
    @Override
    public IsVipInfo parseNetworkResponse(Response response,int id) throws IOException {
        // body().string() consumes the body, so it can be read only once.
        String result=response.body().string();
        return new Gson().fromJson(result, IsVipInfo.class);
    }
}
