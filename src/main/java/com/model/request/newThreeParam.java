/*
 * Request parameters that add only a public channel string field to BaseParam.
 */
package com.model.request;

import com.pc.chbase.api.BaseParam;

/**
 * 歌单歌曲请求参数，歌单 ID 放在路径里。
 */
public class newThreeParam extends BaseParam {
    public String umengchannel;
}
