/*
 * An item tile that inflates base_item_view, wraps its content in a HomeItemContainer given a
 * scale-up and scale-down animation pair, and shows a remote image in its ImageView. Callers
 * attach their click listener to the inner container through setOnItemClickListener and push the
 * image address through setData, which hands it to the shared ImageLoader.
 */
package com.briravex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.boosoo.kcktv.R;
import com.fouse.HomeItemContainer;
import com.pc.chui.ui.layout.BaseLinearLayout;

import lptv.view.imageloader.core.ImageLoader;

public class BaseItemView extends BaseLinearLayout implements View.OnClickListener {

    public BaseItemView(Context context, AttributeSet attrs, int defStyleAttr)
    {

        super(context, attrs, defStyleAttr);
    }

    public BaseItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public BaseItemView(Context context)
    {
        super(context);
    }

    public HomeItemContainer mLayoutAll;
    public ImageView mMoreImg;
    @Override
    protected int getLayoutResId() {
        return R.layout.base_item_view;
    }

    @Override
    protected void initView(Context context) {
        mLayoutAll = (HomeItemContainer) findViewById(R.id.layout_all_base);
        mMoreImg = (ImageView) findViewById(R.id.img);
        // The two animation resources are passed to the container as a pair, grow first and shrink
        // second.
        mLayoutAll.setAnim(R.anim.anim_scale_big3, R.anim.anim_scale_small3);
        setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The listener goes to the inner container, not to this view, so mLayoutAll must already have
     * been found by initView or this call dereferences null.
     */
    public void setOnItemClickListener(OnClickListener clickListener)
    {
        mLayoutAll.setOnClickListener(clickListener);
    }

    /**
     * A null URL returns early and leaves whatever image the view already shows.
     */
    public void setData(String url){
        if(url == null){
            return;
        }
        ImageLoader.getInstance().displayImage(url,mMoreImg);
    }

}
