/*
 * Deserializes the whole response body, read as one string, into GetDevicesInfo with Gson;
 * subclasses still implement the success and error handlers.
 */
package com.model.OkhttpCallBack;

import com.google.gson.Gson;
import com.model.OkhttpInfo.GetDevicesInfo;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class GetDevicesInfoCallBack extends Callback<GetDevicesInfo> {
    @Override
    public GetDevicesInfo parseNetworkResponse(Response response,int id) throws IOException {
        String result=response.body().string();
        return new Gson().fromJson(result, GetDevicesInfo.class);
    }
}
