/*
 * Sizes every poster at a fixed 396 by 223 dp, the same as TypeTwoContentPresenter; the base class
 * does the rest.
 */
package com.github.dalveto.presenter;

import com.github.dalveto.bean.Content;

/**
 * 内容类型 303：一行三张的海报。
 */
public class TypeThreeContentPresenter2 extends PosterContentPresenter {
    @Override
    protected float getPosterWidth(Content.DataBean.WidgetsBean item) {
        return 396;
    }

    @Override
    protected float getPosterHeight(Content.DataBean.WidgetsBean item) {
        return 223;
    }
}
