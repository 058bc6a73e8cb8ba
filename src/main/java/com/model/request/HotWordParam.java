package com.model.request;

import com.pc.chbase.api.BaseParam;

/**
 * 热搜词请求参数（/common/config/hot_keyword）。只带 BaseParam 的 Authorization 头。
 */
public class HotWordParam extends BaseParam {
}
