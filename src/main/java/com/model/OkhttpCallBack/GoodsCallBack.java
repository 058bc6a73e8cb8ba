/*
 * Reads the whole body and maps it into Goodsinfo through Gson; exceptions from reading or parsing
 * propagate out of this method.
 */
package com.model.OkhttpCallBack;

import com.google.gson.Gson;
import com.model.OkhttpInfo.Goodsinfo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class GoodsCallBack extends Callback<Goodsinfo> {
    @Override
    public Goodsinfo parseNetworkResponse(Response response,int id) throws Exception {
        String result=response.body().string();
        return new Gson().fromJson(result, Goodsinfo.class);
    }
}
