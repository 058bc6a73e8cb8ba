/*
 * Sizes every poster at a fixed 191 by 255 dp, taller than wide; PosterContentPresenter handles
 * the view and image loading.
 */
package com.github.dalveto.presenter;

import com.github.dalveto.bean.Content;

/**
 * 内容类型 105：最多六张、可带标题的竖版海报。
 */
public class TypeFiveContentPresenter extends PosterContentPresenter {
    @Override
    protected float getPosterWidth(Content.DataBean.WidgetsBean item) {
        return 191;
    }

    @Override
    protected float getPosterHeight(Content.DataBean.WidgetsBean item) {
        return 255;
    }
}
