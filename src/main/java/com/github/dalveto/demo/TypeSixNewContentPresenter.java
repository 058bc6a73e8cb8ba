/*
 * Sizes every poster at a fixed 191 by 108 dp, identical to TypeSixContentPresenter; view and
 * image handling come from PosterContentPresenter.
 */
package com.github.dalveto.demo;

import com.github.dalveto.bean.Content;
import com.github.dalveto.presenter.PosterContentPresenter;

/**
 * 演示页：一行六张的小海报。
 */
public class TypeSixNewContentPresenter extends PosterContentPresenter {
    @Override
    protected float getPosterWidth(Content.DataBean.WidgetsBean item) {
        return 191;
    }

    @Override
    protected float getPosterHeight(Content.DataBean.WidgetsBean item) {
        return 108;
    }
}
