/*
 * Bean for the play-address reply, holding two URLs and a default-quality String.
 */
package com.model.OkhttpInfo;

/**
 * 歌曲播放地址（/download/download_url）应答。data 为播放地址，playUrl2 为第二地址，
 * defaulttype 为默认清晰度；msg "0" 与其他值都随 200 交给调用方。
 */
public class PlayInfo {

    private String status_code;
    private String msg;
    /**
     * Object rather than String, so check for null and then call toString() to get the first URL;
     * playUrl2 is already a String.
     */
    private Object data;
    private String playUrl2;
    /**
     * Text like the other fields, so a value such as "0" is compared as a string.
     */
    private String defaulttype;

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

    public String getPlayUrl2() {
        return playUrl2;
    }

    public void setPlayUrl2(String playUrl2) {
        this.playUrl2 = playUrl2;
    }

    public String getDefaulttype() {
        return defaulttype;
    }

    public void setDefaulttype(String defaulttype) {
        this.defaulttype = defaulttype;
    }
}
