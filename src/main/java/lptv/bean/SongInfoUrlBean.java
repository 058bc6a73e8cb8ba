/*
 * Read by objectFromData from the full play response rather than its data part, because the
 * address itself sits under the data key.
 */
package lptv.bean;

import com.google.gson.Gson;

/**
 * play 接口的完整返回：data 为播放地址（高清），playUrl2 为标清地址，secondcode 为未来电视节目编码
 */
public class SongInfoUrlBean {

    /**
     * Gson maps this String field to the data key, so a data value that is an object instead of a
     * string fails to parse.
     */
    private String data;
    private String playUrl2;
    private String secondcode;

    public static SongInfoUrlBean objectFromData(String str) {
        return new Gson().fromJson(str, SongInfoUrlBean.class);
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getPlayUrl2() {
        return playUrl2;
    }

    public void setPlayUrl2(String playUrl2) {
        this.playUrl2 = playUrl2;
    }

    public String getSecondcode() {
        return secondcode;
    }

    public void setSecondcode(String secondcode) {
        this.secondcode = secondcode;
    }
}
