/*
 * Callback pair that ReqReturn uses to return request results or failures.
 */
package lptv.http.httpInterface;

/**
 *  http 数据回调接口
 */
public interface ReqInterface {

    void fail(String title, Object status_code, Object message);

    void dispose(String title, Object response, Object message);

}
