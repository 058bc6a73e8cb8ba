/*
 * Turns the response body, read completely as a string, into an ISXCSHOWInfo with a fresh Gson;
 * subclasses supply the remaining Callback methods.
 */
package com.model.OkhttpCallBack;

import com.google.gson.Gson;
import com.model.OkhttpInfo.ISXCSHOWInfo;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class ISXCSHOWBack extends Callback<ISXCSHOWInfo> {
    @Override
    public ISXCSHOWInfo parseNetworkResponse(Response response,int id) throws IOException {
        String result=response.body().string();
        return new Gson().fromJson(result, ISXCSHOWInfo.class);
    }
}
