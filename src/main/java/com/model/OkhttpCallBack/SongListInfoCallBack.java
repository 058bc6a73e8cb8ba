/*
 * Reads the whole body once, writes it to the error log under the SongListBeanInfo tag, and then
 * parses that same string into SongListInfo with Gson.
 */
package com.model.OkhttpCallBack;

import android.util.Log;

import com.google.gson.Gson;
import com.model.OkhttpInfo.SongListInfo;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class SongListInfoCallBack extends Callback<SongListInfo> {
    @Override
    public SongListInfo parseNetworkResponse(Response response,int id) throws IOException {
        String result=response.body().string();
        Log.e("SongListBeanInfo","response:"+result);
        return new Gson().fromJson(result, SongListInfo.class);
    }
}
