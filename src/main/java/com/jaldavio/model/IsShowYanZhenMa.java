/*
 * Holds status_code as a String, so codes such as "1004" are text, not numbers; both fields
 * default to null until set.
 */
package com.jaldavio.model;

/**
 * 激活码相关应答 {status_code, msg}。isshowpicture 返回 "1004" 表示需要图片验证码；
 * activationcode 返回 "200" 表示兑换成功，msg 为提示。
 */
public class IsShowYanZhenMa {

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
