package com.fouse;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

/**
 * 可获得焦点的条目容器。获得焦点时播放放大动画并浮到相邻条目之上，失去焦点时播放还原动画。
 * 动画可用 setAnim 换成资源中的动画；焦点监听仍可由调用方另行设置。
 */
public class HomeItemContainer extends RelativeLayout {

    private Animation mFocusInAnim;
    private Animation mFocusOutAnim;

    public HomeItemContainer(Context context) {
        this(context, null);
    }

    public HomeItemContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeItemContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);
        setClickable(true);
        mFocusInAnim = createScale(1.0f, getFocusScale());
        mFocusOutAnim = createScale(getFocusScale(), 1.0f);
    }

    /**
     * Scale reached by the default focus animation.
     */
    protected float getFocusScale() {
        return 1.1f;
    }

    /**
     * Replaces the focus animations with the given anim resources, the first played on focus gain
     * and the second on focus loss.
     */
    public void setAnim(int focusInAnimRes, int focusOutAnimRes) {
        mFocusInAnim = AnimationUtils.loadAnimation(getContext(), focusInAnimRes);
        mFocusInAnim.setFillAfter(true);
        mFocusOutAnim = AnimationUtils.loadAnimation(getContext(), focusOutAnimRes);
        mFocusOutAnim.setFillAfter(true);
    }

    private static Animation createScale(float from, float to) {
        ScaleAnimation animation = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(150);
        animation.setFillAfter(true);
        return animation;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        clearAnimation();
        // Raised rather than moved to the end of the parent, which would reorder a linear layout.
        setTranslationZ(gainFocus ? 1f : 0f);
        startAnimation(gainFocus ? mFocusInAnim : mFocusOutAnim);
    }
}
