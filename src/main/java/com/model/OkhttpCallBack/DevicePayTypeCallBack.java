/*
 * Reads the response body into a string and deserializes it as DevicePayTypeInfo with Gson; any
 * read or parse exception goes back to the library.
 */
package com.model.OkhttpCallBack;

import com.google.gson.Gson;
import com.model.OkhttpInfo.DevicePayTypeInfo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class DevicePayTypeCallBack extends Callback<DevicePayTypeInfo> {
    @Override
    public DevicePayTypeInfo parseNetworkResponse(Response response,int id) throws Exception {
        String result=response.body().string();
        return new Gson().fromJson(result, DevicePayTypeInfo.class);
    }
}
