/*
 * Adds five public request fields to BaseParam; needBrandInfo is the only one that is not text.
 */
package com.pc.parentcalendar.model.request;

import com.pc.chbase.api.BaseParam;

/**
 * 测试接口(商品详情)的请求参数
 */
public class TableInitRequest extends BaseParam {
    public String gid;
    public String warehouse;
    public boolean needBrandInfo;
    public String timestamp;
    public String apiKey;
}
