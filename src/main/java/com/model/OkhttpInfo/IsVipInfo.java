/*
 * Envelope bean filled by IsVipCallBack through Gson, with the membership flag nested under data.
 */
package com.model.OkhttpInfo;

/**
 * 会员状态查询应答，data.isvip 为 1 时是会员。
 */
public class IsVipInfo {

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

    public static class DataBean {
        /**
         * An int that defaults to 0, so a reply without isvip reads as not a member.
         */
        private int isvip;

        public int getIsvip() {
            return isvip;
        }

        public void setIsvip(int isvip) {
            this.isvip = isvip;
        }
    }
}
