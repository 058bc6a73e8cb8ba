/*
 * Plain holder with two public fields, read and written directly without accessors.
 */
package com.pc.parentcalendar.model.entity;

/**
 * 示例列表的一行：标题和图片地址
 */
public class ListViewInfo {
    public String title;
    public String url;
}
