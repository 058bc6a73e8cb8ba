/*
 * Reads the response body as text and maps it onto StoreListInfo with a new Gson, leaving the
 * remaining callbacks to subclasses.
 */
package com.model.OkhttpCallBack;

import com.google.gson.Gson;
import com.model.OkhttpInfo.StoreListInfo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class GetStroeListCallBack extends Callback<StoreListInfo> {
    @Override
    public StoreListInfo parseNetworkResponse(Response response,int id) throws Exception {
        String result=response.body().string();
        return new Gson().fromJson(result, StoreListInfo.class);
    }
}
