/*
 * Turns the fully read response string into SongerTypeInfo through a new Gson; subclasses still
 * supply the remaining Callback methods.
 */
package com.model.OkhttpCallBack;

import com.google.gson.Gson;
import com.model.OkhttpInfo.SongerTypeInfo;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class SongerTypeCallBack extends Callback<SongerTypeInfo> {
    @Override
    public SongerTypeInfo parseNetworkResponse(Response response,int id) throws IOException {
        String result=response.body().string();
        return new Gson().fromJson(result, SongerTypeInfo.class);
    }
}
