/*
 * Sizes a cell 213 by 182 dp, or 443 dp wide when marked bigPic, choosing per item on each bind;
 * true passed to the base constructor enables its focus zoom.
 */
package com.github.dalveto.presenter;

import com.github.dalveto.bean.Content;

/**
 * TypeSeven 行（内容类型 201、202）中的一格：一行排开，标为大图的格子更宽。
 * 格子不在 ListRow 中，获得焦点时自己放大。
 */
public class TypeSevenContentPresenter extends PosterContentPresenter {

    public TypeSevenContentPresenter() {
        super(true);
    }

    @Override
    protected float getPosterWidth(Content.DataBean.WidgetsBean item) {
        return item.isBigPic() ? 443 : 213;
    }

    @Override
    protected float getPosterHeight(Content.DataBean.WidgetsBean item) {
        return 182;
    }
}
