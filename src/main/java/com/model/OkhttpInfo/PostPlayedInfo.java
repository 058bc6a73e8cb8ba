/*
 * Envelope bean with only status_code and msg as Strings plus their accessors; no other reply
 * field is mapped.
 */
package com.model.OkhttpInfo;

/**
 * 添加已唱歌曲（/addplaysongs）应答。
 */
public class PostPlayedInfo {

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
