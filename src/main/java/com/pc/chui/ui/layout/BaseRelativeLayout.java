/*
 * Base for composite views built on RelativeLayout: each constructor inflates the subclass layout
 * into this view, then runs the subclass hooks. The hooks run inside this constructor, before the
 * subclass's own field initialisers and constructor body, so they must not rely on fields that
 * those set.
 */
package com.pc.chui.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

/**
 * 自定义组合控件的基类(RelativeLayout)
 * <p/>
 * Same order as BaseLinearLayout: inflate getLayoutResId(), then initView, initListener and
 * initData. A view built from XML goes through initView(Context, AttributeSet), which by default
 * calls initView(Context).
 */
public abstract class BaseRelativeLayout extends RelativeLayout {
    protected Context mContext;

    public BaseRelativeLayout(Context context) {
        super(context);
        mContext = context;
        inflateLayout(context);
        initView(context);
        initListener();
        initData(context);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        inflateLayout(context);
        initView(context, attrs);
        initListener();
        initData(context);
    }

    private void inflateLayout(Context context) {
        int layoutResId = getLayoutResId();
        // A zero or negative id skips inflation; the hooks still run.
        if (layoutResId > 0) {
            LayoutInflater.from(context).inflate(layoutResId, this, true);
        }
    }

    protected abstract int getLayoutResId();

    protected abstract void initView(Context context);

    /**
     * Only the XML constructor calls this; override it to read attrs, or leave it to forward to
     * initView(Context).
     */
    protected void initView(Context context, AttributeSet attrs) {
        initView(context);
    }

    protected abstract void initData(Context context);

    protected abstract void initListener();

    public boolean canBack() {
        return false;
    }
}
