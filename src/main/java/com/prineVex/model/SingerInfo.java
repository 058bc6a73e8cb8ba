package com.prineVex.model;

/**
 * 歌星（singers / zysingers 的 data 项）。字段名即 JSON 键。
 */
public class SingerInfo {

    public int id;
    public String name;
    /** 歌星头像地址，空串时用默认头像。 */
    public String front_cover;
}
