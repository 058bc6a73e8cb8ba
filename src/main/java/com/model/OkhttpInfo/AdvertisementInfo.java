/*
 * Response bean: outer status_code and msg, plus a nested DataBean holding a single image URL.
 */
package com.model.OkhttpInfo;

/**
 * 播放器暂停广告（/advertisement）。data.img 为广告图片地址。
 */
public class AdvertisementInfo {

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
     * Maps the object under data. getData() is null when the reply has no such object, so check it
     * before calling getImg().
     */
    public static class DataBean {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
