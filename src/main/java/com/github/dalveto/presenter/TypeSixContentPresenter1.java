/*
 * Sizes every poster as a fixed 191 by 191 dp square, the same width as the other six-per-row
 * presenters.
 */
package com.github.dalveto.presenter;

import com.github.dalveto.bean.Content;

/**
 * 内容类型 302：一行六张的方形海报。
 */
public class TypeSixContentPresenter1 extends PosterContentPresenter {
    @Override
    protected float getPosterWidth(Content.DataBean.WidgetsBean item) {
        return 191;
    }

    @Override
    protected float getPosterHeight(Content.DataBean.WidgetsBean item) {
        return 191;
    }
}
