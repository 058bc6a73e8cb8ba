/*
 * Plain holder with public fields; img is kept as text, not as a resource id.
 */
package com.prineVex.model;

/**
 * 服务端歌星分类（topics/singtypeimg）：名称、图片地址，type 为在列表中的位置。
 */
public class SingerTypeInfo {

    public String name;
    public String img;
    public int type;
}
