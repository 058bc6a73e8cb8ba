/*
 * Reads the whole HTTP response body as a string and maps it to AdvertisementInfo with a new Gson,
 * leaving the remaining Callback handlers to subclasses.
 */
package com.model.OkhttpCallBack;

import com.google.gson.Gson;
import com.model.OkhttpInfo.AdvertisementInfo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class AdvertisementCallBack extends Callback<AdvertisementInfo> {
    @Override
    public AdvertisementInfo parseNetworkResponse(Response response,int id) throws Exception {
        String result=response.body().string();
        return new Gson().fromJson(result, AdvertisementInfo.class);
    }
}
