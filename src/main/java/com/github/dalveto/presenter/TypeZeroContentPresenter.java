/*
 * Sizes every poster at a fixed 602 by 240 dp, the widest poster among these presenters; the base
 * class does the rest.
 */
package com.github.dalveto.presenter;

import com.github.dalveto.bean.Content;

/**
 * 内容类型 100：一行两张的横幅海报。
 */
public class TypeZeroContentPresenter extends PosterContentPresenter {
    @Override
    protected float getPosterWidth(Content.DataBean.WidgetsBean item) {
        return 602;
    }

    @Override
    protected float getPosterHeight(Content.DataBean.WidgetsBean item) {
        return 240;
    }
}
