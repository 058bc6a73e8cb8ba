package com.prineVex.model;

/**
 * 专题子项（SpecialSearchInfo.childrens*）。
 * sedmodule: "2" 歌单页2, "3" 直播视频, 其他进入歌单页1。
 */
public class SpecialItemInfo {

    public String id;
    public String name;
    public String spreadimg;
    public String sedmodule;
}
