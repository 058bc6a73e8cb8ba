/*
 * Response bean whose data is a list of category entries, each pairing a name with an image URL.
 */
package com.model.OkhttpInfo;

import java.util.List;

/**
 * 歌星分类（/topics/singtypeimg）：每项有分类名和分类图片。
 */
public class SongerTypeInfo {

    private String status_code;
    private String msg;
    /**
     * Null when the reply has no data array, so check it before iterating.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The two names are spelled differently from each other, and a field-name JSON mapper
         * matches them as they stand, so renaming one stops it from being filled.
         */
        private String singetypename;
        private String singtypeimgurl;

        public String getSingetypename() {
            return singetypename;
        }

        public void setSingetypename(String singetypename) {
            this.singetypename = singetypename;
        }

        public String getSingtypeimgurl() {
            return singtypeimgurl;
        }

        public void setSingtypeimgurl(String singtypeimgurl) {
            this.singtypeimgurl = singtypeimgurl;
        }
    }
}
