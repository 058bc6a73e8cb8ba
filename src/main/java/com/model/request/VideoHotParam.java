/*
 * Request parameters that add page number, page size and a channel string to BaseParam.
 */
package com.model.request;

import com.pc.chbase.api.BaseParam;

/**
 * 热歌热舞点播作品的分页参数，由服务端分页。
 */
public class VideoHotParam extends BaseParam {
    public int pagernumber;
    public int pagesize;
    public String umengchannel;
}
