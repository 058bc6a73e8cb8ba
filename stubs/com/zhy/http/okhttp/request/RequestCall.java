// Stand-in for okhttputils' RequestCall: runs the built request on OkHttp's dispatcher, parses
// the reply on the worker thread and hands the result or the error to the callback on the main
// thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds a built request or the builder's error; execute enqueues the request on the shared client
 * and delivers every outcome on the main thread.
 */
public class RequestCall {
    private final Request request;
    private final Exception buildError;

    public RequestCall(Request request, Exception buildError) {
        this.request = request;
        this.buildError = buildError;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(final Callback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        // Fixed at 0; the builders here have no way to set an id.
        final int id = 0;
        if (request == null) {
            if (callback != null) {
                utils.runOnMain(() -> callback.onError(null, buildError, id));
            }
            return;
        }
        utils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call c, final IOException e) {
                if (callback != null) {
                    utils.runOnMain(() -> callback.onError(c, e, id));
                }
            }

            @Override
            public void onResponse(final Call c, Response response) {
                try {
                    if (c.isCanceled()) {
                        throw new IOException("Canceled!");
                    }
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed , reponse's code is : " + response.code());
                    }
                    if (callback == null) {
                        return;
                    }
                    final Object result = callback.parseNetworkResponse(response, id);
                    utils.runOnMain(() -> callback.onResponse(result, id));
                } catch (final Exception e) {
                    if (callback != null) {
                        utils.runOnMain(() -> callback.onError(c, e, id));
                    }
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }
}
