/*
 * Sizes every poster at a fixed 396 by 223 dp, whatever the item; PosterContentPresenter builds,
 * sizes and loads the view.
 */
package com.github.dalveto.presenter;

import com.github.dalveto.bean.Content;

/**
 * 内容类型 102：一行三张、可带标题的海报。
 */
public class TypeTwoContentPresenter extends PosterContentPresenter {
    @Override
    protected float getPosterWidth(Content.DataBean.WidgetsBean item) {
        return 396;
    }

    @Override
    protected float getPosterHeight(Content.DataBean.WidgetsBean item) {
        return 223;
    }
}
