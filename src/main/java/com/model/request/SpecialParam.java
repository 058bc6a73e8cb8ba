/*
 * Public fields for topic requests; pagernumber and pagesize are ints that default to 0.
 */
package com.model.request;

import com.pc.chbase.api.BaseParam;

/**
 * 专题（topics/topicsinfo、topicssong）及热歌请求参数。
 */
public class SpecialParam extends BaseParam {
    public String id;
    public String ordertype;
    public int pagernumber;
    public int pagesize;
    public String uid;
    public String umengchannel;
}
