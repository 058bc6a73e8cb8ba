/*
 * Sizes every poster at a fixed 232 by 131 dp, the same as TypeFourContentPresenter; the base
 * class builds the view and loads the image.
 */
package com.github.dalveto.demo;

import com.github.dalveto.bean.Content;
import com.github.dalveto.presenter.PosterContentPresenter;

/**
 * 演示页：一行五张的海报。
 */
public class TypeFourNewPresenter extends PosterContentPresenter {
    @Override
    protected float getPosterWidth(Content.DataBean.WidgetsBean item) {
        return 232;
    }

    @Override
    protected float getPosterHeight(Content.DataBean.WidgetsBean item) {
        return 131;
    }
}
