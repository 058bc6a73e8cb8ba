package com.prineVex.model;

import java.io.Serializable;

/**
 * 本地歌星分类：名称、分类号和分类图标（drawable 资源 id）。
 * 通过 Intent 的 Serializable extra 传给 SingerSortActivity。
 */
public class SingerSortInfo implements Serializable {

    public String name;
    public int type;
    public int img;
}
