/*
 * Topic card with its own layout. It sets is2Variety before the parent's initView, so on the
 * resized screen the icon gets the sorts_recylview_h width.
 */
package com.prineVex.view;

import android.content.Context;
import android.util.AttributeSet;

import com.boosoo.kcktv.R;

/**
 * 首页专题特殊控件
 */
public class SpecialItemView2 extends SpecialItemView1 {


    public SpecialItemView2(Context context) {
        super(context);

    }

    public SpecialItemView2(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    public SpecialItemView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.special_item_view2;
    }

    @Override
    protected void initView(Context context) {
        // This must come before super.initView, which is where the flag is read.
        setIs2Variety(true);
        super.initView(context);
    }
}
