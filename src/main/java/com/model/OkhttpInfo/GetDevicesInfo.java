/*
 * Envelope bean whose data field is a plain String with getters and setters; all three fields are
 * null until set.
 */
package com.model.OkhttpInfo;

/**
 * 上报设备信息（/devices）应答。data 为服务端下发的播放器类型。
 */
public class GetDevicesInfo {

    private String status_code;
    private String msg;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
