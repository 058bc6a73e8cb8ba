/*
 * Response holder for the per-song charge check. ispay sits in a nested DataBean as a String, so
 * "1" and "0" are compared as text.
 */
package com.jaldavio.model;

/**
 * 单曲是否收费（songs/issongpay）应答，data.ispay 为 "1" 收费、"0" 免费。
 */
public class IsSong {

    private String status_code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * getData() returns null when the reply has no data object, so check it before reading ispay.
     */
    public static class DataBean {
        private String ispay;

        public String getIspay() {
            return ispay;
        }

        public void setIspay(String ispay) {
            this.ispay = ispay;
        }
    }
}
