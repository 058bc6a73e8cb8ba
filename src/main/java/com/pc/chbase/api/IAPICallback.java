/*
 * Success and failure hooks, each with an overload that carries a request id; APICallback gives
 * all four empty bodies.
 */
package com.pc.chbase.api;

/**
 * 网络后的回调接口，如果失败会调用onFailed方法(根据statusCode自动判断)
 * <p/>
 * <p/>
 */
public interface IAPICallback<T> {

    void onSuccess(T response);

    void onFailed(APIStatus errorCode);

    void onSuccess(T response, long requestId);

    void onFailed(APIStatus errorCode, long requestId);
}
