/*
 * Callback pair for a request: typed result on success, error message on failure.
 */
package lptv.http;

public interface ReqCallBack<T> {

    /**
     * 响应成功
     */
    void onReqSuccess(T result);

    /**
     * 响应失败
     */
    void onReqFailed(String errorMsg);
}
