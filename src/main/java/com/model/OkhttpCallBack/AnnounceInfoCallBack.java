/*
 * Turns the response body, read fully as text, into an AnnounceInfo through Gson; concrete
 * subclasses supply the success and error handling.
 */
package com.model.OkhttpCallBack;

import com.google.gson.Gson;
import com.model.OkhttpInfo.AnnounceInfo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class AnnounceInfoCallBack extends Callback<AnnounceInfo> {
    @Override
    public AnnounceInfo parseNetworkResponse(Response response,int id) throws Exception {
        String result=response.body().string();
        return new Gson().fromJson(result, AnnounceInfo.class);
    }
}
