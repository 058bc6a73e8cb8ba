/*
 * Pairs a status code with a list of rows typed as Content.DataBean, the same row and poster model
 * that regular content pages use.
 */
package com.github.dalveto.demo;

import com.github.dalveto.bean.Content;

import java.util.List;

/**
 * 演示页头部数据（assets/FeHelper.json），由 Gson 解析；code 为 200 表示数据有效。
 */
public class ContentNew {

    private int code;
    private List<Content.DataBean> data;

    public int getCode() {
        return code;
    }

    public List<Content.DataBean> getData() {
        return data;
    }
}
