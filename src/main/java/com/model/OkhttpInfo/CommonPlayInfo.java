/*
 * Response bean holding a list of entries. Each entry describes one item by a video URL, an image
 * string, an int type and a minimum play time.
 */
package com.model.OkhttpInfo;

import java.util.List;

/**
 * 公播视频（/common_play）。也用来承载开机视频/图片列表。
 */
public class CommonPlayInfo {

    private String status_code;
    private String msg;
    /**
     * Null when the reply has no data array; check it before iterating.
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

    /**
     * type: 1 图片, 2 视频, 3 开机广告。images 可为逗号分隔的多张图片。
     * must_play_time 为必须播放的秒数，0 表示不限。
     */
    public static class DataBean {
        private String video;
        /**
         * This is one String even when it holds several URLs; split it on commas, so "a.jpg,b.jpg"
         * gives two images.
         */
        private String images;
        private int type;
        /**
         * An int field defaults to 0, so a reply without must_play_time reads as the no-limit
         * value.
         */
        private int must_play_time;

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getMust_play_time() {
            return must_play_time;
        }

        public void setMust_play_time(int must_play_time) {
            this.must_play_time = must_play_time;
        }
    }
}
