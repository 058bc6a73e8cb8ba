/*
 * Sizes every poster at a fixed 293 by 165 dp; PosterContentPresenter converts these to pixels and
 * loads the image.
 */
package com.github.dalveto.presenter;

import com.github.dalveto.bean.Content;

/**
 * 内容类型 103：一行四张的海报。
 */
public class TypeThreeContentPresenter extends PosterContentPresenter {
    @Override
    protected float getPosterWidth(Content.DataBean.WidgetsBean item) {
        return 293;
    }

    @Override
    protected float getPosterHeight(Content.DataBean.WidgetsBean item) {
        return 165;
    }
}
