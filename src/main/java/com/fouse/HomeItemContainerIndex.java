/*
 * Same focusable item container as HomeItemContainer, but its default focus animations scale from
 * 1.0 to 1.05 and back, through the getFocusScale override.
 */
package com.fouse;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 个人中心和套餐列表用的条目容器，焦点放大幅度比首页条目小。
 */
public class HomeItemContainerIndex extends HomeItemContainer {

    public HomeItemContainerIndex(Context context) {
        super(context);
    }

    public HomeItemContainerIndex(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeItemContainerIndex(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called from the superclass constructor before this class's fields exist, so it must return a
     * constant and not read a field.
     */
    @Override
    protected float getFocusScale() {
        return 1.05f;
    }
}
