/*
 * Paging parameters held as public fields. page and per_page default to 0, so set both before use.
 */
package com.model.request;

import com.pc.chbase.api.BaseParam;

/**
 * 歌星/歌曲/已唱列表的分页参数。未赋值的 String 字段为 null。
 */
public class SingerSearchParam extends BaseParam {
    public int page;
    public int per_page;
    public String ordertype;
    public String uid;
    public String signature;
    public long timestamp;
    public String umengchannel;
}
