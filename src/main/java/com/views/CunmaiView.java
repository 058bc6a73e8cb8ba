/*
 * Inflates the cunmai_dialog_view layout named by getLayoutResId and adds no behavior of its own.
 * The view, data, listener and click methods all have empty bodies, so anything this view shows
 * comes from that layout's XML.
 */
package com.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.boosoo.kcktv.R;
import com.pc.chui.ui.layout.BaseLinearLayout;

public class CunmaiView extends BaseLinearLayout implements View.OnClickListener {

    public CunmaiView(Context context) {
        super(context);
    }

    public CunmaiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CunmaiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cunmai_dialog_view;
    }

    @Override
    protected void initData(Context context) {
    }

    @Override
    protected void initView(Context context) {
    }

    @Override
    public void onClick(View v) {

    }
}
