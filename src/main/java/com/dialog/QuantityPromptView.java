/*
 * A BaseLinearLayout subclass with the three usual view constructors. getLayoutResId returns 0 and
 * every setup hook is empty, so it adds no views, data or listeners of its own.
 */
package com.dialog;

import android.content.Context;
import android.util.AttributeSet;

import com.pc.chui.ui.layout.BaseLinearLayout;

public class QuantityPromptView extends BaseLinearLayout {
    public QuantityPromptView(Context context) {
        super(context);
    }

    public QuantityPromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuantityPromptView(Context context, AttributeSet attrs, int defStyleAttr) {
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
