/*
 * Sizes a normal cell 213 by 182 dp and a bigPic cell 370 by 379 dp, choosing per item on each
 * bind; the true passed to the base constructor turns on its focus zoom.
 */
package com.github.dalveto.presenter;

import com.github.dalveto.bean.Content;

/**
 * TypeSeven1 行（内容类型 203）中的一格：两行排列，标为大图的格子占两行高（两格 182dp 加 15dp 间距）。
 * 格子不在 ListRow 中，获得焦点时自己放大。
 */
public class TypeSevenContentPresenter1 extends PosterContentPresenter {

    public TypeSevenContentPresenter1() {
        super(true);
    }

    @Override
    protected float getPosterWidth(Content.DataBean.WidgetsBean item) {
        return item.isBigPic() ? 370 : 213;
    }

    @Override
    protected float getPosterHeight(Content.DataBean.WidgetsBean item) {
        return item.isBigPic() ? 379 : 182;
    }
}
