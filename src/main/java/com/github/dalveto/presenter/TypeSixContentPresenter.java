/*
 * Sizes every poster at a fixed 191 by 108 dp, whatever the item; the base class does the rest.
 */
package com.github.dalveto.presenter;

import com.github.dalveto.bean.Content;

/**
 * 内容类型 106：一行六张的小海报。
 */
public class TypeSixContentPresenter extends PosterContentPresenter {
    @Override
    protected float getPosterWidth(Content.DataBean.WidgetsBean item) {
        return 191;
    }

    @Override
    protected float getPosterHeight(Content.DataBean.WidgetsBean item) {
        return 108;
    }
}
