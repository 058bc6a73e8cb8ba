/*
 * Envelope bean with only status_code and msg as Strings. Codes such as "1002" are matched as
 * text, and both fields stay null if absent.
 */
package com.model.OkhttpInfo;

/**
 * 数据中心检测（/datacheck）应答。status_code "200" 正常，"1002" 时 msg 为提示。
 */
public class DataDetectionInfo {

    private String status_code;
    private String msg;

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
