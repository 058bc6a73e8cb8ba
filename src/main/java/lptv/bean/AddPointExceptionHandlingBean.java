/*
 * Event carrying the status code of a failed add-song request, set only in the constructor.
 */
package lptv.bean;

/**
 * 点歌（添加已点歌曲）失败，exception 为接口返回的状态码，"1005" 表示点歌次数不足
 */
public class AddPointExceptionHandlingBean {

    private String exception;

    public AddPointExceptionHandlingBean(String exception) {
        this.exception = exception;
    }

    public String getException() {
        return exception;
    }
}
