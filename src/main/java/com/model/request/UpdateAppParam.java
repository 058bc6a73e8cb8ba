/*
 * Request parameters that add one public channel string field to BaseParam.
 */
package com.model.request;

import com.pc.chbase.api.BaseParam;

/**
 * 版本更新请求参数，channelcode 为渠道号。
 */
public class UpdateAppParam extends BaseParam {
    public String channelcode;
}
