/*
 * Public fields. type defaults to 0, which is none of 1, 2 or 3, so set it explicitly.
 */
package com.model.request;

import com.pc.chbase.api.BaseParam;

/**
 * 首页模块专题请求参数（topics/topmoduletopics）。type 1 热门, 2 分类, 3 推荐。
 */
public class TopicParamNew extends BaseParam {
    public int type;
    public String umengchannel;
    public String version;
    public String version_new;
}
