package com.pc.chbase.api;

/**
 * 错误处理函数接口
 * <p/>
 * <p/>
 */
public interface IApiErroHandle {
    /**
     * 处理错误
     *
     * @param status 发生错误时的返回.
     * @return 是否处理了错误, 返回true且isDisposable()为true时, NetConfig会移除此方法,不再处理此类错误.
     */
    boolean handleError(APIStatus status);

    /**
     * 处理异常后是否取消继续侦听此类异常
     *
     * @return 是返回true，否false.
     */
    boolean isDisposable();
}
