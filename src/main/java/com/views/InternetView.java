/*
 * Supplies a layout-backed view for an internet dialog: it only names
 * R.layout.internet_dialog_view as its layout and leaves the view, listener and data hooks of
 * BaseLinearLayout empty, so although it implements OnClickListener, no click reaches any code
 * here.
 */
package com.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.boosoo.kcktv.R;
import com.pc.chui.ui.layout.BaseLinearLayout;

public class InternetView extends BaseLinearLayout implements View.OnClickListener {

    public InternetView(Context context) {
        super(context);
    }

    public InternetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InternetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.internet_dialog_view;
    }

    @Override
    public void onClick(View v) {
    }
}
