/*
 * Sizes every poster at a fixed 232 by 131 dp, whatever the item; PosterContentPresenter handles
 * view creation and image loading.
 */
package com.github.dalveto.presenter;

import com.github.dalveto.bean.Content;

/**
 * 内容类型 104：一行五张的海报。
 */
public class TypeFourContentPresenter extends PosterContentPresenter {
    @Override
    protected float getPosterWidth(Content.DataBean.WidgetsBean item) {
        return 232;
    }

    @Override
    protected float getPosterHeight(Content.DataBean.WidgetsBean item) {
        return 131;
    }
}
