/*
 * Immutable pair of a numeric status code and its message, with a readable toString for logging.
 */
package com.pc.chbase.api;

/**
 * 接口返回的状态码和说明
 */
public class APIStatus {
    private int code;
    private String message;

    public APIStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "APIStatus{code=" + code + ", message=" + message + "}";
    }
}
