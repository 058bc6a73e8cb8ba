/*
 * Gives a cell's outer layout a focus handler that copies focus into the selected state, so
 * state-list drawables can react, and raises the view while it is focused.
 */
package com.github.dalveto.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

/**
 * 图片格子的外层布局。获得焦点时进入选中状态（选择器背景显示边框）并浮到相邻格子之上。
 */
public class ImgConstraintLayout extends ConstraintLayout {

    public ImgConstraintLayout(Context context) {
        super(context);
    }

    public ImgConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImgConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called by the owner's focus listener, after any zoom it applies.
     */
    public void onFocusChange(View v, boolean hasFocus) {
        setSelected(hasFocus);
        // A translationZ of 1 draws the focused cell above siblings at 0, so an enlarged cell
        // overlaps its neighbours instead of being covered; it drops back to 0 on blur.
        ViewCompat.setTranslationZ(this, hasFocus ? 1f : 0f);
    }
}
