package com.pc.chui.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * 自定义组合控件的基类
 * <p/>
 * Every constructor inflates getLayoutResId() into this view and then calls initView,
 * initListener and initData, in that order. They run inside the super constructor, before the
 * subclass's own field initialisers and constructor body.
 */
public abstract class BaseLinearLayout extends LinearLayout {
    protected Context mContext;

    public BaseLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        int layoutResId = getLayoutResId();
        if (layoutResId > 0) {
            LayoutInflater.from(context).inflate(layoutResId, this, true);
        }
        initView(context);
        initListener();
        initData(context);
    }

    protected abstract int getLayoutResId();

    protected abstract void initView(Context context);

    protected abstract void initData(Context context);

    protected abstract void initListener();

    /**
     * 是否自己处理了返回键,true表示已处理
     */
    public boolean canBack() {
        return false;
    }
}
