/*
 * Base for topic cards. It holds the public mLayoutAll container, which subclasses bind in
 * initView and use for clicks and focus, and leaves every BaseLinearLayout hook empty.
 * getLayoutResId returns 0, so each card subclass supplies its own layout.
 */
package com.prineVex.view;

import android.content.Context;
import android.util.AttributeSet;

import com.fouse.HomeItemContainer;
import com.pc.chui.ui.layout.BaseLinearLayout;

/**首页专题控件基础
 */

public class SpecialItemViewBase extends BaseLinearLayout {

    public HomeItemContainer mLayoutAll;

    public SpecialItemViewBase(Context context) {
        super(context);
    }

    public SpecialItemViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialItemViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initView(Context context) {

    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected void initListener() {

    }
}
