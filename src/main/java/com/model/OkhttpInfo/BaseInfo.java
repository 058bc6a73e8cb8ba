/*
 * Accessor-style bean for the shared response envelope, with status_code and msg held as Strings.
 */
package com.model.OkhttpInfo;

/**
 * 通用应答 {status_code, msg, data}。data 的类型随接口而变（"1"、token 字符串等），
 * 所以保留为 Object，调用方自行 toString 或强转。
 */
public class BaseInfo {

    private String status_code;
    private String msg;
    /**
     * Under Gson, a JSON number such as 1 arrives in an Object field as a Double, so toString
     * gives "1.0"; a JSON string stays a String.
     */
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
