/*
 * Sizes every poster at a fixed 293 by 165 dp, the same as TypeThreeContentPresenter; the base
 * class does all the view work.
 */
package com.github.dalveto.presenter;

import com.github.dalveto.bean.Content;

/**
 * 内容类型 301：一行四张、可带标题的海报。
 */
public class TypeThreeContentPresenter1 extends PosterContentPresenter {
    @Override
    protected float getPosterWidth(Content.DataBean.WidgetsBean item) {
        return 293;
    }

    @Override
    protected float getPosterHeight(Content.DataBean.WidgetsBean item) {
        return 165;
    }
}
