package com.pc.chbase.api;

/**
 * 使用AQueryCallback框架的回调
 * <p/>
 * <p/>
 */
public interface IAQueryCallback<T> {
    /**
     * 网络成功后，数据返回
     *
     * @param status api请求返回代码
     * @param json   T
     */
    void onResponse(APIStatus status, T json);

    /**
     * 如果网络异常，会走这个方法
     *
     * @param status
     */
    void onNetWorkError(APIStatus status);
}
